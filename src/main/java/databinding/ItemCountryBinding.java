/*
 * Binds the item_country layout, a LinearLayout row with a flag image, a name text and a
 * selected-indicator image. Callers inflate it, passing a parent when the row's layout params must
 * suit a container, and then read the three views from the binding. bind makes sure none of them
 * is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flagImageView;

  @NonNull
  public final TextView nameTextView;

  /**
   * This has the same ImageView type as the flag, so only the ID tells the two images apart.
   */
  @NonNull
  public final ImageView selectedIndicator;

  private ItemCountryBinding(@NonNull LinearLayout rootView, @NonNull ImageView flagImageView, @NonNull TextView nameTextView, @NonNull ImageView selectedIndicator) {
    this.rootView = rootView;
    this.flagImageView = flagImageView;
    this.nameTextView = nameTextView;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only; attachToParent decides separately whether the row
    // is added to it.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The flag is checked first; a row missing every child reports flag_image_view.
      id = R.id.flag_image_view;
      ImageView flagImageView = ViewBindings.findChildViewById(rootView, id);
      if (flagImageView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.selected_indicator;
      ImageView selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      // All three views were found here; a root that is not a LinearLayout fails this cast with
      // ClassCastException.
      return new ItemCountryBinding((LinearLayout) rootView, flagImageView, nameTextView, selectedIndicator);
    }
    // Turns the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
