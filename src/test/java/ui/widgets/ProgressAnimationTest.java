/*
 * Calls ProgressAnimation's applyTransformation directly with interpolated times to check that the
 * bar's progress follows that fraction of the way from the start value to the end.
 */
package ui.widgets;

import static org.junit.Assert.assertEquals;

import android.view.animation.Transformation;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressAnimationTest {

    @Test
    public void profileProgressRunsFromStartToTheCompletionPercent() {
        ProgressBar bar = new ProgressBar(RuntimeEnvironment.getApplication(), null,
                android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        ProgressAnimation animation = new ProgressAnimation(bar, 0, 75);

        animation.applyTransformation(0f, new Transformation());
        assertEquals(0, bar.getProgress());
        animation.applyTransformation(0.5f, new Transformation());
        // Half of 0 to 75 is 37.5, which the bar holds as 37.
        assertEquals(37, bar.getProgress());
        animation.applyTransformation(1f, new Transformation());
        assertEquals(75, bar.getProgress());
    }
}
