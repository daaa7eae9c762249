/*
 * Gives typed access to the close and back buttons, the filter bar and the list of the
 * activity_filterable layout. inflate builds the tree and passes it to bind. bind checks each
 * child by id in order, binds the included filter bar through its own binding class, and either
 * returns all of them together or throws, naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class ActivityFilterableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView backButton;

  /**
   * A binding for the included filter bar rather than a view; its root is the child with id
   * header.
   */
  @NonNull
  public final FilterBarBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityFilterableBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull ImageView backButton, @NonNull FilterBarBinding header, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.backButton = backButton;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the root by hand afterwards; if attachToParent is true
    // and parent is null, this throws.
    View root = inflater.inflate(R.layout.activity_filterable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterableBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets a break carry the missing view's id to the error message.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // FilterBarBinding.bind checks the bar's own children and throws in the same way if one of
      // them is missing.
      FilterBarBinding binding_header = FilterBarBinding.bind(header);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new ActivityFilterableBinding((LinearLayout) rootView, closeButton, backButton, binding_header,
          recyclerView);
    }
    // Reached only through a break; a missing recycler_view, for example, is reported with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
