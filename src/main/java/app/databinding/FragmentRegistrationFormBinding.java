/*
 * Inflates the fragment_registration_form layout and holds typed references to eighteen of its
 * views, under a ScrollView root. These are a radio group, six input rows, an error text, a
 * progress bar and three buttons. Each input row is held as a TextInputLayout and its
 * TextInputEditText, bound from separate IDs. inflate builds the view tree and passes the root to
 * bind. bind looks up every child in a fixed order and wraps them in an immutable holder only when
 * all are present. Otherwise it throws a NullPointerException naming the first missing ID. Reading
 * inputs and reacting to buttons is left to callers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRegistrationFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Held as a RadioGroup, so callers read the selection through it. The view with ID
   * user_kind_group must be a RadioGroup, or bind throws a ClassCastException.
   */
  @NonNull
  public final RadioGroup userKindGroup;

  /**
   * The six input rows are held in pairs: the *Layout field is the TextInputLayout wrapper and the
   * *Input field is the TextInputEditText. For example, first_name_layout and first_name_input
   * each get their own lookup.
   */
  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout companyNameLayout;

  @NonNull
  public final TextInputEditText companyNameInput;

  @NonNull
  public final TextInputLayout countryLayout;

  @NonNull
  public final TextInputEditText countryInput;

  @NonNull
  public final TextInputLayout languageLayout;

  @NonNull
  public final TextInputEditText languageInput;

  /**
   * The status views and the three buttons after the inputs are found by their own IDs, like every
   * other field.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final Button googleButton;

  @NonNull
  public final Button facebookButton;

  /**
   * All nineteen parameters are positional, and runs of them share a type. Swapping two
   * TextInputEditText arguments would still compile but bind the wrong fields, so this list and
   * the call in bind must stay in the same order.
   */
  private FragmentRegistrationFormBinding(@NonNull ScrollView rootView, @NonNull RadioGroup userKindGroup, @NonNull TextInputLayout firstNameLayout, @NonNull TextInputEditText firstNameInput, @NonNull TextInputLayout lastNameLayout, @NonNull TextInputEditText lastNameInput, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailInput, @NonNull TextInputLayout companyNameLayout, @NonNull TextInputEditText companyNameInput, @NonNull TextInputLayout countryLayout, @NonNull TextInputEditText countryInput, @NonNull TextInputLayout languageLayout, @NonNull TextInputEditText languageInput, @NonNull TextView errorText, @NonNull ProgressBar progressBar, @NonNull Button registerButton, @NonNull Button googleButton, @NonNull Button facebookButton) {
    this.rootView = rootView;
    this.userKindGroup = userKindGroup;
    this.firstNameLayout = firstNameLayout;
    this.firstNameInput = firstNameInput;
    this.lastNameLayout = lastNameLayout;
    this.lastNameInput = lastNameInput;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.companyNameLayout = companyNameLayout;
    this.companyNameInput = companyNameInput;
    this.countryLayout = countryLayout;
    this.countryInput = countryInput;
    this.languageLayout = languageLayout;
    this.languageInput = languageInput;
    this.errorText = errorText;
    this.progressBar = progressBar;
    this.registerButton = registerButton;
    this.googleButton = googleButton;
    this.facebookButton = facebookButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is passed false, so attaching happens only through addView below. That call
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_registration_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationFormBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its ID to id before searching, so a break leaves id on the first missing
    // view. The order is the radio group, then each layout followed by its input, then error_text,
    // progress_bar and the three buttons.
    missingId: {
      id = R.id.user_kind_group;
      RadioGroup userKindGroup = ViewBindings.findChildViewById(rootView, id);
      if (userKindGroup == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.first_name_input;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.company_name_layout;
      TextInputLayout companyNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLayout == null) {
        break missingId;
      }

      id = R.id.company_name_input;
      TextInputEditText companyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (companyNameInput == null) {
        break missingId;
      }

      id = R.id.country_layout;
      TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.country_input;
      TextInputEditText countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.language_layout;
      TextInputLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.language_input;
      TextInputEditText languageInput = ViewBindings.findChildViewById(rootView, id);
      if (languageInput == null) {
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

      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.google_button;
      Button googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.facebook_button;
      Button facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the layout's root is not a ScrollView, even after
      // all eighteen lookups have succeeded.
      return new FragmentRegistrationFormBinding((ScrollView) rootView, userKindGroup, firstNameLayout, firstNameInput, lastNameLayout, lastNameInput, emailLayout, emailInput, companyNameLayout, companyNameInput, countryLayout, countryInput, languageLayout, languageInput, errorText, progressBar, registerButton, googleButton, facebookButton);
    }
    // For example, if every view up to company_name_layout exists but company_name_input does not,
    // id holds R.id.company_name_input. The message then ends with that ID's full resource name,
    // and the ten later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
