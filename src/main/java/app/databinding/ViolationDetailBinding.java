/*
 * Binds the violation detail form: three read-only texts (title, time, description), two editable
 * comment fields, an error text, and cancel and save buttons. inflate creates the tree from the
 * violation_detail layout and passes it to bind. bind resolves the eight children in declaration
 * order and builds an immutable holder. No values are read or written here. Callers fill the texts
 * and read the EditText contents through these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class ViolationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView descriptionText;

  /**
   * The two comment fields are EditText, unlike the other texts here, so they are the only views
   * in this binding that accept typing.
   */
  @NonNull
  public final EditText driverComment;

  @NonNull
  public final EditText managerComment;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  /**
   * Private, so all eight references have passed bind's null checks.
   */
  private ViolationDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView timeText, @NonNull TextView descriptionText, @NonNull EditText driverComment, @NonNull EditText managerComment, @NonNull TextView errorText, @NonNull Button cancelButton, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.timeText = timeText;
    this.descriptionText = descriptionText;
    this.driverComment = driverComment;
    this.managerComment = managerComment;
    this.errorText = errorText;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViolationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViolationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout parameters. Attaching is
    // left to the explicit step that follows.
    View root = inflater.inflate(R.layout.violation_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViolationDetailBinding bind(@NonNull View rootView) {
    int id;
    // The search order matters only when several IDs are absent: the exception names the first
    // absent one in this sequence. For example, if both driver_comment and save_button are absent,
    // driver_comment is reported.
    missingId: {
      id = R.id.violation_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.violation_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.violation_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.driver_comment;
      EditText driverComment = ViewBindings.findChildViewById(rootView, id);
      if (driverComment == null) {
        break missingId;
      }

      id = R.id.manager_comment;
      EditText managerComment = ViewBindings.findChildViewById(rootView, id);
      if (managerComment == null) {
        break missingId;
      }

      id = R.id.violation_error;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a LinearLayout root carrying all
      // eight IDs.
      return new ViolationDetailBinding((LinearLayout) rootView, titleText, timeText, descriptionText, driverComment, managerComment, errorText, cancelButton, saveButton);
    }
    // getResourceName turns the failed ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
