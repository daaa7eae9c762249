/*
 * Gives typed, final access to the views of the dropdown_form layout. These are the root, three
 * TextInputLayout fields, three dropdown text views, a text view, a fragment container and an
 * optional divider. inflate creates the layout, optionally attaches it, and passes the root to
 * bind. bind reads the root and the optional divider first. It then checks the eight required
 * children in order, returning a binding or throwing for the first one missing. contentLayout and
 * rootLayout refer to the same root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvavan.app.R;

public final class DropdownFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The same object as rootLayout: the root view cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The only field that may be null; callers must check it before use.
   */
  @Nullable
  public final MaterialDivider divider;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final TextInputLayout thirdLayout;

  @NonNull
  public final MaterialAutoCompleteTextView firstDropdown;

  @NonNull
  public final MaterialAutoCompleteTextView secondDropdown;

  @NonNull
  public final MaterialAutoCompleteTextView thirdDropdown;

  /**
   * Filled from the child with id titleText.
   */
  @NonNull
  public final TextView footerText;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private DropdownFormBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @Nullable MaterialDivider divider,
      @NonNull TextInputLayout firstLayout, @NonNull TextInputLayout secondLayout,
      @NonNull TextInputLayout thirdLayout, @NonNull MaterialAutoCompleteTextView firstDropdown,
      @NonNull MaterialAutoCompleteTextView secondDropdown,
      @NonNull MaterialAutoCompleteTextView thirdDropdown, @NonNull TextView footerText,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstDropdown = firstDropdown;
    this.secondDropdown = secondDropdown;
    this.thirdDropdown = thirdDropdown;
    this.footerText = footerText;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DropdownFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs, while parent
    // still supplies its layout params; attaching is done afterwards only on request.
    View root = inflater.inflate(R.layout.dropdown_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because the divider lookup does not assign id, a missing divider never triggers the exception
   * or appears in its message. Each later lookup does set id, so the first null among the eight
   * names its child. For example, a missing secondDropdown leaves id at R.id.secondDropdown, and
   * thirdDropdown and the two later lookups are skipped.
   */
  @NonNull
  public static DropdownFormBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The divider is optional, so it is not checked.
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, R.id.dropdownDivider);

      id = R.id.firstInputLayout;
      // Searching with id rather than the constant gives the same result, because id was set on
      // the line before. Keep each assignment with its lookup if the order changes, or the error
      // will name the wrong child.
      TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.secondInputLayout;
      TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.thirdInputLayout;
      TextInputLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.firstDropdown;
      MaterialAutoCompleteTextView firstDropdown = ViewBindings.findChildViewById(rootView, id);
      if (firstDropdown == null) {
        break missingId;
      }

      id = R.id.secondDropdown;
      MaterialAutoCompleteTextView secondDropdown = ViewBindings.findChildViewById(rootView, id);
      if (secondDropdown == null) {
        break missingId;
      }

      id = R.id.thirdDropdown;
      MaterialAutoCompleteTextView thirdDropdown = ViewBindings.findChildViewById(rootView, id);
      if (thirdDropdown == null) {
        break missingId;
      }

      id = R.id.titleText;
      // Searched under R.id.titleText, so a missing footerText is reported under the name
      // titleText.
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.dropdownFragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new DropdownFormBinding((ConstraintLayout) rootView, contentLayout, divider,
          firstLayout, secondLayout, thirdLayout, firstDropdown, secondDropdown, thirdDropdown,
          footerText, fragmentContainer);
    }
    // Only reached through a break, so id holds the failed required lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
