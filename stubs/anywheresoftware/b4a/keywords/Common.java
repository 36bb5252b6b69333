// Stand-in for the B4A Common keywords: constants, messages, dialogs, Sleep, WaitFor, CallSub, bitmaps and maths.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1;
    public static final File File = null;
    public static final Colors Colors = null;
    public static final DialogResponse DialogResponse = null;
    public static final Gravity Gravity = null;
    public static final Regex Regex = null;

    public static class Bit {
        public static int And(int a, int b) {
            return a & b;
        }
    }

    public static class ExceptionWrapper extends AbsObjectWrapper<Exception> {
        public String getMessage() {
            return getObject() == null ? "" : getObject().getMessage();
        }
    }

    public static void LogImpl(String id, String msg, int color) {
        Log.i("B4A", msg);
    }

    public static int DipToCurrent(int length) {
        return (int) (length * BALayout.getDeviceScale());
    }

    public static String NumberToString(int value) {
        return BA.NumberToString(value);
    }

    public static String NumberToString(double value) {
        return BA.NumberToString(value);
    }

    public static double Round2(double number, int decimalPlaces) {
        return BigDecimal.valueOf(number).setScale(decimalPlaces, RoundingMode.HALF_UP).doubleValue();
    }

    public static long Round(double number) {
        return Math.round(number);
    }

    public static double Ceil(double number) {
        return Math.ceil(number);
    }

    public static double Tan(double radians) {
        return Math.tan(radians);
    }

    public static double Sin(double radians) {
        return Math.sin(radians);
    }

    public static double Logarithm(double number, double base) {
        return Math.log(number) / Math.log(base);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static AlertDialog.Builder builder(BA ba, CharSequence message, CharSequence title) {
        Activity activity = ba.currentActivity();
        return new AlertDialog.Builder(activity).setMessage(message).setTitle(title);
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        Msgbox.showAsync(builder(ba, message, title).setPositiveButton("OK", null).create());
    }

    /** Shows the question; the button pressed is raised as msgbox_result to the calling module. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // This stub raises msgbox_result with a null sender. In B4A, the object that
                // Msgbox2Async returns is the sender, so a Wait For filtered on that object works
                // there. Here such a Wait For never matches, because waitFor resumes only on a
                // null sender or the same sender.
                ba.raiseEvent2(null, true, "msgbox_result", false, which);
            }
        };
        AlertDialog.Builder b = Msgbox.buttons(builder(ba, message, title).setCancelable(cancelable), positive, cancel, negative, answer);
        if (icon != null && icon.getObject() != null)
            b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.currentActivity().getResources(), icon.getObject()));
        AlertDialog dialog = b.create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                ba.raiseEvent2(null, true, "msgbox_result", false, DialogInterface.BUTTON_NEUTRAL);
            }
        });
        Msgbox.showAsync(dialog);
        return dialog;
    }

    /** Modal list: returns the picked index, or DialogResponse.CANCEL. */
    public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = String.valueOf(items.Get(i));
        final int[] result = {anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL};
        DialogInterface.OnClickListener pick = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                result[0] = which;
                dialog.dismiss();
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity()).setTitle(title);
        if (checkedItem >= 0)
            b.setSingleChoiceItems(texts, checkedItem, pick);
        else
            b.setItems(texts, pick);
        Msgbox.showModal(b.create());
        return result[0];
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                ba.resumeSub(rs, null);
            }
        }, milliseconds);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        ba.waitFor(event, rs, sender);
    }

    /** Calls the sub through the other module's own BA. */
    public static Object CallSubNew(BA ba, Object component, String sub) {
        BA target = BA.processBAOf(component);
        return target == null ? "" : target.raiseEvent2(null, true, sub, false);
    }

    public static void StartActivity(BA ba, Object activity) {
        Activity current = ba.currentActivity();
        Intent intent = new Intent(current != null ? current : ba.context, (Class<?>) activity);
        if (current == null)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        (current != null ? current : ba.context).startActivity(intent);
    }

    public static void StartService(BA ba, Object service) {
        ba.context.startService(new Intent(ba.context, (Class<?>) service));
    }

    public static ExceptionWrapper LastException(BA ba) {
        ExceptionWrapper e = new ExceptionWrapper();
        e.setObject(ba.getLastException());
        return e;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.setObject(decode(dir, fileName));
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) {
        Bitmap bmp = decode(dir, fileName);
        if (keepAspectRatio) {
            float scale = Math.min(width / (float) bmp.getWidth(), height / (float) bmp.getHeight());
            width = Math.max(1, Math.round(bmp.getWidth() * scale));
            height = Math.max(1, Math.round(bmp.getHeight() * scale));
        }
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.setObject(Bitmap.createScaledBitmap(bmp, width, height, true));
        return b;
    }

    static Bitmap decode(String dir, String fileName) {
        try (InputStream in = anywheresoftware.b4a.objects.streams.File.openInput(dir, fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
