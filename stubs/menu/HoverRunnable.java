// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package menu;

public class HoverRunnable implements Runnable {
    public HoverRunnable(Object callback, Object next, Object item, Object menu) {}

    @Override
    public void run() {}
}
