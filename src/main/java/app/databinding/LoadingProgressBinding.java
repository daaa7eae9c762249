/*
 * Binds the loading_progress layout: a LinearLayout root that contains a ConstraintLayout loading
 * area, a progress bar, a title and a subtitle. inflate builds the layout, attaches it if asked,
 * and passes the root to bind. bind resolves the four children in turn and throws a
 * NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class LoadingProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A child ConstraintLayout, separate from the LinearLayout root that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout loadingLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView subtitleTextView;

    private LoadingProgressBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout loadingLayout, @NonNull ProgressBar progressBar,
            @NonNull TextView titleTextView, @NonNull TextView subtitleTextView) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.progressBar = progressBar;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument inflate exists, so callers always choose the parent and the
     * attachment; attachToParent set to true needs a non-null parent.
     */
    @NonNull
    public static LoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingProgressBinding bind(@NonNull View rootView) {
        // The checks run loading_layout, progress_bar, title_text_view, subtitle_text_view. The
        // first null ends the chain with id still set to that id.
        int id = R.id.loading_layout;
        ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
        if (loadingLayout != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.title_text_view;
                TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
                if (titleTextView != null) {
                    id = R.id.subtitle_text_view;
                    TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleTextView != null) {
                        // The cast to LinearLayout is the last step, after all four lookups
                        // succeed.
                        return new LoadingProgressBinding((LinearLayout) rootView, loadingLayout, progressBar, titleTextView, subtitleTextView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
