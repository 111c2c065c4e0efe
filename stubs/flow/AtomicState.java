// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package flow;

public class AtomicState {
    private Object value;

    public AtomicState(Object value) { this.value = value; }

    public Object getValue() { return value; }

    public boolean compareAndSet(Object expected, Object updated) { return false; }
}
