/*
 * Inflates the toolbar_fragment layout and exposes its single MaterialToolbar. The same
 * inflate-then-bind path applies: bind looks up the toolbar, and if it is absent bind throws with
 * the resource name. With only one lookup, the label block can exit from just one place.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar onboardingToolbar;

  /**
   * Private, so the toolbar reference is always one that bind found.
   */
  private ToolbarFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar onboardingToolbar) {
    this.rootView = rootView;
    this.onboardingToolbar = onboardingToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // This inflates the toolbar_fragment layout. The field name comes from the onboarding_toolbar
    // ID looked up in bind.
    View root = inflater.inflate(R.layout.toolbar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.onboarding_toolbar;
      MaterialToolbar onboardingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (onboardingToolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws even though the toolbar was found.
      return new ToolbarFragmentBinding((LinearLayout) rootView, onboardingToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
