/*
 * Ties the driver_card_expiration layout to three text views under a LinearLayout root. bind is
 * the only place the views are resolved. Both inflate overloads funnel into it, so any layout
 * missing one of the IDs fails the same way.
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

public final class DriverCardExpirationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView daysLeftText;

  @NonNull
  public final TextView validToText;

  private DriverCardExpirationBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView daysLeftText, @NonNull TextView validToText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.daysLeftText = daysLeftText;
    this.validToText = validToText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverCardExpirationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverCardExpirationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.driver_card_expiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverCardExpirationBinding bind(@NonNull View rootView) {
    // Declared before the block so the error path after it can read whichever ID failed.
    int id;
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Runs only once name_text is found; a layout lacking both days_left_text and valid_to_text
      // reports days_left_text.
      id = R.id.days_left_text;
      TextView daysLeftText = ViewBindings.findChildViewById(rootView, id);
      if (daysLeftText == null) {
        break missingId;
      }

      id = R.id.valid_to_text;
      TextView validToText = ViewBindings.findChildViewById(rootView, id);
      if (validToText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // three lookups have succeeded.
      return new DriverCardExpirationBinding((LinearLayout) rootView, nameText, daysLeftText, validToText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
