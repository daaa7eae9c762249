/*
 * Binds the round_progress_stats layout: four text labels named first, third, fifth and seventh,
 * plus two RoundCornerProgressBar views, pbCalibration and pbDownload. bind looks them up in field
 * declaration order, which is not numeric label order, and builds the binding only when all six
 * are found. A missing view is reported by id through a NullPointerException, so every public
 * field of a returned binding is non-null.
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
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cyvavan.app.R;

public final class RoundProgressStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final RoundCornerProgressBar pbCalibration;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final RoundCornerProgressBar pbDownload;

  private RoundProgressStatsBinding(@NonNull LinearLayout rootView, @NonNull TextView fifthLabel, @NonNull TextView seventhLabel, @NonNull TextView firstLabel, @NonNull RoundCornerProgressBar pbCalibration, @NonNull TextView thirdLabel, @NonNull RoundCornerProgressBar pbDownload) {
    this.rootView = rootView;
    this.fifthLabel = fifthLabel;
    this.seventhLabel = seventhLabel;
    this.firstLabel = firstLabel;
    this.pbCalibration = pbCalibration;
    this.thirdLabel = thirdLabel;
    this.pbDownload = pbDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundProgressStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundProgressStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false makes inflate return the layout root rather than parent. The root is added by
    // hand only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.round_progress_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundProgressStatsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run fifth, seventh, first, calibration bar, third, download bar, and the first one
    // that fails decides the message. For example, if both first_label and third_label are absent,
    // the error names first_label.
    missingId: {
      id = R.id.fifth_label;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.seventh_label;
      TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.pb_calibration;
      RoundCornerProgressBar pbCalibration = ViewBindings.findChildViewById(rootView, id);
      if (pbCalibration == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.pb_download;
      RoundCornerProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups and are all non-null here. The
      // root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new RoundProgressStatsBinding((LinearLayout) rootView, fifthLabel, seventhLabel, firstLabel, pbCalibration, thirdLabel, pbDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
