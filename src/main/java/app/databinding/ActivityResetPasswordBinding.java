/*
 * Gives typed access to the form, hint, email field and its layout, the submit button and the
 * progress overlay of the activity_reset_password layout. inflate builds the tree and passes it to
 * bind. bind looks up all six children by id in a fixed order, binds the included progress layout
 * through its own binding class, and returns them together. If any child is missing, it throws,
 * naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout formContent;

  @NonNull
  public final TextView resetPasswordHint;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * The editable field is its own child with its own id, separate from emailLayout, so text is
   * read from this view and not from the layout.
   */
  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final Button submitButton;

  /**
   * A binding for the included progress layout rather than a view; its root is the child with id
   * progress_layout.
   */
  @NonNull
  public final ProgressLayoutBinding progressLayout;

  private ActivityResetPasswordBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout formContent, @NonNull TextView resetPasswordHint, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailEditText, @NonNull Button submitButton, @NonNull ProgressLayoutBinding progressLayout) {
    this.rootView = rootView;
    this.formContent = formContent;
    this.resetPasswordHint = resetPasswordHint;
    this.emailLayout = emailLayout;
    this.emailEditText = emailEditText;
    this.submitButton = submitButton;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and then adds the root by hand; if attachToParent is true and parent is
    // null, this throws.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // view. Later lookups are skipped, so only one missing id is ever reported.
    missingId: {
      id = R.id.form_content;
      LinearLayout formContent = ViewBindings.findChildViewById(rootView, id);
      if (formContent == null) {
        break missingId;
      }

      id = R.id.reset_password_hint;
      TextView resetPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordHint == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // ProgressLayoutBinding.bind checks the included layout's own children and throws in the
      // same way if one is missing.
      ProgressLayoutBinding binding_progressLayout = ProgressLayoutBinding.bind(progressLayout);

      // The root is cast to FrameLayout; a layout with any other root type fails here.
      return new ActivityResetPasswordBinding((FrameLayout) rootView, formContent, resetPasswordHint, emailLayout, emailEditText, submitButton, binding_progressLayout);
    }
    // Reached only through a break. For example, a missing submit_button produces a message ending
    // in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
