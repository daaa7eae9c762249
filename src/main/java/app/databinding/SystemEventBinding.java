/*
 * Inflates the single system-event row and binds its container, severity icon, description, time
 * and comment icon. Both inflate paths delegate to bind, which resolves the five children in order
 * and fails on the first one it cannot find. The row's root is a FrameLayout. The clickable
 * content sits in the inner LinearLayout exposed as container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class SystemEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView severityIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView icComment;

  /**
   * Private, so every instance has passed bind's null checks and its fields can be used without
   * testing.
   */
  private SystemEventBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull ImageView severityIcon, @NonNull TextView description, @NonNull TextView time, @NonNull ImageView icComment) {
    this.rootView = rootView;
    this.container = container;
    this.severityIcon = severityIcon;
    this.description = description;
    this.time = time;
    this.icComment = icComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the concrete FrameLayout, which is narrower than the View that ViewBinding declares,
    // so callers need no cast.
    return rootView;
  }

  @NonNull
  public static SystemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false, so the inflater never attaches the view itself and the view can
    // never be added twice.
    View root = inflater.inflate(R.layout.system_event, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent. The one-argument inflate passes null with false, so it
      // never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.container is also used by other layouts. That causes no clash, because the search is
      // limited to the descendants of rootView.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.severity_icon;
      ImageView severityIcon = ViewBindings.findChildViewById(rootView, id);
      if (severityIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.ic_comment;
      ImageView icComment = ViewBindings.findChildViewById(rootView, id);
      if (icComment == null) {
        break missingId;
      }

      // The lookups above succeed for any root, but this cast requires the root to be a
      // FrameLayout.
      return new SystemEventBinding((FrameLayout) rootView, container, severityIcon, description, time, icComment);
    }
    // The numeric ID is turned back into its resource name, so the exception shows a readable name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
