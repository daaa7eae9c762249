/*
 * Binds a RelativeLayout holding two text views, a caption and a detail, found by numeric literal
 * ids. Only bind exists: it casts the root first, then looks up the caption and the detail. It
 * throws a NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeCaptionPairBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final TextView captionTextView;

    @NonNull
    public final TextView detailTextView;

    private RelativeCaptionPairBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout containerLayout, @NonNull TextView captionTextView,
            @NonNull TextView detailTextView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.captionTextView = captionTextView;
        this.detailTextView = detailTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeCaptionPairBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root of another type fails with a
        // ClassCastException before either text view is searched.
        RelativeLayout containerLayout = (RelativeLayout) rootView;
        // The ids are numeric literals, not R constants, and must match the layout's ids; on a
        // miss, id holds the literal that failed.
        int id = 2131297385;
        TextView captionTextView = ViewBindings.findChildViewById(rootView, id);
        if (captionTextView != null) {
            id = 2131297386;
            TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
            if (detailTextView != null) {
                // The root is passed twice, once as the root and once as containerLayout.
                return new RelativeCaptionPairBinding(containerLayout, containerLayout, captionTextView, detailTextView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
