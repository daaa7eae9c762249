/*
 * Binds linear_toolbar: a LinearLayout root holding a MaterialToolbar and a FragmentContainerView
 * with id nav_host_fragment. bind requires both views and throws, naming the first absent one, so
 * callers get non-null handles to the toolbar and the container.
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

public final class LinearToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by toolbar_payments; the view must be a MaterialToolbar or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialToolbar toolbarPayments;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private LinearToolbarBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbarPayments, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.toolbarPayments = toolbarPayments;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching, so the addView call below is the only attach.
    View root = inflater.inflate(R.layout.linear_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_payments;
      MaterialToolbar toolbarPayments = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPayments == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      // This binding holds only the container view itself and exposes no fragment it may host.
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      return new LinearToolbarBinding((LinearLayout) rootView, toolbarPayments, navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
