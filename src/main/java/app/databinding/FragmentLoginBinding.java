/*
 * Inflates the fragment_login layout and holds typed references to its email and password inputs,
 * error text, progress bar and four buttons. inflate builds the view tree and hands the root to
 * bind. bind looks up the eight children by ID in a fixed order, and only if all are present does
 * it wrap them with the root in an immutable holder. The first ID that is not found ends binding
 * with a NullPointerException naming it. No listeners or text are set here; callers read and wire
 * the public fields.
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound from the ID login_submit_button, not from an ID matching the field name.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button googleButton;

  @NonNull
  public final Button facebookButton;

  @NonNull
  public final Button forgotPasswordButton;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText emailInput, @NonNull TextInputEditText passwordInput, @NonNull TextView errorText, @NonNull ProgressBar progressBar, @NonNull Button loginButton, @NonNull Button googleButton, @NonNull Button facebookButton, @NonNull Button forgotPasswordButton) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.errorText = errorText;
    this.progressBar = progressBar;
    this.loginButton = loginButton;
    this.googleButton = googleButton;
    this.facebookButton = facebookButton;
    this.forgotPasswordButton = forgotPasswordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by addView after inflation, never by the inflater. Passing true
    // with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the ID being looked up, so a break leaves it pointing at
    // the first missing view. With eight lookups, one absent email_input is reported even if later
    // views are also missing, because the search stops at the first miss.
    missingId: {
      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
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

      id = R.id.login_submit_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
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

      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      // Constructor arguments are positional, and several share the Button type. Their order must
      // match the constructor's parameter list, or buttons would be silently swapped.
      return new FragmentLoginBinding((LinearLayout) rootView, emailInput, passwordInput, errorText, progressBar, loginButton, googleButton, facebookButton, forgotPasswordButton);
    }
    // For example, if only forgot_password_button is absent, all seven earlier lookups succeed, id
    // holds R.id.forgot_password_button, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
