// Stand-in for MPAndroidChart (not served here): one slice value of a pie.
package com.github.mikephil.charting.data;

public class PieEntry {
    private float y;
    private String label;

    public PieEntry(float value) {
        this(value, null);
    }

    public PieEntry(float value, String label) {
        this.y = value;
        this.label = label;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /** The slice value (same as getY()). */
    public float getValue() {
        return y;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return "PieEntry, y: " + y + (label != null ? ", label: " + label : "");
    }
}
