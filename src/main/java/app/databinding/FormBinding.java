/*
 * Gives typed, final access to the views of the form layout: a submit button, input fields, their
 * TextInputLayout wrappers, a progress bar, a scroll view, a message text and a LinearLayout. Two
 * inflate overloads lead to bind, one without a parent and one with an optional parent it can
 * attach to. bind checks fifteen children in a fixed order and takes the root itself as
 * contentContainer. It returns a binding, or throws naming the first missing child. The binding
 * keeps references only, and contentContainer is the same object as rootLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvavan.app.R;

public final class FormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final Button submitButton;

  /**
   * Each input field and each TextInputLayout is looked up on its own; the binding does not check
   * that an input sits inside the matching layout.
   */
  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputEditText notesInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout notesLayout;

  /**
   * The same view as rootLayout: the root cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextInputEditText ietPassword;

  @NonNull
  public final TextInputEditText ietConfirmPassword;

  @NonNull
  public final LinearLayout swRegisterConfirmForm;

  private FormBinding(@NonNull FrameLayout rootLayout, @NonNull Button submitButton,
      @NonNull TextInputEditText nameInput, @NonNull TextInputEditText emailInput,
      @NonNull TextInputEditText phoneInput, @NonNull TextInputEditText notesInput,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputLayout phoneLayout, @NonNull TextInputLayout notesLayout,
      @NonNull FrameLayout contentContainer, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull TextView messageText,
      @NonNull TextInputEditText ietPassword, @NonNull TextInputEditText ietConfirmPassword,
      @NonNull LinearLayout swRegisterConfirmForm) {
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.notesInput = notesInput;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.notesLayout = notesLayout;
    this.contentContainer = contentContainer;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.messageText = messageText;
    this.ietPassword = ietPassword;
    this.ietConfirmPassword = ietConfirmPassword;
    this.swRegisterConfirmForm = swRegisterConfirmForm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params and is not attached; false keeps addView
    // from being called on null.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called without a check.
   */
  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root rather than parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written and end at the first null. id is assigned just before each
   * search, so it names the child that failed. For example, if the first eight children are found
   * but notesLayout is not, id is R.id.notesLayout, and progressBar and the six lookups after it
   * never run.
   */
  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, R.id.submitButton);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, R.id.nameInput);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, R.id.emailInput);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, R.id.phoneInput);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.notesInput;
      TextInputEditText notesInput = ViewBindings.findChildViewById(rootView, R.id.notesInput);
      if (notesInput == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, R.id.nameLayout);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, R.id.emailLayout);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, R.id.phoneLayout);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      TextInputLayout notesLayout = ViewBindings.findChildViewById(rootView, R.id.notesLayout);
      if (notesLayout == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups. A root that is not a FrameLayout passes the
      // nine checks above and then throws ClassCastException here, before progressBar is searched.
      FrameLayout contentContainer = (FrameLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.ietPassword;
      TextInputEditText ietPassword = ViewBindings.findChildViewById(rootView, R.id.ietPassword);
      if (ietPassword == null) {
        break missingId;
      }

      id = R.id.ietConfirmPassword;
      TextInputEditText ietConfirmPassword = ViewBindings.findChildViewById(rootView, R.id.ietConfirmPassword);
      if (ietConfirmPassword == null) {
        break missingId;
      }

      id = R.id.swRegisterConfirmForm;
      LinearLayout swRegisterConfirmForm = ViewBindings.findChildViewById(rootView, R.id.swRegisterConfirmForm);
      if (swRegisterConfirmForm == null) {
        break missingId;
      }

      // Fifteen looked-up children plus the root fill the sixteen public fields; rootLayout and
      // contentContainer receive the same root object.
      return new FormBinding((FrameLayout) rootView, submitButton, nameInput, emailInput, phoneInput,
          notesInput, nameLayout, emailLayout, phoneLayout, notesLayout, contentContainer,
          progressBar, scrollView, messageText, ietPassword, ietConfirmPassword, swRegisterConfirmForm);
    }
    // Only a break leads here, so id always names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
