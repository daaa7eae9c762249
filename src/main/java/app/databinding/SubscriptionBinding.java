/*
 * Binds the subscription layout: four text views for status, type, interval and expiry, plus an
 * edit button, under a LinearLayout root. Both inflate overloads hand the inflated root to bind,
 * which resolves the five views in that order and constructs the binding only when every one is
 * present. A missing id fails fast with a NullPointerException naming it, so the public fields of
 * any returned binding are never null.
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

public final class SubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subscriptionStatus;

  @NonNull
  public final TextView subscriptionInfoType;

  @NonNull
  public final TextView subscriptionInfoInterval;

  @NonNull
  public final TextView subscriptionExpires;

  @NonNull
  public final Button editButton;

  private SubscriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView subscriptionStatus, @NonNull TextView subscriptionInfoType, @NonNull TextView subscriptionInfoInterval, @NonNull TextView subscriptionExpires, @NonNull Button editButton) {
    this.rootView = rootView;
    this.subscriptionStatus = subscriptionStatus;
    this.subscriptionInfoType = subscriptionInfoType;
    this.subscriptionInfoInterval = subscriptionInfoInterval;
    this.subscriptionExpires = subscriptionExpires;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root lacks parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false makes inflate return the layout root instead of parent. Attaching via addView
    // happens only when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. If subscription_info_interval is absent, the break
    // leaves id there, and later ids such as edit_button are never searched.
    missingId: {
      id = R.id.subscription_status;
      TextView subscriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatus == null) {
        break missingId;
      }

      id = R.id.subscription_info_type;
      TextView subscriptionInfoType = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoType == null) {
        break missingId;
      }

      id = R.id.subscription_info_interval;
      TextView subscriptionInfoInterval = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoInterval == null) {
        break missingId;
      }

      id = R.id.subscription_expires;
      TextView subscriptionExpires = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionExpires == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      // Reached only with all five views found; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new SubscriptionBinding((LinearLayout) rootView, subscriptionStatus, subscriptionInfoType, subscriptionInfoInterval, subscriptionExpires, editButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
