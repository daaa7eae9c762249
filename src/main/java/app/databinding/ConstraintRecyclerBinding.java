/*
 * Inflates or binds the constraint_recycler layout, holding the included header as an
 * IncludeBinding and the list as a BaseRecyclerView. Both inflate overloads finish in bind, which
 * finds each required child by ID in a fixed order. It casts the root to ConstraintLayout only
 * after every lookup succeeds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvavan.app.R;
import com.cyvavan.app.base.BaseRecyclerView;

public final class ConstraintRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeBinding header;

  @NonNull
  public final BaseRecyclerView recyclerView;

  private ConstraintRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBinding header, @NonNull BaseRecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching is done by hand, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.constraint_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludeBinding binding_header = IncludeBinding.bind(header);

      // This layout keeps its list under recycler_view_alt.
      id = R.id.recycler_view_alt;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ConstraintRecyclerBinding((ConstraintLayout) rootView, binding_header,
          recyclerView);
    }
    // Reached only through break, with id still set to the lookup that failed; for example, a
    // missing header gives "Missing required view with ID: <package>:id/header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
