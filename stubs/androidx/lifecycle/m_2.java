// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package androidx.lifecycle;

public enum m_2 { ON_PAUSE, ON_STOP }
