/*
 * Binds the progress layout: a title, a value, a remaining text, a RoundCornerProgressBar and an
 * info icon. The public field names differ from the layout ids: the text ids carry a progress_
 * prefix, and the bar's id is progress_bar_view. bind resolves them in field order and constructs
 * the binding only when all five exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cyvavan.app.R;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView remaining;

  @NonNull
  public final RoundCornerProgressBar progressBar;

  @NonNull
  public final ImageView infoButton;

  private ProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView value, @NonNull TextView remaining, @NonNull RoundCornerProgressBar progressBar, @NonNull ImageView infoButton) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
    this.remaining = remaining;
    this.progressBar = progressBar;
    this.infoButton = infoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the result is the layout root. With attachToParent true, the
    // root is added afterwards with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.progress_value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.progress_remaining;
      TextView remaining = ViewBindings.findChildViewById(rootView, id);
      if (remaining == null) {
        break missingId;
      }

      // This id is separate from the progress_bar id looked up by ProgressLayoutBinding; the two
      // are distinct R.id entries.
      id = R.id.progress_bar_view;
      RoundCornerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ProgressBinding((LinearLayout) rootView, title, value, remaining, progressBar, infoButton);
    }
    // Reached only by a break, when id holds the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
