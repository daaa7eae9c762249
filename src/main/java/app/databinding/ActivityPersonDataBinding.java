/*
 * Gives typed access to the toolbar and fragment container of the activity_person_data layout.
 * inflate builds the tree and passes it to bind. bind finds both children by id in order, and
 * either returns a binding holding them or throws, naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityPersonDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbarPersonData;

  /**
   * The container view for the screen's fragments; the binding only holds the view and adds no
   * fragment.
   */
  @NonNull
  public final FragmentContainerView container;

  private ActivityPersonDataBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbarPersonData, @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.toolbarPersonData = toolbarPersonData;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so bind receives the layout's own root. If
    // attachToParent is true and parent is null, this throws.
    View root = inflater.inflate(R.layout.activity_person_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonDataBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out carries the missing child's id to the message
    // below.
    missingId: {
      id = R.id.toolbar_person_data;
      MaterialToolbar toolbarPersonData = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPersonData == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails here.
      return new ActivityPersonDataBinding((LinearLayout) rootView, toolbarPersonData, container);
    }
    // Reached only through a break, for example when the container is missing, reported with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
