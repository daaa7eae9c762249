/*
 * Wraps a ready-made RelativeLayout without looking up any children. The same object is stored as
 * both the root and containerLayout, and only bind creates instances.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlainRelativeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout containerLayout;

    private PlainRelativeBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout containerLayout) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlainRelativeBinding bind(@NonNull View rootView) {
        // Null gets an NPE with the message rootView; a view of another type fails at the
        // RelativeLayout cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PlainRelativeBinding((RelativeLayout) rootView, (RelativeLayout) rootView);
    }
}
