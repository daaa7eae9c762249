/*
 * Holds typed references to the views of one activity list item, including a CyvavanChart and a
 * RecyclerView of violations. inflate builds the layout and passes its root to bind. bind looks up
 * the eight required views by id in a fixed order and stops at the first one that is absent,
 * throwing an exception with its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;
import com.cyvavan.app.views.CyvavanChart;

public final class ActivityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  /**
   * The layout must declare this view as a CyvavanChart or a subclass of it, because the result of
   * the lookup is cast when it is assigned.
   */
  @NonNull
  public final CyvavanChart activityChart;

  @NonNull
  public final ImageView chartButton;

  @NonNull
  public final LinearLayout expandButton;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final RecyclerView violationsList;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final ImageView arrowIcon;

  private ActivityItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText, @NonNull CyvavanChart activityChart, @NonNull ImageView chartButton, @NonNull LinearLayout expandButton, @NonNull TextView summaryText, @NonNull RecyclerView violationsList, @NonNull ImageView warningIcon, @NonNull ImageView arrowIcon) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.activityChart = activityChart;
    this.chartButton = chartButton;
    this.expandButton = expandButton;
    this.summaryText = summaryText;
    this.violationsList = violationsList;
    this.warningIcon = warningIcon;
    this.arrowIcon = arrowIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the item's own root and not the parent, and bind needs
    // that root. Attaching then happens here only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the view being looked up, so after a break it names the view that
    // is missing.
    missingId: {
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.activity_chart;
      CyvavanChart activityChart = ViewBindings.findChildViewById(rootView, id);
      if (activityChart == null) {
        break missingId;
      }

      id = R.id.chart_button;
      ImageView chartButton = ViewBindings.findChildViewById(rootView, id);
      if (chartButton == null) {
        break missingId;
      }

      id = R.id.expand_button;
      LinearLayout expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.violations_list;
      RecyclerView violationsList = ViewBindings.findChildViewById(rootView, id);
      if (violationsList == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The cast requires the root of the item layout to be a LinearLayout.
      return new ActivityItemBinding((LinearLayout) rootView, dateText, activityChart, chartButton, expandButton, summaryText, violationsList, warningIcon, arrowIcon);
    }
    // Reached only through a break; the exception carries the readable resource name of the first
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
