// Stand-in for MPAndroidChart (not served here): the slices of a pie and how they are drawn. Like
// the library, it keeps the list it was given, so entries added to it later belong to the set.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> values;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private float sliceSpace = 0f;

    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values != null ? values : new ArrayList<>();
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public List<PieEntry> getValues() {
        return values;
    }

    public int getEntryCount() {
        return values.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    public String getLabel() {
        return label;
    }

    /** One color for every slice. */
    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    /** Colors for the slices in order, repeated when there are more slices than colors. */
    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public List<Integer> getColors() {
        return colors;
    }

    /** The color of slice index. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** Space between slices in dp; the library limits it to 0..20. */
    public void setSliceSpace(float spaceDp) {
        // Kept in dp; the library clamps the same way, then stores pixels, so getSliceSpace
        // returns pixels there.
        sliceSpace = Math.max(0f, Math.min(20f, spaceDp));
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** The sum of all slice values. */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry entry : values) {
            sum += entry.getY();
        }
        return sum;
    }
}
