/*
 * Connects the activity_trial_blocked layout to a binding that holds its Lottie animation view,
 * message text and payment button under a LinearLayout root. inflate loads the layout and calls
 * bind. bind resolves each required child by ID and throws when one is absent, so a returned
 * binding always has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cyvavan.app.R;

public final class ActivityTrialBlockedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final Button paymentButton;

  private ActivityTrialBlockedBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animationView, @NonNull TextView messageTextView, @NonNull Button paymentButton) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.messageTextView = messageTextView;
    this.paymentButton = paymentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrialBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrialBlockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here; when attaching is requested, the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_trial_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrialBlockedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animation_view;
      // The generic result is cast to the declared type at this assignment, so a view of another
      // class under animation_view throws ClassCastException rather than yielding null.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.payment_button;
      Button paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      return new ActivityTrialBlockedBinding((LinearLayout) rootView, animationView, messageTextView, paymentButton);
    }
    // This point is reached only through a break, with id holding the first missing ID. For
    // example, it names message_text_view when the animation view exists but the text view does
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
