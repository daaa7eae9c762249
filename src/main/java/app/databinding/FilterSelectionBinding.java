/*
 * Holds the filter_selection layout: a FrameLayout root around a LinearLayout container and two
 * TextViews. The inflate overloads build the view tree, optionally attach it, and call bind. bind
 * resolves the three children in order and throws a NullPointerException naming the first absent
 * id; only a full set reaches the private constructor.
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
import com.cyvavan.app.R;

public final class FilterSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved from R.id.filter_selection_container, and the two TextViews from filter_type_text and
   * filter_range_text; the field names drop these prefixes.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView rangeText;

  private FilterSelectionBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull TextView typeText, @NonNull TextView rangeText) {
    this.rootView = rootView;
    this.container = container;
    this.typeText = typeText;
    this.rangeText = rangeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_selection_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.filter_type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.filter_range_text;
      TextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }

      // The root cast requires the bound view to be a FrameLayout. getRoot then returns it with
      // that type, so callers need no cast.
      return new FilterSelectionBinding((FrameLayout) rootView, container, typeText, rangeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
