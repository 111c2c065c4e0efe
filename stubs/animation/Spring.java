// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package animation;

import physics.MotionState;

public class Spring {
    public double finalPosition, velocityThreshold, valueThreshold;

    public MotionState update(double value, double velocity, long deltaTime) { return null; }
}
