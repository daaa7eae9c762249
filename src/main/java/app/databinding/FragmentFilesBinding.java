/*
 * Inflates the fragment_files layout and holds its progress bar and its BaseRecyclerView list.
 * inflate builds the tree and passes the root to bind. bind looks up both children by ID, casts
 * the root to FrameLayout and returns the holder, or throws a NullPointerException that names the
 * first ID it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;
import com.cyvavan.app.base.BaseRecyclerView;

public final class FragmentFilesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as BaseRecyclerView, so the view with ID files_recycler must be of that class. Otherwise
   * assigning the lookup result in bind throws a ClassCastException.
   */
  @NonNull
  public final BaseRecyclerView recyclerView;

  private FragmentFilesBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar, @NonNull BaseRecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets false. The parent only provides layout parameters, and addView
    // attaches the view when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesBinding bind(@NonNull View rootView) {
    int id;
    // Field names do not match the layout IDs here. progressBar comes from files_progress and
    // recyclerView from files_recycler, so renaming either ID means changing these lookups.
    missingId: {
      id = R.id.files_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.files_recycler;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentFilesBinding((FrameLayout) rootView, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
