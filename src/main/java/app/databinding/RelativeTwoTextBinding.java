/*
 * Binds a RelativeLayout that holds a primary and a secondary text view; ProgressListBinding also
 * uses it as the nested binding for its included header. bind casts the root, then looks up
 * primary_text_view and secondary_text_view in that order. It either builds the binding or throws
 * a NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class RelativeTwoTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final TextView primaryTextView;

    @NonNull
    public final TextView secondaryTextView;

    private RelativeTwoTextBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout containerLayout, @NonNull TextView primaryTextView,
            @NonNull TextView secondaryTextView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeTwoTextBinding bind(@NonNull View rootView) {
        // Casting first means a wrong root type fails with a ClassCastException before any lookup.
        RelativeLayout containerLayout = (RelativeLayout) rootView;
        int id = R.id.primary_text_view;
        TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
        if (primaryTextView != null) {
            id = R.id.secondary_text_view;
            TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryTextView != null) {
                return new RelativeTwoTextBinding(containerLayout, containerLayout, primaryTextView, secondaryTextView);
            }
        }
        // If primary_text_view is found but secondary_text_view is not, id is
        // R.id.secondary_text_view here and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
