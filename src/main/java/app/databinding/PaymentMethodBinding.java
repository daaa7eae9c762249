/*
 * Holds typed references to the views of the payment_method layout: a card container, its image,
 * two text lines, an action icon and a switch. Both inflate overloads end in bind, which looks up
 * every child by id before building the instance, so a returned binding never holds a null child.
 * A layout lacking any of these ids fails in bind with a NullPointerException naming that id.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class PaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final SwitchCompat switchView;

  private PaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardView, @NonNull ImageView cardImage, @NonNull TextView typeText, @NonNull TextView detailsText, @NonNull ImageView actionView, @NonNull SwitchCompat switchView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardImage = cardImage;
    this.typeText = typeText;
    this.detailsText = detailsText;
    this.actionView = actionView;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root rather than parent,
    // which is what bind needs. parent must be non-null when attachToParent is true, since addView
    // is then called on it.
    View root = inflater.inflate(R.layout.payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id at the first id not
    // found. With card_view present but card_image absent, the message names card_image.
    missingId: {
      id = R.id.card_view;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.action_view;
      ImageView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.switch_view;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The root cast happens only once all six children exist; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new PaymentMethodBinding((LinearLayout) rootView, cardView, cardImage, typeText, detailsText, actionView, switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
