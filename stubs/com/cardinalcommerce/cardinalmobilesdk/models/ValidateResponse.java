// Stand-in for Cardinal Mobile SDK (served only from its maker's repository), the 3-D Secure device SDK that
// Braintree's three-d-secure module drives: the outcome of set-up or of a challenge.
package com.cardinalcommerce.cardinalmobilesdk.models;

import java.io.Serializable;

public class ValidateResponse implements Serializable {
    private final CardinalActionCode actionCode;
    private final String errorDescription;

    public ValidateResponse(CardinalActionCode actionCode, String errorDescription) {
        this.actionCode = actionCode;
        this.errorDescription = errorDescription;
    }

    public CardinalActionCode getActionCode() {
        return actionCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
