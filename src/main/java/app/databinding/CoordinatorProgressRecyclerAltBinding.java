/*
 * Inflates or binds coordinator_progress_recycler_alt, exposing the root CoordinatorLayout, the
 * same object again as content, a progress bar and a RecyclerView. The one-argument inflate passes
 * no parent and no attachment to the three-argument one, which inflates, optionally attaches, then
 * calls bind. bind casts the root before any lookup, so a root of another type fails with
 * ClassCastException rather than the missing-view error.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvavan.app.R;

public final class CoordinatorProgressRecyclerAltBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private CoordinatorProgressRecyclerAltBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout content, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.content = content;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorProgressRecyclerAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorProgressRecyclerAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets it shape the layout params; attaching stays
    // under attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.coordinator_progress_recycler_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorProgressRecyclerAltBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A missing progress bar breaks out first, so the list is only searched once the progress
      // bar exists.
      id = R.id.recycler_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CoordinatorProgressRecyclerAltBinding((CoordinatorLayout) rootView, content,
          progressBar, recyclerView);
    }
    // id holds the first missing ID, for example "Missing required view with ID:
    // <package>:id/recycler_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
