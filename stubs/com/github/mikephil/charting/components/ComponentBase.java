// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served here): the part of
// the chart components the app touches, an enabled flag.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
