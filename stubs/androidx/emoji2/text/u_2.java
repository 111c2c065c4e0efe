// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package androidx.emoji2.text;

public class u_2 {}
