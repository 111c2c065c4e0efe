// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package animation;

import android.animation.ValueAnimator;

public interface DurationScaleListener extends ValueAnimator.DurationScaleChangeListener {}
