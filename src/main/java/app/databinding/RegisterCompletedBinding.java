/*
 * Binds the register_completed layout, whose LinearLayout root must contain a Button with id
 * button_login. RegisterSuccessBinding uses the same button id, so one R.id entry serves both
 * layouts. bind resolves the button and throws a NullPointerException naming the id when it is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class RegisterCompletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLogin;

  private RegisterCompletedBinding(@NonNull LinearLayout rootView, @NonNull Button buttonLogin) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflate never attaches here, so it yields the inflated root. Attaching via addView happens
    // only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.register_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterCompletedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_login;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      return new RegisterCompletedBinding((LinearLayout) rootView, buttonLogin);
    }
    // Builds the error message from the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
