/*
 * Inflates or binds relative_lottie, holding a frame layout, two Lottie animation views, an
 * optional RelativeLayout container, and title and subtitle text views. The root is stored as a
 * plain View and never cast, so bind accepts any root type. bind checks the required IDs in the
 * order frame_layout, primary_animation, secondary_animation, title_view, subtitle_view. container
 * is looked up between them, but a null result is kept rather than treated as an error.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvavan.app.R;

public final class RelativeLottieBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LottieAnimationView primaryAnimation;

  @NonNull
  public final LottieAnimationView secondaryAnimation;

  /**
   * Null when the bound layout has no container view, so callers must check it before use.
   */
  @Nullable
  public final RelativeLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private RelativeLottieBinding(@NonNull View rootView, @NonNull FrameLayout frameLayout,
      @NonNull LottieAnimationView primaryAnimation,
      @NonNull LottieAnimationView secondaryAnimation, @Nullable RelativeLayout container,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.primaryAnimation = primaryAnimation;
    this.secondaryAnimation = secondaryAnimation;
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching takes the layout params from parent, while
    // addView, run only for attachToParent, does the attaching.
    View root = inflater.inflate(R.layout.relative_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeLottieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.primary_animation;
      LottieAnimationView primaryAnimation = ViewBindings.findChildViewById(rootView, id);
      if (primaryAnimation == null) {
        break missingId;
      }

      id = R.id.secondary_animation;
      LottieAnimationView secondaryAnimation = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAnimation == null) {
        break missingId;
      }

      // Not required: may be null
      RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.container);

      // The container lookup never touches id, so a failure from here on reports title_view or
      // subtitle_view, never container.
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // rootView is passed uncast, unlike the other bindings here that cast the root to a layout
      // type.
      return new RelativeLottieBinding(rootView, frameLayout, primaryAnimation, secondaryAnimation,
          container, titleView, subtitleView);
    }
    // For example, a layout with both animations but no title_view gives "Missing required view
    // with ID: <package>:id/title_view", whatever container holds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
