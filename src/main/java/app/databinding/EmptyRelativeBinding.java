/*
 * Wraps an already built RelativeLayout without looking up any children, exposing it both as the
 * root and as containerLayout. Only bind is offered, so the caller supplies the view.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyRelativeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout containerLayout;

    private EmptyRelativeBinding(@NonNull RelativeLayout rootView,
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
    public static EmptyRelativeBinding bind(@NonNull View rootView) {
        // Null is rejected with an NPE whose message is rootView, before the cast. A non-null view
        // that is not a RelativeLayout fails at the cast with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new EmptyRelativeBinding((RelativeLayout) rootView, (RelativeLayout) rootView);
    }
}
