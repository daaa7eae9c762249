/*
 * Binds graph_configuration_time, a Material TextInputLayout and an AutoCompleteTextView inside a
 * FrameLayout root. inflate loads the layout and hands it to bind. bind confirms that both views
 * exist before the binding is created.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;
import com.google.android.material.textfield.TextInputLayout;

public final class GraphConfigurationTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Declared as AutoCompleteTextView, so the view under edit_text must be that class or a subclass
   * of it.
   */
  @NonNull
  public final AutoCompleteTextView editText;

  private GraphConfigurationTimeBinding(@NonNull FrameLayout rootView, @NonNull TextInputLayout inputLayout, @NonNull AutoCompleteTextView editText) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.editText = editText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphConfigurationTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphConfigurationTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the root is always returned; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.graph_configuration_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphConfigurationTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The input layout is checked first; when both IDs are missing, the error names
      // input_layout.
      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AutoCompleteTextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Both lookups succeeded here; the cast still requires a FrameLayout root.
      return new GraphConfigurationTimeBinding((FrameLayout) rootView, inputLayout, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
