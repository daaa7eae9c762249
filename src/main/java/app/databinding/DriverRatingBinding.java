/*
 * Maps the driver_rating layout onto typed fields: nine required child views under a LinearLayout
 * root. bind looks them up one after another, stops at the first absent id, and passes only a full
 * set to the private constructor. inflate adds nothing beyond creating the view tree and
 * optionally attaching it. Several ids read here, such as click_view, name_text and the four
 * severity-named *_text ids, are also read by DriverUploadBinding; each lookup searches only below
 * its own root.
 */
package app.databinding;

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

public final class DriverRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout that is separate from the root returned by getRoot, although both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout clickView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView minorText;

  @NonNull
  public final TextView seriousText;

  @NonNull
  public final TextView verySeriousText;

  @NonNull
  public final TextView mostSeriousText;

  @NonNull
  public final TextView diffText;

  @NonNull
  public final ImageView diffIcon;

  private DriverRatingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clickView, @NonNull TextView nameText, @NonNull TextView ratingText, @NonNull TextView minorText, @NonNull TextView seriousText, @NonNull TextView verySeriousText, @NonNull TextView mostSeriousText, @NonNull TextView diffText, @NonNull ImageView diffIcon) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.nameText = nameText;
    this.ratingText = ratingText;
    this.minorText = minorText;
    this.seriousText = seriousText;
    this.verySeriousText = verySeriousText;
    this.mostSeriousText = mostSeriousText;
    this.diffText = diffText;
    this.diffIcon = diffIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout params. Because attaching is manual, the returned
    // root is this layout's LinearLayout even when it is added to a parent.
    View root = inflater.inflate(R.layout.driver_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverRatingBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in constructor parameter order. If, say, rating_text and diff_icon are
    // both missing, the method stops at rating_text, the third lookup, and the message names only
    // that view.
    missingId: {
      id = R.id.click_view;
      LinearLayout clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.minor_text;
      TextView minorText = ViewBindings.findChildViewById(rootView, id);
      if (minorText == null) {
        break missingId;
      }

      id = R.id.serious_text;
      TextView seriousText = ViewBindings.findChildViewById(rootView, id);
      if (seriousText == null) {
        break missingId;
      }

      id = R.id.very_serious_text;
      TextView verySeriousText = ViewBindings.findChildViewById(rootView, id);
      if (verySeriousText == null) {
        break missingId;
      }

      id = R.id.most_serious_text;
      TextView mostSeriousText = ViewBindings.findChildViewById(rootView, id);
      if (mostSeriousText == null) {
        break missingId;
      }

      id = R.id.diff_text;
      TextView diffText = ViewBindings.findChildViewById(rootView, id);
      if (diffText == null) {
        break missingId;
      }

      id = R.id.diff_icon;
      ImageView diffIcon = ViewBindings.findChildViewById(rootView, id);
      if (diffIcon == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout. The argument order must
      // match the constructor: many arguments share the TextView type, so a swap would still
      // compile but put views in the wrong fields.
      return new DriverRatingBinding((LinearLayout) rootView, clickView, nameText, ratingText, minorText, seriousText, verySeriousText, mostSeriousText, diffText, diffIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
