/*
 * Binds the main_screen layout, a CoordinatorLayout root. Its children are a title and subtitle, a
 * download progress bar with a status line, a fragment container, two Lottie animation views, a
 * main layout, an error layout with a retry button, and an info scroll view with three text views.
 * The inflate overloads build the layout and pass its root to bind. bind resolves fourteen
 * children one after another and only then calls the private constructor, so every public field of
 * a returned binding is non-null. The first child that cannot be found ends the chain with a
 * NullPointerException naming its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvavan.app.views.CardDownloadProgressBar;
import com.cyvavan.app.R;

public final class MainScreenBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView subtitleTextView;

    /**
     * Typed as the app's own progress view; the lookup returns whatever view carries the
     * downloadProgressBar id, so a view of another type there fails with a ClassCastException
     * rather than the missing-view error.
     */
    @NonNull
    public final CardDownloadProgressBar downloadProgressBar;

    @NonNull
    public final TextView statusTextView;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * One of two separate LottieAnimationView references resolved from different ids; bind treats
     * both as required.
     */
    @NonNull
    public final LottieAnimationView loadingAnimationView;

    @NonNull
    public final LottieAnimationView loadingProgressView;

    /**
     * mainLayout and errorLayout are both required children held side by side; this class does not
     * switch between them.
     */
    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final RelativeLayout errorLayout;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final ScrollView infoScrollView;

    @NonNull
    public final TextView descriptionTextView;

    /**
     * Resolved from the secondary_text id, the same id that ButtonPanelBinding uses for its
     * secondaryTextView, so main_screen must give this view that id.
     */
    @NonNull
    public final TextView trainingIndexTextView;

    @NonNull
    public final TextView fileCountTextView;

    /**
     * Private; takes the root plus fourteen views in the same order bind passes them, and stores
     * them unchanged.
     */
    private MainScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView titleTextView,
            @NonNull TextView subtitleTextView,
            @NonNull CardDownloadProgressBar downloadProgressBar,
            @NonNull TextView statusTextView,
            @NonNull FrameLayout fragmentContainer,
            @NonNull LottieAnimationView loadingAnimationView,
            @NonNull LottieAnimationView loadingProgressView,
            @NonNull RelativeLayout mainLayout,
            @NonNull RelativeLayout errorLayout,
            @NonNull Button retryButton,
            @NonNull ScrollView infoScrollView,
            @NonNull TextView descriptionTextView,
            @NonNull TextView trainingIndexTextView,
            @NonNull TextView fileCountTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.downloadProgressBar = downloadProgressBar;
        this.statusTextView = statusTextView;
        this.fragmentContainer = fragmentContainer;
        this.loadingAnimationView = loadingAnimationView;
        this.loadingProgressView = loadingProgressView;
        this.mainLayout = mainLayout;
        this.errorLayout = errorLayout;
        this.retryButton = retryButton;
        this.infoScrollView = infoScrollView;
        this.descriptionTextView = descriptionTextView;
        this.trainingIndexTextView = trainingIndexTextView;
        this.fileCountTextView = fileCountTextView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attaching is requested, it happens before bind, so bind sees the same tree either way;
     * parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater apply layout params derived from
        // parent to the root.
        View root = inflater.inflate(R.layout.main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        // Each step reassigns id before its lookup. If the first ten views are found and
        // infoScrollView is not, id equals R.id.infoScrollView at the throw and the last three
        // lookups are skipped.
        int id = R.id.titleTextView;
        TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
        if (titleTextView != null) {
            id = R.id.subtitleTextView;
            TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView != null) {
                id = R.id.downloadProgressBar;
                CardDownloadProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
                if (downloadProgressBar != null) {
                    id = R.id.statusTextView;
                    TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
                    if (statusTextView != null) {
                        id = R.id.fragmentContainer;
                        FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
                        if (fragmentContainer != null) {
                            id = R.id.loadingAnimationView;
                            LottieAnimationView loadingAnimationView = ViewBindings.findChildViewById(rootView, id);
                            if (loadingAnimationView != null) {
                                id = R.id.loadingProgressView;
                                LottieAnimationView loadingProgressView = ViewBindings.findChildViewById(rootView, id);
                                if (loadingProgressView != null) {
                                    id = R.id.mainLayout;
                                    RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (mainLayout != null) {
                                        id = R.id.errorLayout;
                                        RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (errorLayout != null) {
                                            id = R.id.retryButton;
                                            Button retryButton = ViewBindings.findChildViewById(rootView, id);
                                            if (retryButton != null) {
                                                id = R.id.infoScrollView;
                                                ScrollView infoScrollView = ViewBindings.findChildViewById(rootView, id);
                                                if (infoScrollView != null) {
                                                    id = R.id.descriptionTextView;
                                                    TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
                                                    if (descriptionTextView != null) {
                                                        // A miss at this step keeps id at secondary_text, so
                                                        // the error message reports that name rather than
                                                        // one based on trainingIndexTextView.
                                                        id = R.id.secondary_text;
                                                        TextView trainingIndexTextView = ViewBindings.findChildViewById(rootView, id);
                                                        if (trainingIndexTextView != null) {
                                                            id = R.id.fileCountTextView;
                                                            TextView fileCountTextView = ViewBindings.findChildViewById(rootView, id);
                                                            if (fileCountTextView != null) {
                                                                // All fourteen children have been resolved. The root
                                                                // is cast to CoordinatorLayout only now, so a wrong
                                                                // root type surfaces after every lookup passes.
                                                                return new MainScreenBinding((CoordinatorLayout) rootView,
                                                                        titleTextView,
                                                                        subtitleTextView,
                                                                        downloadProgressBar,
                                                                        statusTextView,
                                                                        fragmentContainer,
                                                                        loadingAnimationView,
                                                                        loadingProgressView,
                                                                        mainLayout,
                                                                        errorLayout,
                                                                        retryButton,
                                                                        infoScrollView,
                                                                        descriptionTextView,
                                                                        trainingIndexTextView,
                                                                        fileCountTextView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the stored id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
