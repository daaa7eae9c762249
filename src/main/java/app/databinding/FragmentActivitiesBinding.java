/*
 * Wraps the fragment_activities layout, a FrameLayout root containing one FragmentContainerView,
 * exposed as navHost. inflate and bind follow one path: inflate the tree, optionally attach it,
 * then look up the container by id or throw.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class FragmentActivitiesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Comes from R.id.activities_nav_host. The lookup searches below the root only, so the container
   * cannot be the root view itself.
   */
  @NonNull
  public final FragmentContainerView navHost;

  private FragmentActivitiesBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView navHost) {
    this.rootView = rootView;
    this.navHost = navHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activities_nav_host;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      return new FragmentActivitiesBinding((FrameLayout) rootView, navHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // activities_nav_host is the only id checked here, so this message can only carry its full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
