/*
 * Gives typed, final access to a ConstraintLayout root holding a floating action button and a
 * RecyclerView. inflate creates the recycler_fab layout, adds it to parent on request, and passes
 * the root to bind. bind requires both children, checking the button first. It throws with the
 * resource name of the first one missing, otherwise it returns the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvavan.app.R;

public final class RecyclerFabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerFabBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FloatingActionButton addButton, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.addButton = addButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * parent carries no nullness annotation. It still has to be non-null when attachToParent is
   * true, because addView is then called on it.
   */
  @NonNull
  public static RecyclerFabBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent, so bind receives the
    // view it expects.
    View root = inflater.inflate(R.layout.recycler_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // If addButton is missing, id stays at R.id.addButton and the RecyclerView is never searched.
    missingId: {
      id = R.id.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, R.id.addButton);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once both children are found.
      return new RecyclerFabBinding((ConstraintLayout) rootView, addButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
