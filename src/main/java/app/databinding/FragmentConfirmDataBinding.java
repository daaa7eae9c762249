/*
 * Inflates the fragment_confirm_data layout and holds typed references to its device text, error
 * text, progress bar and pair button. Both inflate overloads build the view tree and then pass its
 * root to bind. bind can also be called alone on a tree that already exists. bind looks up each
 * child by ID among the root's descendants and returns one immutable holder only when all four are
 * found. Otherwise it throws a NullPointerException that names the first ID it could not find.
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

public final class FragmentConfirmDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button pairButton;

  private FragmentConfirmDataBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceText, @NonNull TextView errorText, @NonNull ProgressBar progressBar, @NonNull Button pairButton) {
    this.rootView = rootView;
    this.deviceText = deviceText;
    this.errorText = errorText;
    this.progressBar = progressBar;
    this.pairButton = pairButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach the view. parent is passed only so the root gets
    // layout parameters from it, and attaching is done by addView below. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_confirm_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first missing view. Lookups run in the order device_text, error_text,
    // progress_bar, pair_button, and nothing after the first miss is searched.
    missingId: {
      id = R.id.device_text;
      TextView deviceText = ViewBindings.findChildViewById(rootView, id);
      if (deviceText == null) {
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

      id = R.id.pair_button;
      Button pairButton = ViewBindings.findChildViewById(rootView, id);
      if (pairButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose root is another class fails here with a
      // ClassCastException even when all four children exist.
      return new FragmentConfirmDataBinding((LinearLayout) rootView, deviceText, errorText, progressBar, pairButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
