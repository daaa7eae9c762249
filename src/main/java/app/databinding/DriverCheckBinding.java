/*
 * Holds the driver_check layout's CheckBox and count TextView under a LinearLayout root. bind
 * resolves both by id before constructing the holder, and inflate always goes through bind, so
 * both fields are non-null in any instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class DriverCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names do not mirror the ids: checkBox comes from R.id.driver_check_box and countText
   * from R.id.driver_violation_count. The layout must match those ids, not these names.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView countText;

  private DriverCheckBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox, @NonNull TextView countText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.driver_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.driver_check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.driver_violation_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root cast fails with ClassCastException if
      // the bound view is not a LinearLayout.
      return new DriverCheckBinding((LinearLayout) rootView, checkBox, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
