/*
 * Gives typed, final access to the views of the details layout: a content container, the root, and
 * seven text views. Two inflate overloads feed bind. One inflates without a parent; the other
 * takes an optional parent and attaches to it on request. bind searches the children in a fixed
 * order. It returns a binding over them, or throws naming the first missing id. rootLayout and
 * containerLayout are the same object, the root view cast to RelativeLayout, so changes through
 * one show through the other.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvavan.app.R;

public final class DetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Filled from the child with id detailsContainer, not from the root.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Holds the root itself, so it is the same view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView statusText;

  private DetailsBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout containerLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView dateText,
      @NonNull TextView timeText, @NonNull TextView amountText, @NonNull TextView noteText,
      @NonNull TextView statusText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.amountText = amountText;
    this.noteText = noteText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is never attached; the
    // false flag keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is then called
   * directly.
   */
  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs, rather than
    // parent.
    View root = inflater.inflate(R.layout.details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so a null result breaks out with id naming that child.
   * For example, if dateText is missing, detailsTimeText and the three later lookups are skipped,
   * and the message names dateText.
   */
  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.detailsContainer;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.detailsContainer);
      if (contentLayout == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it cannot be null. It runs before
      // the remaining lookups, so a root that is not a RelativeLayout throws ClassCastException
      // before titleText is searched.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.detailsTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.detailsTitleText);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detailsSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.detailsSubtitleText);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, R.id.dateText);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.detailsTimeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, R.id.detailsTimeText);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, R.id.amountText);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, R.id.noteText);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.detailsStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, R.id.detailsStatusText);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast once more here for rootLayout; it is the same object as containerLayout.
      return new DetailsBinding((RelativeLayout) rootView, contentLayout, containerLayout,
          titleText, subtitleText, dateText, timeText, amountText, noteText, statusText);
    }
    // Only a break reaches here, so id holds the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
