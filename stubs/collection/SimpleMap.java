// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package collection;

public class SimpleMap extends java.util.HashMap<Object, Object> {}
