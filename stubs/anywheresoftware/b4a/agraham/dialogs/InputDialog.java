// Stand-in for the Dialogs library's InputDialog: a modal dialog with one text field.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class InputDialog {
    private boolean passwordMode;
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private String input = "";
    private String hint = "";
    private int hintColor = 0xFF808080;

    public void setPasswordMode(boolean passwordMode) {
        this.passwordMode = passwordMode;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getInput() {
        return input;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setHintColor(int color) {
        hintColor = color;
    }

    /** Shows the dialog and waits; returns the DialogResponse of the button pressed (CANCEL when dismissed). */
    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
        Activity activity = ba.currentActivity();
        EditText field = new EditText(activity);
        field.setInputType(inputType | (passwordMode ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0));
        field.setText(input);
        field.setHint(hint);
        field.setHintTextColor(hintColor);
        final int[] result = {DialogResponse.CANCEL};
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                result[0] = which;
            }
        };
        AlertDialog.Builder b = Msgbox.buttons(new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setView(field),
                positive, cancel, negative, answer);
        if (icon != null)
            b.setIcon(new BitmapDrawable(activity.getResources(), icon));
        Msgbox.showModal(b.create());
        input = field.getText().toString();
        return result[0];
    }
}
