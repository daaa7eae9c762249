/*
 * Gives typed access to the report layout's LinearLayout root and its MaterialToolbar. inflate
 * builds the layout and hands its root to bind. bind looks up the toolbar by id and throws with
 * the id's resource name if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbarReport;

  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbarReport) {
    this.rootView = rootView;
    this.toolbarReport = toolbarReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so that its own root reaches bind; it is added to the
    // parent afterwards only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_report;
      MaterialToolbar toolbarReport = ViewBindings.findChildViewById(rootView, id);
      if (toolbarReport == null) {
        break missingId;
      }

      // The cast requires the root of the report layout to be a LinearLayout.
      return new ActivityReportBinding((LinearLayout) rootView, toolbarReport);
    }
    // Reached only when the toolbar lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
