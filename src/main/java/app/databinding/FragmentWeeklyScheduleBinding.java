/*
 * Binds fragment_weekly_schedule, a RelativeLayout holding two included sub-layouts and a
 * BaseRecyclerView. bind finds each include's root view by id and wraps it in that layout's own
 * binding, so callers reach the spinner through loadingState.progress and the filter views through
 * filterBar. Lookups run filter bar, loading state, then list, and the first missing one stops the
 * build.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;
import com.cyvavan.app.base.BaseRecyclerView;

public final class FragmentWeeklyScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FilterBarBinding filterBar;

  @NonNull
  public final LoadingStateBinding loadingState;

  @NonNull
  public final BaseRecyclerView recyclerView;

  private FragmentWeeklyScheduleBinding(@NonNull RelativeLayout rootView, @NonNull FilterBarBinding filterBar,
      @NonNull LoadingStateBinding loadingState, @NonNull BaseRecyclerView recyclerView) {
    this.rootView = rootView;
    this.filterBar = filterBar;
    this.loadingState = loadingState;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeeklyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeeklyScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weekly_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeeklyScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_bar;
      View filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }
      // Wrapping happens immediately, before the next lookup, so whatever FilterBarBinding.bind
      // does with the found view occurs ahead of the loading-state and list checks.
      FilterBarBinding binding_filterBar = FilterBarBinding.bind(filterBar);

      id = R.id.loading_state;
      View loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }
      // LoadingStateBinding.bind casts this view to FrameLayout and requires a
      // loading_state_progress child, so the included layout must meet both or construction fails
      // inside that call.
      LoadingStateBinding binding_loadingState = LoadingStateBinding.bind(loadingState);

      id = R.id.recycler_view;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentWeeklyScheduleBinding((RelativeLayout) rootView, binding_filterBar, binding_loadingState,
          recyclerView);
    }
    // If loading_state itself is absent the message names loading_state; a missing spinner inside
    // it is reported by the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
