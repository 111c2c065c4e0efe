// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package animation;

import app.ui.DispatchRunnable;
import androidx.collection.SimpleArrayMap;
import holder.ValueHolder;
import java.util.ArrayList;

public class FrameCallbackScheduler {
    public ValueHolder host, scaleListenerHolder, choreographerHolder;
    public ArrayList animations;
    public SimpleArrayMap delayedStarts;
    public boolean hasRemovals;
    public float durationScale;
    public DispatchRunnable frameRunnable;
}
