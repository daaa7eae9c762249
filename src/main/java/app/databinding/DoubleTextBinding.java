/*
 * Binds double_text_layout, a LinearLayout root with two required TextViews, into an immutable
 * holder. Both inflate overloads funnel into bind. bind looks up the two TextViews in turn and
 * builds the holder only when both exist; otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class DoubleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFirstBlackLine;

  @NonNull
  public final TextView tvSecondBlackLine;

  private DoubleTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFirstBlackLine, @NonNull TextView tvSecondBlackLine) {
    this.rootView = rootView;
    this.tvFirstBlackLine = tvFirstBlackLine;
    this.tvSecondBlackLine = tvSecondBlackLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.double_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_first_black_line;
      // ViewBindings.findChildViewById searches the root's descendants but skips the root itself,
      // so a TextView used as the layout root would not match.
      TextView tvFirstBlackLine = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstBlackLine == null) {
        break missingId;
      }

      id = R.id.tv_second_black_line;
      TextView tvSecondBlackLine = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondBlackLine == null) {
        break missingId;
      }

      // The field names follow the ids with underscores turned to camel case (tv_first_black_line
      // becomes tvFirstBlackLine). Renaming an id in the layout therefore breaks the lookup above.
      return new DoubleTextBinding((LinearLayout) rootView, tvFirstBlackLine, tvSecondBlackLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
