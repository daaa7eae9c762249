/*
 * Binds the driver_upload layout, a LinearLayout root with a clickable LinearLayout and six
 * TextViews, into final fields. bind fetches the seven children by id in a fixed sequence. At the
 * first absent one it leaves the labelled block and raises a NullPointerException with that view's
 * resource name; when all resolve, the private constructor stores them. Both inflate overloads
 * create the view tree, optionally attach it, and delegate to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class DriverUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView minorText;

  @NonNull
  public final TextView seriousText;

  @NonNull
  public final TextView verySeriousText;

  @NonNull
  public final TextView mostSeriousText;

  @NonNull
  public final TextView lastUploadText;

  private DriverUploadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clickView, @NonNull TextView nameText, @NonNull TextView minorText, @NonNull TextView seriousText, @NonNull TextView verySeriousText, @NonNull TextView mostSeriousText, @NonNull TextView lastUploadText) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.nameText = nameText;
    this.minorText = minorText;
    this.seriousText = seriousText;
    this.verySeriousText = verySeriousText;
    this.mostSeriousText = mostSeriousText;
    this.lastUploadText = lastUploadText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached; the
    // caller adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.driver_upload, parent, false);
    // Reached only when attachToParent is true; parent must then be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids shared with DriverRatingBinding still resolve to this layout's views, because the
      // search runs only below this rootView.
      id = R.id.click_view;
      LinearLayout clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.minor_text;
      TextView minorText = ViewBindings.findChildViewById(rootView, id);
      if (minorText == null) {
        break missingId;
      }

      id = R.id.serious_text;
      TextView seriousText = ViewBindings.findChildViewById(rootView, id);
      if (seriousText == null) {
        break missingId;
      }

      id = R.id.very_serious_text;
      TextView verySeriousText = ViewBindings.findChildViewById(rootView, id);
      if (verySeriousText == null) {
        break missingId;
      }

      id = R.id.most_serious_text;
      TextView mostSeriousText = ViewBindings.findChildViewById(rootView, id);
      if (mostSeriousText == null) {
        break missingId;
      }

      // last_upload_text is checked last, so the error names it only when all six earlier views
      // were found.
      id = R.id.last_upload_text;
      TextView lastUploadText = ViewBindings.findChildViewById(rootView, id);
      if (lastUploadText == null) {
        break missingId;
      }

      // Six TextView arguments share one type, so their order here must match the constructor's; a
      // mix-up would put views in the wrong fields without a compile error.
      return new DriverUploadBinding((LinearLayout) rootView, clickView, nameText, minorText, seriousText, verySeriousText, mostSeriousText, lastUploadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
