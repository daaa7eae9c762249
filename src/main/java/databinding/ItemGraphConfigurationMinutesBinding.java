/*
 * Binds item_graph_configuration_minutes, a TextInputLayout and a TextInputEditText under a
 * FrameLayout root. inflate and bind work as a pair. bind checks that both views are present
 * before the binding is built, so callers never receive a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemGraphConfigurationMinutesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Typed TextInputEditText, so the view under the dropdown ID must be that class or a subclass; a
   * view of another class throws ClassCastException in bind.
   */
  @NonNull
  public final TextInputEditText dropdown;

  private ItemGraphConfigurationMinutesBinding(@NonNull FrameLayout rootView, @NonNull TextInputLayout textInputLayout, @NonNull TextInputEditText dropdown) {
    this.rootView = rootView;
    this.textInputLayout = textInputLayout;
    this.dropdown = dropdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGraphConfigurationMinutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGraphConfigurationMinutesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so this call always returns the layout root; when attaching is
    // requested, parent must be non-null.
    View root = inflater.inflate(R.layout.item_graph_configuration_minutes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGraphConfigurationMinutesBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the code after it knows which lookup broke out.
    int id;
    missingId: {
      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.dropdown;
      TextInputEditText dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      // Both views were found here; the cast still requires the root to be a FrameLayout.
      return new ItemGraphConfigurationMinutesBinding((FrameLayout) rootView, textInputLayout, dropdown);
    }
    // Reports the missing view by its resource name, not its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
