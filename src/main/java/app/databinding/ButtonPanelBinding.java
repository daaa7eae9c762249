/*
 * Holds typed references to the views of the button_panel layout: four buttons, a card, a status
 * image, a progress indicator and five text views under a ConstraintLayout root. The inflate
 * overloads build the layout and hand its root to bind. bind looks up every required child by id
 * in a fixed order and only then calls the private constructor, so a returned instance never has a
 * null field. If a child cannot be found, bind stops at that child and throws a
 * NullPointerException naming its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvavan.app.R;

/**
 * Instances do not change after bind: callers reach the views through the public final fields and
 * the root through getRoot.
 */
public final class ButtonPanelBinding implements ViewBinding {
    /**
     * Private and typed as ConstraintLayout; bind casts the given root to this type only after all
     * twelve children are found, so a root of another type fails with a ClassCastException at that
     * last step.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final Button fifthButton;

    @NonNull
    public final Button shareButton;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final ImageView statusImageView;

    @NonNull
    public final ProgressBar progressIndicator;

    @NonNull
    public final TextView primaryTextView;

    /**
     * Filled from the secondary_text id rather than an id matching the field name, so the layout
     * must give this text view the secondary_text id.
     */
    @NonNull
    public final TextView secondaryTextView;

    @NonNull
    public final TextView leftStatTextView;

    @NonNull
    public final TextView centerStatTextView;

    @NonNull
    public final TextView rightStatTextView;

    /**
     * Private, so bind is the only caller; it stores the views as given without checking them and
     * relies on bind having rejected nulls.
     */
    private ButtonPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Button leftButton,
            @NonNull Button rightButton, @NonNull Button fifthButton, @NonNull Button shareButton,
            @NonNull CardView cardContainer, @NonNull ImageView statusImageView,
            @NonNull ProgressBar progressIndicator, @NonNull TextView primaryTextView,
            @NonNull TextView secondaryTextView, @NonNull TextView leftStatTextView,
            @NonNull TextView centerStatTextView, @NonNull TextView rightStatTextView) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.fifthButton = fifthButton;
        this.shareButton = shareButton;
        this.cardContainer = cardContainer;
        this.statusImageView = statusImageView;
        this.progressIndicator = progressIndicator;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.leftStatTextView = leftStatTextView;
        this.centerStatTextView = centerStatTextView;
        this.rightStatTextView = rightStatTextView;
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
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates button_panel and binds it. When attachToParent is true the root is added to parent
     * before binding, so parent must be non-null in that case.
     */
    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from
        // parent, while adding the root is left to the explicit step below.
        View root = inflater.inflate(R.layout.button_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind works on the same inflated tree whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static ButtonPanelBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, on failure, it still holds the id that was
        // not found. For example, if leftButton and rightButton are found but fifthButton is not,
        // id equals R.id.fifthButton when control reaches the throw.
        int id = R.id.leftButton;
        // A null result from findChildViewById sends control straight to the error path. If the
        // view under this id has a different type, the assignment fails with a ClassCastException
        // instead of the missing-view error.
        Button leftButton = ViewBindings.findChildViewById(rootView, id);
        if (leftButton != null) {
            id = R.id.rightButton;
            Button rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton != null) {
                id = R.id.fifthButton;
                Button fifthButton = ViewBindings.findChildViewById(rootView, id);
                if (fifthButton != null) {
                    id = R.id.shareButton;
                    Button shareButton = ViewBindings.findChildViewById(rootView, id);
                    if (shareButton != null) {
                        id = R.id.cardContainer;
                        CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
                        if (cardContainer != null) {
                            id = R.id.statusImageView;
                            ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
                            if (statusImageView != null) {
                                id = R.id.progressIndicator;
                                ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
                                if (progressIndicator != null) {
                                    id = R.id.primaryTextView;
                                    TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
                                    if (primaryTextView != null) {
                                        id = R.id.secondary_text;
                                        TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
                                        if (secondaryTextView != null) {
                                            id = R.id.leftStatTextView;
                                            TextView leftStatTextView = ViewBindings.findChildViewById(rootView, id);
                                            if (leftStatTextView != null) {
                                                id = R.id.centerStatTextView;
                                                TextView centerStatTextView = ViewBindings.findChildViewById(rootView, id);
                                                if (centerStatTextView != null) {
                                                    id = R.id.rightStatTextView;
                                                    TextView rightStatTextView = ViewBindings.findChildViewById(rootView, id);
                                                    if (rightStatTextView != null) {
                                                        // Reached only when all twelve lookups returned a
                                                        // view.
                                                        return new ButtonPanelBinding((ConstraintLayout) rootView,
                                                                leftButton,
                                                                rightButton,
                                                                fifthButton,
                                                                shareButton,
                                                                cardContainer,
                                                                statusImageView,
                                                                progressIndicator,
                                                                primaryTextView,
                                                                secondaryTextView,
                                                                leftStatTextView,
                                                                centerStatTextView,
                                                                rightStatTextView);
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
        // getResourceName turns the stored numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Views after the first absent one are never looked up, so each call reports a single
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
