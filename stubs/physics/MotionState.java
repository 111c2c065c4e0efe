// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package physics;

public class MotionState {
    public float value, velocity;
}
