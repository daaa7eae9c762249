/*
 * Inflates or binds relative_include_recycler, a RelativeLayout root with an included header and a
 * BaseRecyclerView under recycler_view. inflate always ends in bind, which requires the header
 * first, wraps it in an IncludeBinding, then requires the list, and casts the root last.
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

public final class RelativeIncludeRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeBinding header;

  @NonNull
  public final BaseRecyclerView recyclerView;

  private RelativeIncludeRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeBinding header, @NonNull BaseRecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeIncludeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only; attachToParent triggers addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.relative_include_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeIncludeRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, before the list lookup runs.
      IncludeBinding binding_header = IncludeBinding.bind(header);

      id = R.id.recycler_view;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RelativeIncludeRecyclerBinding((RelativeLayout) rootView, binding_header,
          recyclerView);
    }
    // With id left at the failing lookup, a missing list reads "Missing required view with ID:
    // <package>:id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
