// Stand-in for Cardinal Mobile SDK (served only from its maker's repository), the 3-D Secure device SDK that
// Braintree's three-d-secure module drives: where a challenge reports its outcome.
package com.cardinalcommerce.cardinalmobilesdk.models;

import androidx.fragment.app.FragmentActivity;

import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver;

public class CardinalChallengeObserver {
    public final FragmentActivity activity;
    public final CardinalValidateReceiver receiver;

    public CardinalChallengeObserver(FragmentActivity activity, CardinalValidateReceiver receiver) {
        this.activity = activity;
        this.receiver = receiver;
    }
}
