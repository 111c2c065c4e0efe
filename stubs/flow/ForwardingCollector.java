// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package flow;

public class ForwardingCollector implements DataCollector {
    public ForwardingCollector(DataCollector collector, int kind) {}
}
