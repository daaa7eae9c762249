/*
 * Inflates the fragment_pairing layout and holds its single start button. inflate builds the tree
 * and calls bind. bind finds start_button by ID among the root's descendants, casts the root to
 * LinearLayout and returns the holder. If the button is absent, it throws a NullPointerException
 * naming the ID.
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

public final class FragmentPairingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button startButton;

  private FragmentPairingBinding(@NonNull LinearLayout rootView, @NonNull Button startButton) {
    this.rootView = rootView;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach. The parent only supplies layout parameters, and addView
    // below attaches the view when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairingBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a failure always reports start_button. The labelled block keeps the
    // same break-and-report shape as the larger bindings.
    missingId: {
      id = R.id.start_button;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      return new FragmentPairingBinding((LinearLayout) rootView, startButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
