/*
 * Binds the progress_list layout: a RelativeLayout root that holds a progress bar, an included
 * header bound through RelativeTwoTextBinding, and a RecyclerView. inflate builds the layout and
 * passes the root to bind. bind resolves the children in order and throws a NullPointerException
 * naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class ProgressListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The root itself, stored a second time under this name.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final RelativeTwoTextBinding includedHeader;

    @NonNull
    public final RecyclerView recyclerView;

    private ProgressListBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout containerLayout,
            @NonNull RelativeTwoTextBinding includedHeader,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.containerLayout = containerLayout;
        this.includedHeader = includedHeader;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.progress_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressListBinding bind(@NonNull View rootView) {
        int id = R.id.list_progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            // The cast runs after the progress bar is found and before the header lookup, so a
            // root of the wrong type fails here with a ClassCastException.
            RelativeLayout containerLayout = (RelativeLayout) rootView;
            id = R.id.included_header;
            View includedHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (includedHeaderView != null) {
                // The header view must itself be a RelativeLayout with primary_text_view and
                // secondary_text_view children. Otherwise RelativeTwoTextBinding.bind throws its
                // own exception, which names the header's absent child rather than an id from this
                // layout.
                RelativeTwoTextBinding includedHeader = RelativeTwoTextBinding.bind(includedHeaderView);
                id = R.id.list_recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // containerLayout fills both the root slot and the container slot.
                    return new ProgressListBinding(containerLayout, progressBar, containerLayout, includedHeader, recyclerView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
