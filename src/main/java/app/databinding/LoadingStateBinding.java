/*
 * Binds loading_state, a FrameLayout with one ProgressBar under the id loading_state_progress;
 * besides direct use, FragmentWeeklyScheduleBinding passes its included loading_state view
 * straight to bind here.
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

public final class LoadingStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Reached as loadingState.progress from the weekly schedule binding.
   */
  @NonNull
  public final ProgressBar progress;

  private LoadingStateBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is loading_state_progress, not progress_bar, so a layout using the progress_bar id
      // would fail this lookup.
      id = R.id.loading_state_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // A view passed in from an include must itself be a FrameLayout, or this cast throws before
      // any binding exists.
      return new LoadingStateBinding((FrameLayout) rootView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
