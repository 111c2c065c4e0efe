// Stand-in for a library callback type merged into the app's classes: told when a callback's enabled state changes.
package component;

public interface EnabledListener {
    void onEnabledChanged(boolean enabled);
}
