// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package app.ui;

final class QueuedTask implements Runnable {
    QueuedTask(Object target, int kind) {}

    @Override
    public void run() {}
}
