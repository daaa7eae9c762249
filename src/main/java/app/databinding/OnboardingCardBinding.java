/*
 * Binds onboarding_card: a FrameLayout root with a LinearLayout card, an image, a title, a
 * description and a button. bind resolves the five children in that order from the root and throws
 * at the first absent one, giving back a binding whose fields are all non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class OnboardingCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id card and typed as LinearLayout; the other four views are searched from the root,
   * not from inside this card, so their place in the tree does not matter for binding.
   */
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button button;

  private OnboardingCardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout card, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView description, @NonNull Button button) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.title = title;
    this.description = description;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Each call inflates a new view tree, so several cards need one inflate each and each binding
    // refers only to its own views.
    View root = inflater.inflate(R.layout.onboarding_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new OnboardingCardBinding((FrameLayout) rootView, card, image, title, description, button);
    }
    // Example: a layout lacking description and button stops at description, since id was set to
    // it before that lookup; button is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
