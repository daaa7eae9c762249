/*
 * Binds the risk_score_header layout, a LinearLayout root containing an ImageButton with id
 * help_button. bind looks the button up under the root and returns a binding holding it, or throws
 * a NullPointerException naming the id; both inflate overloads end there.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class RiskScoreHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton helpButton;

  private RiskScoreHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton helpButton) {
    this.rootView = rootView;
    this.helpButton = helpButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RiskScoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RiskScoreHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false, so inflate returns the root; the optional addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.risk_score_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RiskScoreHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.help_button;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      return new RiskScoreHeaderBinding((LinearLayout) rootView, helpButton);
    }
    // Reached only via break, with id left at help_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
