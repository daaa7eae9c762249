/*
 * Gives typed, final access to the children of a layout that holds a divider, a guideline, an icon
 * and three text views. There is no inflate method. A caller must already have inflated the layout
 * and pass its root to bind. bind searches the six children in a fixed order. It returns a
 * binding, or throws naming the first id it could not find. The binding stores references only;
 * the views stay owned by their hierarchy.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.cyvavan.app.R;

public final class DividerGuidelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialDivider divider;

  /**
   * The Guideline is a ConstraintLayout helper view, found by id like any other child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  private DividerGuidelineBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialDivider divider, @NonNull Guideline guideline, @NonNull ImageView iconView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.guideline = guideline;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * The only entry point. rootView must be an inflated root whose layout has a ConstraintLayout
   * root. The lookups stop at the first null. For example, if divider and guideline are found but
   * iconView is not, id stays at R.id.iconView. The three text lookups never run, and the message
   * names iconView.
   */
  @NonNull
  public static DividerGuidelineBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, R.id.valueText);
      if (valueText == null) {
        break missingId;
      }

      // The cast happens only after all six children are found; a root that is not a
      // ConstraintLayout then fails with ClassCastException.
      return new DividerGuidelineBinding((ConstraintLayout) rootView, divider, guideline, iconView,
          titleText, subtitleText, valueText);
    }
    // A break is the only way here, so id always names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
