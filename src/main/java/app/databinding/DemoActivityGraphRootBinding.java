/*
 * Holds the demo_activity_graph_root layout, a FrameLayout root with a required RecyclerView and a
 * required nested FrameLayout. Construction always goes inflate, then bind, then the private
 * constructor. bind is public as well, so a view inflated elsewhere can be wrapped without
 * inflating again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class DemoActivityGraphRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView demoGraphList;

  @NonNull
  public final FrameLayout demoGraphDetails;

  private DemoActivityGraphRootBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView demoGraphList, @NonNull FrameLayout demoGraphDetails) {
    this.rootView = rootView;
    this.demoGraphList = demoGraphList;
    this.demoGraphDetails = demoGraphDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoActivityGraphRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoActivityGraphRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, and attaching is done with addView below. The returned root is
    // therefore always this layout's own top view, never the parent that LayoutInflater returns
    // when it attaches.
    View root = inflater.inflate(R.layout.demo_activity_graph_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoActivityGraphRootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.demo_graph_list;
      RecyclerView demoGraphList = ViewBindings.findChildViewById(rootView, id);
      if (demoGraphList == null) {
        break missingId;
      }

      id = R.id.demo_graph_details;
      // demo_graph_details is looked up only after demo_graph_list was found, so if both are
      // missing the exception names demo_graph_list.
      FrameLayout demoGraphDetails = ViewBindings.findChildViewById(rootView, id);
      if (demoGraphDetails == null) {
        break missingId;
      }

      return new DemoActivityGraphRootBinding((FrameLayout) rootView, demoGraphList, demoGraphDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
