/*
 * Binds the item_detail layout: a ConstraintLayout root with a title, a left and a right image,
 * and three text views for phone, status and email. The inflate overloads build the layout and
 * hand its root to bind. bind looks up the six children in declaration order and keeps the id of
 * each attempt, so the NullPointerException it throws names the first absent child. Only a fully
 * resolved set of views reaches the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

public final class ItemDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView detailItemTitleTextView;

    @NonNull
    public final ImageView detailItemLeftImageView;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final TextView phone;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView email;

    /**
     * Stores the views unchanged; bind is its only caller, and bind has already checked every
     * reference for null.
     */
    private ItemDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView detailItemTitleTextView,
            @NonNull ImageView detailItemLeftImageView,
            @NonNull ImageView iconRight,
            @NonNull TextView phone,
            @NonNull TextView statusText,
            @NonNull TextView email) {
        this.rootView = rootView;
        this.detailItemTitleTextView = detailItemTitleTextView;
        this.detailItemLeftImageView = detailItemLeftImageView;
        this.iconRight = iconRight;
        this.phone = phone;
        this.statusText = statusText;
        this.email = email;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
     */
    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent is dereferenced for addView, so callers passing true
     * must also pass a parent.
     */
    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from it
        // without attaching.
        View root = inflater.inflate(R.layout.item_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailBinding bind(@NonNull View rootView) {
        // Lookups run title, left image, right image, phone, status, email. If phone is absent, id
        // is R.id.phone at the throw, and the status and email lookups never run.
        int id = R.id.detail_item_title_text_view;
        TextView detailItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
        if (detailItemTitleTextView != null) {
            id = R.id.detail_item_left_image_view;
            ImageView detailItemLeftImageView = ViewBindings.findChildViewById(rootView, id);
            if (detailItemLeftImageView != null) {
                id = R.id.icon_right;
                ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
                if (iconRight != null) {
                    id = R.id.phone;
                    TextView phone = ViewBindings.findChildViewById(rootView, id);
                    if (phone != null) {
                        id = R.id.status_text;
                        TextView statusText = ViewBindings.findChildViewById(rootView, id);
                        if (statusText != null) {
                            id = R.id.email;
                            TextView email = ViewBindings.findChildViewById(rootView, id);
                            if (email != null) {
                                // The cast to ConstraintLayout runs only after all six children
                                // are found.
                                return new ItemDetailBinding((ConstraintLayout) rootView,
                                        detailItemTitleTextView,
                                        detailItemLeftImageView,
                                        iconRight,
                                        phone,
                                        statusText,
                                        email);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
