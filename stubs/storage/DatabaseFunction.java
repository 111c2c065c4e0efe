// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package storage;

public interface DatabaseFunction {
    Object apply(Object object);
}
