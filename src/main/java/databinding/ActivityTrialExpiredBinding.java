/*
 * Gives typed access to the activity_trial_expired layout: a subtitle text view and two buttons
 * inside a LinearLayout root. Code either calls inflate to build the view tree or calls bind on an
 * existing root, then reads the public fields. Both paths go through bind's ID checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class ActivityTrialExpiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final Button logoutButton;

  /**
   * Looked up by the plain ID button, which is separate from logoutButton's logout_button.
   */
  @NonNull
  public final Button button;

  private ActivityTrialExpiredBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleTextView, @NonNull Button logoutButton, @NonNull Button button) {
    this.rootView = rootView;
    this.subtitleTextView = subtitleTextView;
    this.logoutButton = logoutButton;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrialExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrialExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params suited to parent
    // without being added to it yet.
    View root = inflater.inflate(R.layout.activity_trial_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrialExpiredBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block. The block ends in a return once all three views
    // are found, so the code after it runs only on a failure.
    missingId: {
      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ActivityTrialExpiredBinding((LinearLayout) rootView, subtitleTextView, logoutButton, button);
    }
    // The resource name, not the integer, goes into the message, and the failure is reported as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
