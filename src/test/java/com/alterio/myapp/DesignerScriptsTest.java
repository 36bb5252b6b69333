/*
 * Checks that designer-script layouts are scaled by the device-size factor from scale(). On a
 * 600x900 dp screen that factor is 1.3. A layout loaded by opening a screen, and two scripts
 * called directly on a hand-built button, must each multiply sizes, margins and text size by it
 * exactly once.
 */
package com.alterio.myapp;

import static org.junit.Assert.assertEquals;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import com.alterio.myapp.designerscripts.LS_scan;
import com.alterio.myapp.designerscripts.LS_searchtemplate;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class DesignerScriptsTest extends AppTest {
    /** 1 + 0.3 * ((width + height) / (320dip + 430dip) - 1) */
    private static double scale() {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        // On the 600x900 dp screen of these tests, widthPixels + heightPixels is 1500 * density,
        // so the ratio is 1500 / 750 = 2 and the factor is 1 + 0.3 * (2 - 1) = 1.3; a 320x430 dp
        // screen would give exactly 1.
        return 1 + 0.3 * ((dm.widthPixels + dm.heightPixels) / (750.0 * dm.density) - 1);
    }

    @Test
    @Config(qualifiers = "w600dp-h900dp")
    public void sucesosLayoutIsScaledWhenItLoads() {
        startApp();
        // The main screen's button is read first so its width can be compared after another layout
        // has loaded.
        Button plain = view(main, "cmdcabezas");
        int width = plain.getLayoutParams().width;
        Button scaled = view(open("cmdsucesos", sucesos.class), "cmdelim");
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scaled.getLayoutParams();
        assertEquals(1.3, scale(), 1e-9);
        float dip = BA.applicationContext.getResources().getDisplayMetrics().density;
        // Layout sizes are in dip: 96 dip becomes 96 * density * 1.3 pixels, truncated by the int
        // cast, and the 132 dip margin likewise.
        assertEquals((int) (96 * dip * scale()), lp.width);
        assertEquals((int) (132 * dip * scale()), lp.leftMargin);
        // Loading sucesos must not rescale views already laid out on the main screen.
        assertEquals(width, plain.getLayoutParams().width);
    }

    @Test
    @Config(qualifiers = "w600dp-h900dp")
    public void scanAndSearchTemplateScaleTheirViewsOnceFromTheLayoutValues() throws Exception {
        startApp();
        // The button is built with sizes in pixels, so the expected results are plain multiples of
        // 1.3.
        Button b = new Button(main);
        b.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(100, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.leftMargin = 10;
        lp.topMargin = 40;
        b.setLayoutParams(lp);
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        views.put("b", new LayoutBuilder.ViewWrapperAndAnchor(b));
        LS_scan.LS_general(main_2.processBA, b, new LayoutValues(), new HashMap<>(), views, 0, 0, 1);
        LS_searchtemplate.LS_general(main_2.processBA, b, new LayoutValues(), new HashMap<>(), views, 0, 0, 1);
        // Each expected value carries one factor of 1.3 only: 100 becomes 130, margins 10 and 40
        // become 13 and 52, and text 20 px becomes 26 px. Running the second script must not
        // multiply again, which would give 169, and MATCH_PARENT must stay the flag rather than be
        // scaled.
        assertEquals(130, b.getLayoutParams().width);
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, b.getLayoutParams().height);
        assertEquals(13, ((FrameLayout.LayoutParams) b.getLayoutParams()).leftMargin);
        assertEquals(52, ((FrameLayout.LayoutParams) b.getLayoutParams()).topMargin);
        assertEquals(26, b.getTextSize(), 0.01);
    }
}
