// Stand-in for MPAndroidChart's chart components (axes, description, legend; the library is not served): this
// LineChart draws none of them, so only their enabled flag is kept.
package com.github.mikephil.charting.components;

public class ComponentBase {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
