/*
 * Binds a chart-and-list layout whose root is a NestedScrollView, exposing a card container, a
 * RecyclerView, the chart view and one text view. inflate builds the layout from a numeric layout
 * id and passes the root to bind. bind checks each child in turn and constructs the binding only
 * when all of them are present; otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvavan.app.views.CyvavanChart;
import com.cyvavan.app.R;

public final class ChartListBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final CardView cardContainer;

    /**
     * The same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView seriesListView;

    @NonNull
    public final CyvavanChart chartView;

    @NonNull
    public final TextView qtSeparatorTextView;

    private ChartListBinding(@NonNull NestedScrollView rootView,
            @NonNull CardView cardContainer, @NonNull NestedScrollView scrollView,
            @NonNull RecyclerView seriesListView, @NonNull CyvavanChart chartView,
            @NonNull TextView qtSeparatorTextView) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.scrollView = scrollView;
        this.seriesListView = seriesListView;
        this.chartView = chartView;
        this.qtSeparatorTextView = qtSeparatorTextView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChartListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent so that layout params can be derived from it, but not attached;
        // attaching happens only through the explicit addView.
        View root = inflater.inflate(2131493010, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChartListBinding bind(@NonNull View rootView) {
        int id = R.id.card_container;
        CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
        if (cardContainer != null) {
            // The root itself serves as scrollView. The cast runs after the card check, so a root
            // of another type that does have a card container fails here with a
            // ClassCastException.
            NestedScrollView scrollView = (NestedScrollView) rootView;
            id = R.id.series_list_view;
            RecyclerView seriesListView = ViewBindings.findChildViewById(rootView, id);
            if (seriesListView != null) {
                id = R.id.chart_view;
                CyvavanChart chartView = ViewBindings.findChildViewById(rootView, id);
                if (chartView != null) {
                    // This id is a numeric literal, not an R constant, so it must stay equal to
                    // the id the layout gives that text view; on a miss, the message names this
                    // literal.
                    id = 2131297358;
                    TextView qtSeparatorTextView = ViewBindings.findChildViewById(rootView, id);
                    if (qtSeparatorTextView != null) {
                        // scrollView fills both the root slot and the scrollView slot.
                        return new ChartListBinding(scrollView, cardContainer, scrollView, seriesListView, chartView, qtSeparatorTextView);
                    }
                }
            }
        }
        // id holds whichever of the four lookups came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
