// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package text;

public class TextViewHelper {
    public TextViewHelper(Object textView) {}
}
