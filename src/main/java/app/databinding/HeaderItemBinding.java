/*
 * Gives typed, final access to an item layout with an icon, the root, and four text views. There
 * is no inflate method, so callers pass an already-inflated root to bind. bind searches the
 * children in a fixed order and stops at the first one missing. It throws with that child's
 * resource name; otherwise it returns a binding whose contentLayout is the root view itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvavan.app.R;

public final class HeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  /**
   * The same object as rootLayout: the root cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  private HeaderItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView statusText) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * The icon is searched first. If it is missing, id is R.id.itemIconView and no cast or text
   * lookup happens. Otherwise the root is cast, then the four text views are searched in order,
   * each setting id before its search.
   */
  @NonNull
  public static HeaderItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.itemIconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.itemIconView);
      if (iconView == null) {
        break missingId;
      }

      // The cast comes after the icon lookup. A non-ConstraintLayout root that contains the icon
      // throws ClassCastException here, before any text view is searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.itemTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.itemTitleText);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.itemSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.itemSubtitleText);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, R.id.timeText);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, R.id.statusText);
      if (statusText == null) {
        break missingId;
      }

      return new HeaderItemBinding((ConstraintLayout) rootView, iconView, contentLayout, titleText,
          subtitleText, timeText, statusText);
    }
    // Only reached through a break, so id names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
