/*
 * Binds the filter_bar layout's two TextViews under a LinearLayout root. Whether reached through
 * inflate or called directly, bind resolves both views before building the holder, so title and
 * subtitle are never null in a returned instance.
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

public final class FilterBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Backed by R.id.filter_title, and subtitle by R.id.filter_subtitle. The field names drop the
   * filter_ prefix, so look for these views in the layout by id, not by field name.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private FilterBarBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after filter_title was found, so a layout lacking both views reports
      // filter_title.
      id = R.id.filter_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new FilterBarBinding((LinearLayout) rootView, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
