/*
 * Binds the due_objects_pie layout, which holds a title, a full-report button, a PieChart and a
 * RecyclerView legend under a LinearLayout root. inflate loads the tree, and bind resolves the
 * four children in order. A binding is returned only when all four are present, so callers can use
 * the chart and its legend list without null checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;
import com.github.mikephil.charting.charts.PieChart;

public final class DueObjectsPieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button fullReportButton;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RecyclerView legendList;

  private DueObjectsPieBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull Button fullReportButton, @NonNull PieChart pieChart, @NonNull RecyclerView legendList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.fullReportButton = fullReportButton;
    this.pieChart = pieChart;
    this.legendList = legendList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DueObjectsPieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DueObjectsPieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.due_objects_pie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DueObjectsPieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // title_text is also used by the colored_title layout. The search is limited to this root,
      // so only the title inside this tree is found.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.full_report_button;
      Button fullReportButton = ViewBindings.findChildViewById(rootView, id);
      if (fullReportButton == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      // A view under pie_chart that is not a PieChart throws ClassCastException at this assignment
      // instead of being reported as missing.
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.legend_list;
      RecyclerView legendList = ViewBindings.findChildViewById(rootView, id);
      if (legendList == null) {
        break missingId;
      }

      return new DueObjectsPieBinding((LinearLayout) rootView, titleText, fullReportButton, pieChart, legendList);
    }
    // Only a failed lookup reaches here; the exception names that ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
