// Stand-in for the B4A runtime's Msgbox: the dialogs shown by the keywords, closed when an activity pauses.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<Dialog> shown = new ArrayList<Dialog>();

    public static void dismiss(boolean onlyAsync) {
        isDismissing = true;
        for (Dialog d : new ArrayList<Dialog>(shown))
            d.dismiss();
        shown.clear();
    }

    /** Adds the buttons that have a text; each answers with its DialogResponse (POSITIVE, CANCEL, NEGATIVE). */
    public static AlertDialog.Builder buttons(AlertDialog.Builder b, String positive, String cancel, String negative,
            DialogInterface.OnClickListener answer) {
        if (positive.length() > 0)
            b.setPositiveButton(positive, answer);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, answer);
        if (negative.length() > 0)
            b.setNegativeButton(negative, answer);
        return b;
    }

    /** Shows the dialog and pumps the main queue until it is dismissed (a modal call). */
    public static void showModal(Dialog dialog) {
        shown.add(dialog);
        dialog.show();
        try {
            MessageQueue queue = Looper.getMainLooper().getQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (dialog.isShowing()) {
                Message msg = (Message) next.invoke(queue);
                if (msg == null)
                    break;
                msg.getTarget().dispatchMessage(msg);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            shown.remove(dialog);
        }
    }

    public static void showAsync(final Dialog dialog) {
        shown.add(dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                shown.remove(dialog);
            }
        });
        dialog.show();
    }
}
