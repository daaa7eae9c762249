/*
 * Binds lottie_loading, a ConstraintLayout with a progress bar, a message text, a button and a
 * constraint Group. bind looks each one up in that order and throws on the first missing id, so
 * every field is non-null once constructed. The Group is looked up by id like the other views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class LottieLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar companyPaymentsProgressBar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button button;

  /**
   * A constraint Group applies its visibility to the views listed in its referenced ids in the
   * layout, so toggling it can hide several children at once.
   */
  @NonNull
  public final Group companyPaymentsGroup;

  private LottieLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar companyPaymentsProgressBar, @NonNull TextView messageText, @NonNull Button button, @NonNull Group companyPaymentsGroup) {
    this.rootView = rootView;
    this.companyPaymentsProgressBar = companyPaymentsProgressBar;
    this.messageText = messageText;
    this.button = button;
    this.companyPaymentsGroup = companyPaymentsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lottie_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.company_payments_progress_bar;
      ProgressBar companyPaymentsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (companyPaymentsProgressBar == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The id is the generic name button, also used in onboarding_card; lookups stay within this
      // root, so the two do not clash.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.company_payments_group;
      Group companyPaymentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (companyPaymentsGroup == null) {
        break missingId;
      }

      // The root cast requires lottie_loading's top element to be a ConstraintLayout, matching the
      // return type of getRoot.
      return new LottieLoadingBinding((ConstraintLayout) rootView, companyPaymentsProgressBar, messageText, button, companyPaymentsGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
