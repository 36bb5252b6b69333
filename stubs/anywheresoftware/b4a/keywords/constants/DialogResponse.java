// Stand-in for the B4A DialogResponse constants: the result codes of dialogs (Android's dialog button ids).
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
    public static final int POSITIVE = -1, CANCEL = -3, NEGATIVE = -2;
}
