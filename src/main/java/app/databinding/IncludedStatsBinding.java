/*
 * Binds included_stats: a FrameLayout root containing a LinearLayout container, a title, a
 * subtitle and a header button. bind resolves them in that order and stops at the first missing
 * id, so a binding exists only when all four are present. Field names differ from their ids, which
 * matters when editing the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class IncludedStatsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from id stats_container, not container.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Button btnHeaderAction;

  private IncludedStatsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull Button btnHeaderAction) {
    this.rootView = rootView;
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.btnHeaderAction = btnHeaderAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.included_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedStatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stats_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.stats_title;
      // Example: if stats_subtitle is renamed in the layout, container and titleView still
      // resolve, then id becomes stats_subtitle, the lookup returns null and the throw names
      // stats_subtitle; btn_header_action is never looked up.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.stats_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.btn_header_action;
      Button btnHeaderAction = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderAction == null) {
        break missingId;
      }

      // Only the root is cast here; the children were already cast at assignment from
      // findChildViewById's generic result, so a view with the right id but wrong type fails there
      // with a ClassCastException.
      return new IncludedStatsBinding((FrameLayout) rootView, container, titleView, subtitleView, btnHeaderAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
