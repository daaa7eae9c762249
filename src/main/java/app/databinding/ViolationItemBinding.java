/*
 * Binds one violation row in a list: a container plus time, title, detail and severity texts,
 * under a FrameLayout root. inflate creates the view tree from the violation_item layout and hands
 * it to bind, which finds each child by ID and throws on the first one absent. Each row inflates
 * and binds separately, so each instance refers only to its own row's views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class ViolationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView severityText;

  /**
   * Private, so an instance exists only after all five children were found.
   */
  private ViolationItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull TextView timeText, @NonNull TextView titleText, @NonNull TextView detailText, @NonNull TextView severityText) {
    this.rootView = rootView;
    this.container = container;
    this.timeText = timeText;
    this.titleText = titleText;
    this.detailText = detailText;
    this.severityText = severityText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, which callers add to a list or parent.
    return rootView;
  }

  @NonNull
  public static ViolationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViolationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so that addView below is the only place the row joins a parent.
    View root = inflater.inflate(R.layout.violation_item, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViolationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container ID is shared by name with other layouts. The search stays inside rootView,
      // so it finds this row's own container.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.severity_text;
      TextView severityText = ViewBindings.findChildViewById(rootView, id);
      if (severityText == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root. Any other root type throws ClassCastException after all
      // the lookups have succeeded.
      return new ViolationItemBinding((FrameLayout) rootView, container, timeText, titleText, detailText, severityText);
    }
    // Only reached by a break, so id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
