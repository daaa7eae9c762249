/*
 * Inflates or binds recycler_relative, a RelativeLayout root holding an included header, a content
 * view of unspecified type and a BaseRecyclerView. inflate defers to bind, which looks up header,
 * content and recycler_view in that order and wraps the header's view in its own IncludeBinding
 * before moving on. Any missing ID ends binding with a NullPointerException naming it.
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

public final class RecyclerRelativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeBinding header;

  @NonNull
  public final View content;

  @NonNull
  public final BaseRecyclerView recyclerView;

  private RecyclerRelativeBinding(@NonNull RelativeLayout rootView, @NonNull IncludeBinding header,
      @NonNull View content, @NonNull BaseRecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.content = content;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only guides the layout params; attachment happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.recycler_relative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRelativeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is wrapped right after its lookup and before content is searched, so any error
      // from IncludeBinding.bind surfaces ahead of a missing content view or list.
      IncludeBinding binding_header = IncludeBinding.bind(header);

      id = R.id.content;
      // content is kept as a plain View, so any view type under this ID is accepted.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerRelativeBinding((RelativeLayout) rootView, binding_header, content,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
