/*
 * Binds the header_button_item layout, whose name differs from the class name, to three text views
 * and a button under a LinearLayout root. inflate loads that layout, and bind resolves the IDs
 * with the header_button_ prefix in order. A returned binding has every field non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class HeaderButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button button;

  private HeaderButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Button button) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The binding and its layout file are linked only through this reference and the IDs used in
    // bind.
    View root = inflater.inflate(R.layout.header_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderButtonBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so a break leaves the failing one here for the
    // message.
    int id;
    missingId: {
      // Field names drop the header_button_ prefix of their IDs; for example, headerText is read
      // from header_button_header.
      id = R.id.header_button_header;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.header_button_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header_button_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.header_button_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached only once all four lookups return views; the cast needs the root to be a
      // LinearLayout.
      return new HeaderButtonBinding((LinearLayout) rootView, headerText, titleText, subtitleText, button);
    }
    // Names the missing view by its resource name in the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
