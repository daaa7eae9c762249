/*
 * Holds typed references to the views of the day type editor layout, with its included loading
 * layout as a nested binding. inflate builds the layout and hands its root to bind. bind looks up
 * each required view by id in a fixed order and throws at the first one that is absent, so a
 * binding that is returned never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.LoadingProgressBinding;
import com.cyvavan.app.R;

public final class ActivityDayTypeEditorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * The included loading layout, held as its own binding rather than as a plain View.
   */
  @NonNull
  public final LoadingProgressBinding loading;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RadioGroup dayTypeGroup;

  @NonNull
  public final RadioButton idleDay;

  @NonNull
  public final RadioButton sickDay;

  @NonNull
  public final RadioButton holiday;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button save;

  private ActivityDayTypeEditorBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull LoadingProgressBinding loading, @NonNull ImageView close, @NonNull RadioGroup dayTypeGroup,
      @NonNull RadioButton idleDay, @NonNull RadioButton sickDay, @NonNull RadioButton holiday,
      @NonNull Button cancel, @NonNull Button save) {
    this.rootView = rootView;
    this.content = content;
    this.loading = loading;
    this.close = close;
    this.dayTypeGroup = dayTypeGroup;
    this.idleDay = idleDay;
    this.sickDay = sickDay;
    this.holiday = holiday;
    this.cancel = cancel;
    this.save = save;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDayTypeEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayTypeEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is turned off even when attachToParent is true. This makes the call return the
    // layout's own root and not the parent, while the parent still supplies the layout params.
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_day_type_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDayTypeEditorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view that
    // is missing.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The found view is handed to LoadingProgressBinding.bind, which builds the nested binding
      // for the included layout.
      LoadingProgressBinding binding_loading = LoadingProgressBinding.bind(loading);

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dayTypeGroup;
      RadioGroup dayTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (dayTypeGroup == null) {
        break missingId;
      }

      id = R.id.idleDay;
      RadioButton idleDay = ViewBindings.findChildViewById(rootView, id);
      if (idleDay == null) {
        break missingId;
      }

      id = R.id.sickDay;
      RadioButton sickDay = ViewBindings.findChildViewById(rootView, id);
      if (sickDay == null) {
        break missingId;
      }

      id = R.id.holiday;
      RadioButton holiday = ViewBindings.findChildViewById(rootView, id);
      if (holiday == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityDayTypeEditorBinding((FrameLayout) rootView, content, binding_loading, close,
          dayTypeGroup, idleDay, sickDay, holiday, cancel, save);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
