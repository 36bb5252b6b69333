/*
 * Holds three layout variants with identical bodies. Each one sets LayoutBuilder's scale rate to
 * 0.300 and then scales the views map with it, so the result is the same whichever variant is
 * called.
 */
package com.alterio.myapp.designerscripts;

import anywheresoftware.b4a.BA;

import java.util.Map;

public class LS_sucesos {

/**
 * Only the views argument is passed on; the other arguments, sizes included, do not change the
 * result.
 */
public static void LS_720x1382_1(BA ba, android.view.View _activity, anywheresoftware.b4a.keywords.LayoutValues _lv,
Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

}

public static void LS_1382x720_1(BA ba, android.view.View _activity, anywheresoftware.b4a.keywords.LayoutValues _lv,
Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

}

/**
 * This general variant repeats the rate-then-scale order of the two methods above.
 */
public static void LS_general(BA ba, android.view.View _activity, anywheresoftware.b4a.keywords.LayoutValues _lv,
Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

}
}
