// Stand-in for Cardinal Mobile SDK (served only from its maker's repository), the 3-D Secure device SDK that
// Braintree's three-d-secure module names: the challenge screen's looks (no challenge screen here).
package com.cardinalcommerce.shared.userinterfaces;

public class UiCustomization {
}
