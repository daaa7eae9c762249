/*
 * Binds the colored_title layout, a LinearLayout holding a plain color view and a title text view.
 * inflate produces the tree, and bind checks that both children exist before building the binding
 * it returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class ColoredTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a widget of any class under color_view satisfies the lookup.
   */
  @NonNull
  public final View colorView;

  @NonNull
  public final TextView titleText;

  private ColoredTitleBinding(@NonNull LinearLayout rootView, @NonNull View colorView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColoredTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColoredTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The optional parent only supplies layout params here; attaching waits until after inflation.
    View root = inflater.inflate(R.layout.colored_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColoredTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_view;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      // This lookup runs only after color_view is found, so when both views are missing the error
      // names color_view.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ColoredTitleBinding((LinearLayout) rootView, colorView, titleText);
    }
    // Converts the failing ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
