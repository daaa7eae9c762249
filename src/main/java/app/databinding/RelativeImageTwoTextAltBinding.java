/*
 * Binds an already inflated RelativeLayout root holding an image and two text views; there is no
 * inflate method. bind resolves image_view_alt, primary_text_alt and subtitle_view in order, then
 * casts the root to RelativeLayout and builds the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvavan.app.R;

public final class RelativeImageTwoTextAltBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private RelativeImageTwoTextAltBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeImageTwoTextAltBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // An absent image stops binding before either text view is searched.
      id = R.id.image_view_alt;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.primary_text_alt;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      // secondaryText is read from subtitle_view, not from a secondary_text ID.
      id = R.id.subtitle_view;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new RelativeImageTwoTextAltBinding((RelativeLayout) rootView, imageView, primaryText,
          secondaryText);
    }
    // Only the first missing ID is named; with primary_text_alt absent, the message ends in
    // <package>:id/primary_text_alt even if subtitle_view is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
