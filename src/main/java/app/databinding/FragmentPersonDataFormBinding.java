/*
 * Inflates the fragment_person_data_form layout and holds typed references to a title, three input
 * rows, a country button, error text, progress bar and next button. Each input row is kept as two
 * fields: the TextInputLayout wrapper and the TextInputEditText inside it, found by separate IDs.
 * inflate builds the view tree and passes its root to bind. bind performs eleven lookups in a
 * fixed order and builds an immutable holder only if every one succeeds. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentPersonDataFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The wrapper and its edit field are separate references. The wrapper is bound from first_layout
   * and the edit field from first_input, and bind checks each one independently.
   */
  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout thirdLayout;

  @NonNull
  public final TextInputEditText thirdInput;

  /**
   * countryButton is typed Button, while the three text rows are input fields.
   */
  @NonNull
  public final Button countryButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button nextButton;

  private FragmentPersonDataFormBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTextView, @NonNull TextInputLayout firstLayout, @NonNull TextInputEditText firstInput, @NonNull TextInputLayout secondLayout, @NonNull TextInputEditText secondInput, @NonNull TextInputLayout thirdLayout, @NonNull TextInputEditText thirdInput, @NonNull Button countryButton, @NonNull TextView errorText, @NonNull ProgressBar progressBar, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.firstLayout = firstLayout;
    this.firstInput = firstInput;
    this.secondLayout = secondLayout;
    this.secondInput = secondInput;
    this.thirdLayout = thirdLayout;
    this.thirdInput = thirdInput;
    this.countryButton = countryButton;
    this.errorText = errorText;
    this.progressBar = progressBar;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonDataFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonDataFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets false for attachToParent, so the parent only contributes layout
    // parameters. Attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_person_data_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonDataFormBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the eleven lookups, so a break leaves it set to the failing
    // one. For example, if first_layout exists but first_input does not, the error names
    // first_input, and second_layout onward are never searched.
    missingId: {
      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.first_layout;
      TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      // The edit field is searched from the root, not from firstLayout. Binding succeeds as long
      // as an element with ID first_input exists anywhere below the root.
      id = R.id.first_input;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.second_layout;
      TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.second_input;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.third_layout;
      TextInputLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.third_input;
      TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.country_button;
      Button countryButton = ViewBindings.findChildViewById(rootView, id);
      if (countryButton == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The arguments are positional, and the three TextInputLayout and TextInputEditText pairs
      // share types. Reordering this list or the constructor's parameters would compile but bind
      // the wrong rows.
      return new FragmentPersonDataFormBinding((LinearLayout) rootView, titleTextView, firstLayout, firstInput, secondLayout, secondInput, thirdLayout, thirdInput, countryButton, errorText, progressBar, nextButton);
    }
    // getResourceName turns the failing integer ID into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
