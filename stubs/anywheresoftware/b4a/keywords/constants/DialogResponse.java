// Stand-in for the B4A DialogResponse constants: the result codes of dialogs (Android's dialog button ids).
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
    public static final int POSITIVE = android.content.DialogInterface.BUTTON_POSITIVE,
            CANCEL = android.content.DialogInterface.BUTTON_NEUTRAL,
            NEGATIVE = android.content.DialogInterface.BUTTON_NEGATIVE;
}
