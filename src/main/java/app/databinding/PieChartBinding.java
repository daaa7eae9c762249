/*
 * Binds the pie_chart layout, exposing a container, a PieChart and two text views. Either inflate
 * overload funnels into bind, which resolves the four children in declaration order and builds the
 * instance only when all are present, so every public field is non-null.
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
import com.github.mikephil.charting.charts.PieChart;

public final class PieChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PieChart pieChartViolation;

  @NonNull
  public final TextView legendOne;

  @NonNull
  public final TextView tvViolationDate;

  private PieChartBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull PieChart pieChartViolation, @NonNull TextView legendOne, @NonNull TextView tvViolationDate) {
    this.rootView = rootView;
    this.container = container;
    this.pieChartViolation = pieChartViolation;
    this.legendOne = legendOne;
    this.tvViolationDate = tvViolationDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PieChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate from attaching and makes it return the inflated root. Attaching
    // then happens via addView, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.pie_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PieChartBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so the failure path below reports the first
    // missing child. For example, it names legend_one when container and pie_chart_violation were
    // found.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.pie_chart_violation;
      PieChart pieChartViolation = ViewBindings.findChildViewById(rootView, id);
      if (pieChartViolation == null) {
        break missingId;
      }

      id = R.id.legend_one;
      TextView legendOne = ViewBindings.findChildViewById(rootView, id);
      if (legendOne == null) {
        break missingId;
      }

      id = R.id.tv_violation_date;
      TextView tvViolationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvViolationDate == null) {
        break missingId;
      }

      return new PieChartBinding((LinearLayout) rootView, container, pieChartViolation, legendOne, tvViolationDate);
    }
    // getResourceName turns the int id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
