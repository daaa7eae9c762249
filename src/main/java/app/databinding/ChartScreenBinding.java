/*
 * Binds the chart_screen layout: a NestedScrollView root holding a card container, an included
 * stats section, a RecyclerView and the chart view. inflate builds the layout and passes its root
 * to bind. bind finds each child by id and binds the included section with
 * IncludedStatsBinding.bind. It builds the instance only when every lookup succeeded, and
 * otherwise throws a NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvavan.app.views.CyvavanChart;
import com.cyvavan.app.R;

public final class ChartScreenBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final CardView cardContainer;

    /**
     * A nested binding rather than a view, created from the view found under included_stats.
     */
    @NonNull
    public final IncludedStatsBinding includedStats;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView seriesListView;

    @NonNull
    public final CyvavanChart chartView;

    private ChartScreenBinding(@NonNull NestedScrollView rootView,
            @NonNull CardView cardContainer, @NonNull IncludedStatsBinding includedStats,
            @NonNull NestedScrollView scrollView, @NonNull RecyclerView seriesListView,
            @NonNull CyvavanChart chartView) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.includedStats = includedStats;
        this.scrollView = scrollView;
        this.seriesListView = seriesListView;
        this.chartView = chartView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChartScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chart_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChartScreenBinding bind(@NonNull View rootView) {
        int id = R.id.card_container;
        CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
        if (cardContainer != null) {
            id = R.id.included_stats;
            // Fetched as a plain View because the nested binding class does its own typed lookups.
            View includedView = ViewBindings.findChildViewById(rootView, id);
            if (includedView != null) {
                // Any exception thrown by the nested bind propagates unchanged, before the
                // remaining lookups here run.
                IncludedStatsBinding includedStats = IncludedStatsBinding.bind(includedView);
                // rootView doubles as scrollView and must be a NestedScrollView, or this cast
                // throws a ClassCastException.
                NestedScrollView scrollView = (NestedScrollView) rootView;
                id = R.id.series_list_view;
                RecyclerView seriesListView = ViewBindings.findChildViewById(rootView, id);
                if (seriesListView != null) {
                    id = R.id.chart_view;
                    CyvavanChart chartView = ViewBindings.findChildViewById(rootView, id);
                    if (chartView != null) {
                        // scrollView is passed twice, once as the root and once as the scrollView
                        // field.
                        return new ChartScreenBinding(scrollView, cardContainer, includedStats, scrollView, seriesListView, chartView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
