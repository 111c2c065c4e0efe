// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package profile;

public interface InstallResultListener {
    void onDiagnosticReceived();

    void onResultReceived(int code, Object data);
}
