/*
 * Builds the survey screen's view tree and keeps direct references to its toolbar, content frame,
 * web view and progress bar, so callers never search for them again. Both inflate overloads end in
 * bind. bind looks up each required child by ID in a fixed order and wraps them with the root in
 * an immutable instance. bind also works on a view tree that was inflated elsewhere. If any child
 * cannot be found, the lookup stops and an exception names that resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class SurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final WebView wvSurvey;

  @NonNull
  public final ProgressBar pbSurvey;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private SurveyBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout content, @NonNull WebView wvSurvey, @NonNull ProgressBar pbSurvey) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.content = content;
    this.wvSurvey = wvSurvey;
    this.pbSurvey = pbSurvey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached. The parent only supplies layout parameters, and
    // attaching happens once, explicitly, below.
    View root = inflater.inflate(R.layout.survey, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. Breaking out of the block therefore leaves
    // id at the first ID that was not found, and that is the ID the error message reports.
    missingId: {
      id = R.id.survey_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.survey_content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.survey_web_view;
      WebView wvSurvey = ViewBindings.findChildViewById(rootView, id);
      if (wvSurvey == null) {
        break missingId;
      }

      id = R.id.survey_progress;
      ProgressBar pbSurvey = ViewBindings.findChildViewById(rootView, id);
      if (pbSurvey == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // even when all the children are present.
      return new SurveyBinding((LinearLayout) rootView, toolbar, content, wvSurvey, pbSurvey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
