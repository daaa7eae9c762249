/*
 * Inflates the fragment_current_subscription_detail layout and holds typed references to its
 * title, name, price, billed and status texts and its done button. inflate builds the view tree
 * from the layout and then calls bind on the root. bind finds the six children by ID and wraps
 * them, with the root, in an immutable holder. A missing ID stops binding with a
 * NullPointerException that names it. The holder only reads the views; filling the texts is left
 * to the caller.
 */
package app.databinding;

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

public final class FragmentCurrentSubscriptionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView billedText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button doneButton;

  private FragmentCurrentSubscriptionDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTextView, @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView billedText, @NonNull TextView statusText, @NonNull Button doneButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.billedText = billedText;
    this.statusText = statusText;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentSubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentSubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never handed to the inflater. parent only supplies layout parameters, and
    // the view is added by hand below. This means parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_current_subscription_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentSubscriptionDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it names the view that was not found.
    // For example, if title_text_view and name_text are found but price_text is missing, id holds
    // R.id.price_text, and billed_text, status_text and done_button are never searched.
    missingId: {
      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.billed_text;
      TextView billedText = ViewBindings.findChildViewById(rootView, id);
      if (billedText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after all six
      // lookups have succeeded.
      return new FragmentCurrentSubscriptionDetailBinding((LinearLayout) rootView, titleTextView, nameText, priceText, billedText, statusText, doneButton);
    }
    // getResourceName turns the integer ID into its full resource name, so the exception message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
