/*
 * Binds info_activity, a FrameLayout root holding a content column, header and caption text,
 * contact email and phone text views, and a progress indicator. bind looks up six required
 * children in field order and throws at the first absent one, naming it; otherwise every field is
 * non-null for the binding's lifetime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class InfoActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * LinearLayout found by info_content; header, caption, email and phone are looked up separately
   * from the root, so they need not be its direct children.
   */
  @NonNull
  public final LinearLayout infoContent;

  @NonNull
  public final TextView infoHeader;

  @NonNull
  public final TextView infoCaption;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final TextView infoPhone;

  @NonNull
  public final ProgressBar infoProgress;

  private InfoActivityBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout infoContent, @NonNull TextView infoHeader, @NonNull TextView infoCaption, @NonNull TextView contactEmail, @NonNull TextView infoPhone, @NonNull ProgressBar infoProgress) {
    this.rootView = rootView;
    this.infoContent = infoContent;
    this.infoHeader = infoHeader;
    this.infoCaption = infoCaption;
    this.contactEmail = contactEmail;
    this.infoPhone = infoPhone;
    this.infoProgress = infoProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is attached only when attachToParent is true, in which case parent must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_content;
      LinearLayout infoContent = ViewBindings.findChildViewById(rootView, id);
      if (infoContent == null) {
        break missingId;
      }

      id = R.id.info_header;
      TextView infoHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoHeader == null) {
        break missingId;
      }

      id = R.id.info_caption;
      TextView infoCaption = ViewBindings.findChildViewById(rootView, id);
      if (infoCaption == null) {
        break missingId;
      }

      id = R.id.contact_email;
      TextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.info_phone;
      TextView infoPhone = ViewBindings.findChildViewById(rootView, id);
      if (infoPhone == null) {
        break missingId;
      }

      // info_progress is checked last, so a layout missing both info_phone and info_progress
      // reports only info_phone.
      id = R.id.info_progress;
      ProgressBar infoProgress = ViewBindings.findChildViewById(rootView, id);
      if (infoProgress == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookup order above; swapping
      // two TextViews here would compile but bind the wrong views.
      return new InfoActivityBinding((FrameLayout) rootView, infoContent, infoHeader, infoCaption, contactEmail, infoPhone, infoProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
