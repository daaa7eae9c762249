/*
 * Binds a RelativeLayout row holding an icon image and two text views. Only bind is provided: it
 * looks up the children by numeric ids in the order icon, label, date. It either returns the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final TextView labelTextView;

    @NonNull
    public final TextView dateTextView;

    private IconTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImageView,
            @NonNull TextView labelTextView, @NonNull TextView dateTextView) {
        this.rootView = rootView;
        this.iconImageView = iconImageView;
        this.labelTextView = labelTextView;
        this.dateTextView = dateTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextBinding bind(@NonNull View rootView) {
        // The ids are literals, not R constants, so they must match the ids the layout assigns.
        // After a failed lookup, id still holds the literal that missed, and the message names it.
        int id = 2131296775;
        ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
        if (iconImageView != null) {
            id = 2131297403;
            TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
            if (labelTextView != null) {
                id = 2131297456;
                TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
                if (dateTextView != null) {
                    // The root is cast to RelativeLayout only after all three children are found,
                    // so a wrong root type surfaces last.
                    return new IconTextBinding((RelativeLayout) rootView, iconImageView, labelTextView, dateTextView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
