/*
 * Binds the driver_file layout, whose FrameLayout root contains a LinearLayout container and three
 * TextViews. Callers inflate it with or without a parent, or wrap an existing view with bind. bind
 * checks the four ids in declaration order and builds the holder only when all are present. The
 * fields are public and final, so a holder always refers to the views it was bound to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class DriverFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child found by id, distinct from the FrameLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView downloadedAt;

  @NonNull
  public final TextView uploadedAt;

  private DriverFileBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull TextView fileName, @NonNull TextView downloadedAt, @NonNull TextView uploadedAt) {
    this.rootView = rootView;
    this.container = container;
    this.fileName = fileName;
    this.downloadedAt = downloadedAt;
    this.uploadedAt = uploadedAt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.driver_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first failing lookup decides the error. With container present and file_name absent,
      // the break leaves id at R.id.file_name, and downloaded_at and uploaded_at are never
      // searched.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.downloaded_at;
      TextView downloadedAt = ViewBindings.findChildViewById(rootView, id);
      if (downloadedAt == null) {
        break missingId;
      }

      id = R.id.uploaded_at;
      TextView uploadedAt = ViewBindings.findChildViewById(rootView, id);
      if (uploadedAt == null) {
        break missingId;
      }

      return new DriverFileBinding((FrameLayout) rootView, container, fileName, downloadedAt, uploadedAt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
