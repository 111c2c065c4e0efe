// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package frame;

import android.view.Choreographer;

public class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public FrameCallbackAdapter(Runnable runnable) {}

    @Override
    public void doFrame(long frameTimeNanos) {}
}
