/*
 * Gives typed, final access to a RelativeLayout row with an icon and a label text. The only entry
 * point is bind on an already-inflated root. bind requires both children and throws with the
 * resource name of the first one it cannot find.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvavan.app.R;

public final class LabelRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  private LabelRowBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView iconView,
      @NonNull TextView labelText) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * The icon is checked before the label. A row missing both is reported as labelIconView, since
   * the label lookup never runs.
   */
  @NonNull
  public static LabelRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.labelIconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.labelIconView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, R.id.labelText);
      if (labelText == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after both children are found.
      return new LabelRowBinding((RelativeLayout) rootView, iconView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
