/*
 * Gives typed, final access to the children of the calendar_picker layout, so callers do not
 * repeat view lookups. inflate builds the layout from its resource id, adds it to a parent if
 * asked, then passes the new root to bind. bind finds the five required children in a fixed order.
 * It either returns a binding over them or throws, naming the first child it could not find. The
 * binding only holds references; the views and their state belong to whatever hierarchy the root
 * is in.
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
import com.cyvavan.app.views.calendar.ui.pickers.date.CalendarPicker;

public final class CalendarPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final CalendarPicker picker;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final TextView monthText;

  private CalendarPickerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView headerText, @NonNull CalendarPicker picker,
      @NonNull ImageView previousButton, @NonNull ImageView nextButton,
      @NonNull TextView monthText) {
    this.rootLayout = rootLayout;
    this.headerText = headerText;
    this.picker = picker;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.monthText = monthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CalendarPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than parent, while
    // parent still supplies the root's layout params. The root is then added by hand only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.calendar_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Each child is searched below rootView with ViewBindings.findChildViewById, and a null result
   * breaks out of the labeled block. For example, if headerText and picker are found but
   * previousButton is not, id stays at R.id.previousButton. nextButton and monthText are then
   * never searched, and the exception names previousButton.
   */
  @NonNull
  public static CalendarPickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, R.id.headerText);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.picker;
      CalendarPicker picker = ViewBindings.findChildViewById(rootView, R.id.picker);
      if (picker == null) {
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

      id = R.id.monthText;
      TextView monthText = ViewBindings.findChildViewById(rootView, R.id.monthText);
      if (monthText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new CalendarPickerBinding((ConstraintLayout) rootView, headerText, picker,
          previousButton, nextButton, monthText);
    }
    // Reached only through a break, so id always holds the id of the lookup that failed;
    // getResourceName turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
