/*
 * Binds one day row of the wtd_day layout: a clickable LinearLayout, four texts (working-day hint,
 * date, duration, day type) and a day icon, all under a FrameLayout root. Both inflate overloads
 * end in bind. bind looks up the six children in order and builds an immutable holder, or throws
 * with the resource name of the first one it cannot find. Each inflated row gets its own instance,
 * so the references never cross between rows.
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

public final class WtdDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * clickTarget is the LinearLayout child rather than the root, so a listener set here covers only
   * that inner area.
   */
  @NonNull
  public final LinearLayout clickTarget;

  @NonNull
  public final TextView workingDayHint;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView dayTypeText;

  @NonNull
  public final ImageView dayIcon;

  /**
   * Private, so every field holds a view that bind found non-null.
   */
  private WtdDayBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clickTarget, @NonNull TextView workingDayHint, @NonNull TextView dateText, @NonNull TextView durationText, @NonNull TextView dayTypeText, @NonNull ImageView dayIcon) {
    this.rootView = rootView;
    this.clickTarget = clickTarget;
    this.workingDayHint = workingDayHint;
    this.dateText = dateText;
    this.durationText = durationText;
    this.dayTypeText = dayTypeText;
    this.dayIcon = dayIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtdDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtdDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // This inflates the wtd_day layout without attaching it; parent only lends its layout
    // parameters.
    View root = inflater.inflate(R.layout.wtd_day, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attachToParent being true leads straight to addView on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtdDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup first writes its ID into id. After a break, id therefore names the view that
      // was not found.
      id = R.id.click_target;
      LinearLayout clickTarget = ViewBindings.findChildViewById(rootView, id);
      if (clickTarget == null) {
        break missingId;
      }

      id = R.id.working_day_hint;
      TextView workingDayHint = ViewBindings.findChildViewById(rootView, id);
      if (workingDayHint == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.day_type_text;
      TextView dayTypeText = ViewBindings.findChildViewById(rootView, id);
      if (dayTypeText == null) {
        break missingId;
      }

      id = R.id.day_icon;
      ImageView dayIcon = ViewBindings.findChildViewById(rootView, id);
      if (dayIcon == null) {
        break missingId;
      }

      // All six children were found, but the cast still requires rootView itself to be a
      // FrameLayout.
      return new WtdDayBinding((FrameLayout) rootView, clickTarget, workingDayHint, dateText, durationText, dayTypeText, dayIcon);
    }
    // The ID is turned into its resource name so the failure message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
