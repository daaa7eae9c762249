/*
 * Wraps an existing RelativeLayout without looking up any children, exposing it both through
 * getRoot and as containerLayout. bind is the only way to create an instance.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeRootBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout containerLayout;

    private RelativeRootBinding(@NonNull RelativeLayout rootView,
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
    public static RelativeRootBinding bind(@NonNull View rootView) {
        // Null is rejected with an NPE whose message is rootView; any view that is not a
        // RelativeLayout fails at the cast that follows.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RelativeRootBinding((RelativeLayout) rootView, (RelativeLayout) rootView);
    }
}
