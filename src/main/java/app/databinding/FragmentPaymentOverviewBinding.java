/*
 * Inflates the fragment_payment_overview layout and holds its list, progress bar, error area,
 * error text and retry button, under a FrameLayout root. inflate builds the tree and hands the
 * root to bind. bind looks up the five children by ID and returns an immutable holder, or throws a
 * NullPointerException naming the first ID it did not find. The holder only exposes the views;
 * switching between list, progress and error states is left to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class FragmentPaymentOverviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button retryButton;

  private FragmentPaymentOverviewBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull LinearLayout errorLayout, @NonNull TextView errorText, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is carried out by addView after inflation, not by the inflater. When it is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_payment_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentOverviewBinding bind(@NonNull View rootView) {
    int id;
    // id records each ID just before its lookup, so after a break it names the first missing
    // child. The order is recycler_view, progress_bar, error_layout, error_text, retry_button.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // errorLayout, errorText and retryButton are each searched from the root by their own ID,
      // not from inside errorLayout. Binding therefore succeeds wherever those views sit in the
      // tree.
      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Another root class throws a
      // ClassCastException here, after all lookups have passed.
      return new FragmentPaymentOverviewBinding((FrameLayout) rootView, recyclerView, progressBar, errorLayout, errorText, retryButton);
    }
    // getResourceName converts the failing integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
