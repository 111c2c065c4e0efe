// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package flowinternal;

import flow.DataCollector;
import kotlin.coroutines.CoroutineContext;

public class CheckedCollector implements DataCollector {
    public CheckedCollector(DataCollector collector, CoroutineContext context) {}

    public void releaseIntercepted() {}
}
