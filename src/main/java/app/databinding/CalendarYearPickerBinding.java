/*
 * Gives typed, final access to the children of the calendar_year_picker layout. The children are
 * two texts, a year picker, two image buttons and a title text. inflate creates the layout from
 * its resource id, attaches it to parent only on request, and passes the root to bind. bind
 * searches the six children in a fixed order and returns a binding, or throws naming the first id
 * that was not found. The returned object keeps references only; it does not own or copy the
 * views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvavan.app.R;
import com.cyvavan.app.views.calendar.ui.pickers.year.CalendarYearPicker;

public final class CalendarYearPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final CalendarYearPicker yearPicker;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final TextView titleText;

  private CalendarYearPickerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView startText, @NonNull TextView endText,
      @NonNull CalendarYearPicker yearPicker, @NonNull ImageView previousButton,
      @NonNull ImageView nextButton, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.startText = startText;
    this.endText = endText;
    this.yearPicker = yearPicker;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CalendarYearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself instead of parent, yet
    // still gives the root layout params from parent. That root is what bind must receive, so
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.calendar_year_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView comes first, a failed bind leaves the root already added to parent.
    return bind(root);
  }

  /**
   * The lookups run top to bottom and stop at the first null. For example, a layout lacking
   * yearPicker leaves id at R.id.yearPicker, skips the three later searches, and the message names
   * yearPicker.
   */
  @NonNull
  public static CalendarYearPickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.startText;
      TextView startText = ViewBindings.findChildViewById(rootView, R.id.startText);
      if (startText == null) {
        break missingId;
      }

      id = R.id.endText;
      TextView endText = ViewBindings.findChildViewById(rootView, R.id.endText);
      if (endText == null) {
        break missingId;
      }

      id = R.id.yearPicker;
      CalendarYearPicker yearPicker = ViewBindings.findChildViewById(rootView, R.id.yearPicker);
      if (yearPicker == null) {
        break missingId;
      }

      id = R.id.previousButton;
      ImageView previousButton = ViewBindings.findChildViewById(rootView, R.id.previousButton);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, R.id.nextButton);
      if (nextButton == null) {
        break missingId;
      }

      // titleText is found under the id monthText, so if it is absent the exception names
      // monthText rather than anything called title.
      id = R.id.monthText;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.monthText);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed; a different root
      // type fails here with ClassCastException instead of the missing-view error.
      return new CalendarYearPickerBinding((ConstraintLayout) rootView, startText, endText,
          yearPicker, previousButton, nextButton, titleText);
    }
    // Only a break reaches here, so id is always the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
