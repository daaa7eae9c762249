/*
 * Binds fragment_welcome: a logo, an optional Lottie animation and three buttons under a
 * LinearLayout root. bind checks the required views one by one and throws on the first gap, but
 * the animation view is looked up without that check, so the same binding accepts layouts that
 * leave it out. Callers must therefore null-check animationView, while every other field is always
 * set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cyvavan.app.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView applicationLogo;

  /**
   * Null when the inflated layout has no animation_view; no other field in this binding can be
   * null.
   */
  @Nullable
  public final LottieAnimationView animationView;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final Button termsButton;

  private FragmentWelcomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView applicationLogo, @Nullable LottieAnimationView animationView, @NonNull Button signUpButton, @NonNull Button dismissButton, @NonNull Button termsButton) {
    this.rootView = rootView;
    this.applicationLogo = applicationLogo;
    this.animationView = animationView;
    this.signUpButton = signUpButton;
    this.dismissButton = dismissButton;
    this.termsButton = termsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.application_logo;
      ImageView applicationLogo = ViewBindings.findChildViewById(rootView, id);
      if (applicationLogo == null) {
        break missingId;
      }

      // The id variable is not updated here and the result is not tested, so a missing animation
      // view never reaches the throw; id still holds application_logo until the next line replaces
      // it.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, R.id.animation_view);
      id = R.id.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.terms_button;
      Button termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      // Example: with a layout lacking animation_view but holding the other four ids, construction
      // succeeds and animationView is stored as null.
      return new FragmentWelcomeBinding((LinearLayout) rootView, applicationLogo, animationView, signUpButton, dismissButton, termsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
