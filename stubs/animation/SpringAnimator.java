// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package animation;

import java.util.ArrayList;

public class SpringAnimator {
    public long lastFrameTime;
    public float value, velocity, pendingPosition;
    public boolean endRequested, running;
    public Spring spring;
    public ArrayList endListeners;

    public static FrameCallbackScheduler getScheduler() { return null; }

    public void applyValue(float value) {}
}
