// Stand-in for the B4A layout builder: runs a layout's designer scripts and scales its views.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class LayoutBuilder {
    /**
     * Starts at 0, so scaleAll leaves every view unchanged until setScaleRate is called, whereas
     * B4A's designer scripts use a default rate of 0.3.
     */
    private static double scaleRate;

    /** A view with the position, size and text size that its layout gave it. */
    public static class ViewWrapperAndAnchor {
        public final View view;
        final int left, top, width, height;
        final float textSize;

        public ViewWrapperAndAnchor(View view) {
            this.view = view;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            left = lp.leftMargin;
            top = lp.topMargin;
            width = lp.width;
            height = lp.height;
            textSize = view instanceof TextView ? ((TextView) view).getTextSize() : 0;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales each view from its layout values by 1 + rate * ((width + height) / (320dip + 430dip) - 1). */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / ((320 + 430) * (double) dm.density) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.view.getLayoutParams();
            lp.leftMargin = (int) (v.left * scale);
            lp.topMargin = (int) (v.top * scale);
            if (v.width > 0)
                lp.width = (int) (v.width * scale);
            if (v.height > 0)
                lp.height = (int) (v.height * scale);
            v.view.setLayoutParams(lp);
            if (v.view instanceof TextView)
                ((TextView) v.view).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (v.textSize * scale));
        }
    }

    /** Runs designerscripts.LS_<layout>: LS_general, then the variant whose orientation matches the screen. */
    public static void runScripts(BA ba, String layout, BALayout parent, Map<String, ViewWrapperAndAnchor> views) throws Exception {
        Class<?> script;
        try {
            script = Class.forName(ba.className.substring(0, ba.className.lastIndexOf('.')) + ".designerscripts.LS_" + layout);
        } catch (ClassNotFoundException e) {
            return;
        }
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        Object[] args = {ba, parent, lv, new HashMap<Object, Object>(), views, lv.Width, lv.Height, lv.Scale};
        script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class).invoke(null, args);
        // The variant is chosen by orientation alone: it is the first matching method that
        // getMethods returns. B4A instead picks the variant closest to the screen's size and
        // scale.
        for (Method m : script.getMethods()) {
            String[] size = m.getName().replaceAll("^LS_(\\d+)x(\\d+)_\\d+$", "$1 $2").split(" ");
            if (size.length == 2 && Integer.parseInt(size[0]) > Integer.parseInt(size[1]) == lv.Width > lv.Height) {
                m.invoke(null, args);
                break;
            }
        }
    }
}
