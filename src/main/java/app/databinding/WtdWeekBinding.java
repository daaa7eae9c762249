/*
 * Binds one week summary of the wtd_week layout: a container, title, date range, working time,
 * average working time, a RoundCornerProgressBar and three labels (max, min, threshold). inflate
 * creates the tree and passes it to bind. bind resolves all nine children in declaration order and
 * returns an immutable holder, or throws naming the first absent ID. This is the largest binding
 * here, yet it follows the same lookup-then-cast path as the others.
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
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cyvavan.app.R;

public final class WtdWeekBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView weekTitle;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final TextView workingTime;

  @NonNull
  public final TextView averageWorkingTime;

  /**
   * The bar is a RoundCornerProgressBar from the imported library rather than a platform
   * ProgressBar. The view in the layout must be of that class for the reference to be usable.
   */
  @NonNull
  public final RoundCornerProgressBar progressBar;

  /**
   * The max, min and threshold labels are separate TextViews, bound here in the order max, min,
   * threshold.
   */
  @NonNull
  public final TextView labelMax;

  @NonNull
  public final TextView labelMin;

  @NonNull
  public final TextView labelThreshold;

  /**
   * Private, so the ten references all come from bind after its null checks.
   */
  private WtdWeekBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull TextView weekTitle, @NonNull TextView dateRange, @NonNull TextView workingTime, @NonNull TextView averageWorkingTime, @NonNull RoundCornerProgressBar progressBar, @NonNull TextView labelMax, @NonNull TextView labelMin, @NonNull TextView labelThreshold) {
    this.rootView = rootView;
    this.container = container;
    this.weekTitle = weekTitle;
    this.dateRange = dateRange;
    this.workingTime = workingTime;
    this.averageWorkingTime = averageWorkingTime;
    this.progressBar = progressBar;
    this.labelMax = labelMax;
    this.labelMin = labelMin;
    this.labelThreshold = labelThreshold;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtdWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtdWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached, and the explicit addView below is the only attach step.
    View root = inflater.inflate(R.layout.wtd_week, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtdWeekBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order. If several IDs are absent, only the first is reported;
    // for example, if both week_title and label_min are absent, the exception names week_title.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.week_title;
      TextView weekTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle == null) {
        break missingId;
      }

      id = R.id.date_range;
      TextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.working_time;
      TextView workingTime = ViewBindings.findChildViewById(rootView, id);
      if (workingTime == null) {
        break missingId;
      }

      id = R.id.average_working_time;
      TextView averageWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (averageWorkingTime == null) {
        break missingId;
      }

      // This lookup returns the view typed as RoundCornerProgressBar. The view's actual class in
      // the layout has to be that class or a subclass.
      id = R.id.progress_bar;
      RoundCornerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.label_max;
      TextView labelMax = ViewBindings.findChildViewById(rootView, id);
      if (labelMax == null) {
        break missingId;
      }

      id = R.id.label_min;
      TextView labelMin = ViewBindings.findChildViewById(rootView, id);
      if (labelMin == null) {
        break missingId;
      }

      id = R.id.label_threshold;
      TextView labelThreshold = ViewBindings.findChildViewById(rootView, id);
      if (labelThreshold == null) {
        break missingId;
      }

      // The final cast requires a FrameLayout root. Any other root type throws ClassCastException
      // after all nine lookups have passed.
      return new WtdWeekBinding((FrameLayout) rootView, container, weekTitle, dateRange, workingTime, averageWorkingTime, progressBar, labelMax, labelMin, labelThreshold);
    }
    // After a break, id holds the failed ID, and its resource name becomes part of the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
