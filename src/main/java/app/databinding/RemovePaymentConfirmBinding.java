/*
 * Binds the remove_payment_confirm layout: a title text and two buttons, delete and cancel. Both
 * inflate overloads end in bind, which resolves the three views in that order. The binding is
 * built only if all are found, so callers can set listeners on deleteButton and cancelButton
 * without null checks.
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

public final class RemovePaymentConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button cancelButton;

  private RemovePaymentConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTextView, @NonNull Button deleteButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.deleteButton = deleteButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemovePaymentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemovePaymentConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the root, not parent, is returned and handed to bind. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.remove_payment_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemovePaymentConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If title_text_view is found but delete_button is not, the
    // break leaves id at delete_button and the message names it.
    missingId: {
      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only with all three views found; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new RemovePaymentConfirmBinding((LinearLayout) rootView, titleTextView, deleteButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
