// Stand-in for Cardinal Mobile SDK (served only from its maker's repository), the 3-D Secure device SDK that
// Braintree's three-d-secure module drives.
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalUiType { NATIVE, HTML, BOTH }
