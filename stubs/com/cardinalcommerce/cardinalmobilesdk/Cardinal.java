// Stand-in for Cardinal Mobile SDK (served only from its maker's repository), the 3-D Secure device SDK that
// Braintree's three-d-secure module drives: set-up from the merchant JWT, and the issuer challenge, which cannot be shown here.
package com.cardinalcommerce.cardinalmobilesdk;

import android.content.Context;

import com.cardinalcommerce.cardinalmobilesdk.models.CardinalActionCode;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalChallengeObserver;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService;

import java.util.UUID;

public class Cardinal {
    private static Cardinal instance;
    private CardinalConfigurationParameters parameters;

    public static synchronized Cardinal getInstance() {
        if (instance == null) instance = new Cardinal();
        return instance;
    }

    public void configure(Context context, CardinalConfigurationParameters parameters) {
        this.parameters = parameters;
    }

    /** A configured SDK and a JWT start a session; otherwise set-up fails. */
    public void init(String jwt, CardinalInitService service) {
        if (parameters == null || jwt == null || jwt.isEmpty()) {
            service.onValidated(new ValidateResponse(CardinalActionCode.ERROR, "Cardinal is not configured"), null);
        } else {
            // The session id is a random UUID made on the device; the real SDK gets it from its
            // servers.
            service.onSetupCompleted(UUID.randomUUID().toString());
        }
    }

    /** The issuer's challenge screen is not part of this stand-in: the challenge ends in an error. */
    public void cca_continue(String transactionId, String payload, CardinalChallengeObserver observer) {
        observer.receiver.onValidated(observer.activity,
                new ValidateResponse(CardinalActionCode.ERROR, "The 3-D Secure challenge is not available"), null);
    }

    public void cleanup() {
        parameters = null;
    }
}
