// Stands in for ExpandableLayout of the expandable-layout library (com.github.aakira), which Maven Central does not serve.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;

/** A layout that opens to show its content and closes to hide it. */
public interface ExpandableLayout {
    /**
     * The library's interface declares more, such as expand(), collapse() and setDuration().
     */
    void toggle();

    boolean isExpanded();

    void setExpanded(boolean expanded);

    void setInterpolator(TimeInterpolator interpolator);
}
