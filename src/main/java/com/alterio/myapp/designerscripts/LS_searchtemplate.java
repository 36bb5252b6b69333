/*
 * Scales each view in the given map at a 0.300 rate, set on LayoutBuilder first.
 */
package com.alterio.myapp.designerscripts;

import anywheresoftware.b4a.BA;

import java.util.Map;

public class LS_searchtemplate {

public static void LS_general(BA ba, android.view.View _activity, anywheresoftware.b4a.keywords.LayoutValues _lv,
Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
// The order of these two calls matters: reversing them would scale with whatever rate was set
// earlier.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

}
}
