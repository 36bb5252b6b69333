/*
 * Drives an Android screen that lists herds or pens in an HTML table inside a WebView and lets the
 * user edit a head count by tapping a row or a link. The first half ties the Android lifecycle to
 * event subs: onCreate polls until the layout is measured, then afterFirstLayout raises globals,
 * activity_create and activity_resume in that order, and key, menu, pause and permission callbacks
 * are forwarded as named events. The second half holds those subs. _cargar_escenarios fills the
 * scenario spinner, _cargar_rodeos builds the table from SQL, and taps lead through _id_rod to the
 * dialogs in _list_itemclick, _te_tick and _ti_tick. Those dialogs write to the database and then
 * rebuild the table.
 */
package com.alterio.myapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class cabezasm extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. The static
	 * subs reach every view through it, so they need a current instance.
	 */
	public static cabezasm mostCurrent;
	/**
	 * Reset to false in each onCreate and set to true by WaitForLayout once the layout has a size.
	 * Once it is true, any later WaitForLayout run stops at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised. It is passed to
	 * activity_create as its first-time flag and decides whether SHELL is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Stored in onPause when the activity is not finishing and cleared in onDestroy. The next
     * onCreate finishes that instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;

	public static Class<?> getObject() {
		return cabezasm.class;
	}
	/**
	 * Null means subExists has not been asked yet. onKeyDown fills it on the first key and reuses
	 * it after that, and onKeyUpSubExist works the same way for onKeyUp.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is created only once per process. Later creations reuse it, and only then can
		// an earlier live instance be found and finished.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.alterio.myapp", "com.alterio.myapp.cabezasm");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
        }
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (cabezasm).");
				p.finish();
			}
		}
        // The activity is kept marked paused until afterFirstLayout or ResumeMessage calls
        // setActivityPaused(false).
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Cleared until afterFirstLayout stores a weak reference to the new activity-level object.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout does its work again for this new layout and not for an
		// earlier one.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here, 5 ms later, only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width. It then fixes the layout params to the
	 * measured height and width and hands control to afterFirstLayout on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the layout has not been measured yet, so the same runnable is
			// posted again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // If a newer instance has taken over while the poll was waiting, this one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.alterio.myapp", "com.alterio.myapp.cabezasm");
        
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter is reset before any layout is loaded for this activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.alterio.myapp.cabezasm", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before the activity globals, and both come before activity_create,
        // so the subs see their fields already set up.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (cabezasm) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent can change while activity_create runs. If it did, this instance raises no
		// resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (cabezasm) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is rebuilt by reflection so that items added during activity_create
        // appear. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
		}
	}
}
	/**
	 * The list is created on the first call. Items are kept in call order, duplicates included,
	 * and onCreateOptionsMenu adds them in that order.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists.
            // Reflection errors are printed and do not stop the menu from being built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // If the hook returns true, it has handled the menu and the items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no item was ever added means no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click event is the lower-cased event name plus _click, so an item named Save
			// raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		 // Only the home button is handled here. Every other item falls through to the base class.
		 if (item.getItemId() == android.R.id.home) {
			 processBA.raiseEvent(null, "activity_actionbarhomeclick");
			 return true;
		 }
		 else
			 return super.onOptionsItemSelected(item); 
	}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
		public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a matching sub exists, so the subExists lookup runs
       // on every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
    	public boolean onMenuItemClick(MenuItem item) {
    		// The item title is passed as the sender of the click event.
    		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
    		return true;
    	}
    }
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The hook gets the key first. If it returns true, no keypress sub runs.
	    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
	        return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and above the back key is reported as consumed at once, and the keypress
			// sub runs later on the handler. That later run can still finish the activity through
			// runDirectly.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the sub synchronously, so its answer decides whether the base
				// class sees the key.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. A false result on back finishes the
			// activity, and a false result on any other key returns false so that onKeyDown passes
			// it to super.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
	    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
	        return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As in onKeyDown, a null or true answer from activity_keyup consumes the key, and
			// false lets the base class handle it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the stored one, so later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout has not run yet, so there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (cabezasm) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (cabezasm) Pause event (activity is not paused). **");
        // mostCurrent is still this instance here, because the check above returned for any other
        // value.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the activity paused and clears mostCurrent. With dontPause set,
        // both stay as they are.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused activity that is not finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised inline. ResumeMessage raises it only
        	// if this same activity is still current when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            cabezasm current = mostCurrent;
			// The message is dropped if another activity became current, or none did, between the
			// post and this run.
			if (current == null || current != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (cabezasm) Resume **");
		    // mostCurrent is read again after logging, and the event is raised only if it is still
		    // the same instance.
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded first, and the hook then receives only the request and result
        // codes, not the data intent.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals below and recreates this activity's view
	 * and timer wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		// One event is raised per permission. A grant result of 0 becomes true and any other value
		// false, so grants [0, -1] give (p0, true) and then (p1, false).
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == 0)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}
    /**
     * Calls initializeProcessGlobals on the package's main_2 class by reflection. Any failure is
     * rethrown unchecked, which stops afterFirstLayout before activity_create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main_2").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Started with a 300 ms interval by _list_overrideurl for the column-4 link. Its tick, _te_tick,
 * shows the head-count dialog.
 */
public anywheresoftware.b4a.objects.Timer _te = null;
/**
 * Started with a 300 ms interval by _list_overrideurl for the column-6 link. Its tick, _ti_tick,
 * shows the pen head-count dialog.
 */
public anywheresoftware.b4a.objects.Timer _ti = null;
/**
 * Holds the rows of the same query that fills the HTML table. _list_overrideurl finds the tapped
 * row in it by the row number carried in the link.
 */
public anywheresoftware.b4a.objects.collections.List _lsttable = null;
public anywheresoftware.b4a.objects.WebViewWrapper _list = null;
/**
 * Id of the row being edited. It is set by _list_itemclick or _list_overrideurl and read later by
 * the timer ticks, so it carries the selection across the timer delay.
 */
public static int _id_rod = 0;
/**
 * Selected scenario. An empty value means _cargar_rodeos applies no scenario filter.
 */
public static String _escsel = "";
public anywheresoftware.b4a.objects.SpinnerWrapper _cmbesc = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public de.amberhome.objects.appcompat.ACActionBar _toolbarhelper = null;
public com.alterio.myapp.main_2 _main = null;
public com.alterio.myapp.ronda_x_mixer _ronda_x_mixer = null;
public com.alterio.myapp.sucesos _sucesos = null;
public com.alterio.myapp.lectura_comederos _lectura_comederos = null;
public com.alterio.myapp.hay_wifi _hay_wifi = null;
public com.alterio.myapp.dbutils _dbutils = null;
public com.alterio.myapp.b4xpages _b4xpages = null;
public static String  _activity_actionbarhomeclick() throws Exception{
// The shared flag is true only while the page delegate handles the click and is cleared right
// after.
main_2._actionbarhomeclicked = true;
mostCurrent._b4xpages._delegate._activity_actionbarhomeclick();
main_2._actionbarhomeclicked = false;
return "";
}
/**
 * Runs in a fixed order. It sets the window to the real display size, builds the pages manager,
 * loads the Cabezas layout and styles the toolbar. It then fills the scenarios before the table,
 * because _cargar_escenarios sets _escsel and _cargar_rodeos filters by it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.keywords.LayoutValues _vv = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
com.alterio.myapp.b4xpagesmanager _pagesmanager = null;
// Lets the layout extend into the display cutout area
if (mostCurrent._main._phone.getSdkVersion()>=28) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
_jo.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("getAttributes",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).SetField("layoutInDisplayCutoutMode",(Object)(1));
 };
_vv = _getrealsize();
// The focus sub runs only up to its 300 ms sleep before returning here, so the second size reading
// is taken before its setSystemUiVisibility call.
_activity_windowfocuschanged(anywheresoftware.b4a.keywords.Common.True);
_vv = _getrealsize();
// Stretches the activity to the full physical screen size
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), mostCurrent._activity.getObject());
// Both the view's bounds and the wrapper's height and width are set, so the activity spans the
// whole physical screen.
_jo.RunMethod("setBottom",new Object[]{(Object)(_vv.Height)});
_jo.RunMethod("setRight",new Object[]{(Object)(_vv.Width)});
mostCurrent._activity.setHeight(_vv.Height);
mostCurrent._activity.setWidth(_vv.Width);
_pagesmanager = new com.alterio.myapp.b4xpagesmanager();
_pagesmanager._initialize(mostCurrent.activityBA,mostCurrent._activity);
// _cmbesc, _list and _actoolbarlight1 are used after this layout is loaded.
mostCurrent._activity.LoadLayout("Cabezas",mostCurrent.activityBA);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
// The comparison is an exact, case-sensitive match on Feedlot. Any other value of _rubro gets the
// second color.
if ((mostCurrent._main._rubro).equals("Feedlot")) { 
mostCurrent._actoolbarlight1.setColor(-11706753);
 }else {
mostCurrent._actoolbarlight1.setColor(-8092540);
 };
mostCurrent._actoolbarlight1.InitMenuListener();
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flecha.png").getObject()));
mostCurrent._toolbarhelper.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(_bd.getObject()));
mostCurrent._actoolbarlight1.InitMenuListener();
anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
// Must come before _cargar_rodeos, because it selects the first scenario into _escsel.
_cargar_escenarios();
_cargar_rodeos();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// The page delegate's answer is returned as is. True consumes the key.
if (true) return mostCurrent._b4xpages._delegate._activity_keypress(_keycode);
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static void  _activity_windowfocuschanged(boolean _hasfocus) throws Exception{
// Passes a null parent, so the state machine reaches the activity through mostCurrent.
ResumableSub_Activity_WindowFocusChanged rsub = new ResumableSub_Activity_WindowFocusChanged(null,_hasfocus);
rsub.resume(processBA, null);
}
/**
 * Runs the focus handler as a state machine. Each call to resume continues from the saved state.
 * Sleep makes it return, and the runtime calls resume again later with state 11.
 */
public static class ResumableSub_Activity_WindowFocusChanged extends BA.ResumableSub {
public ResumableSub_Activity_WindowFocusChanged(com.alterio.myapp.cabezasm parent,boolean _hasfocus) {
this.parent = parent;
this._hasfocus = _hasfocus;
}
com.alterio.myapp.cabezasm parent;
boolean _hasfocus;
anywheresoftware.b4j.object.JavaObject _jo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("417825793",BA.ObjectToString(_hasfocus),0);
if (true) break;

case 1:
state = 10;
// Without focus the state jumps straight to 10, the end, so nothing is changed.
if (_hasfocus) { 
state = 3;
}if (true) break;

case 3:
state = 4;
if (true) break;

case 4:
state = 9;
// From here on, an exception sends the machine to state 8, which logs "error" instead of throwing.
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
state = 9;
this.catchState = 8;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), mostCurrent._activity.getObject());
// After setting state 11 the method returns. The flag change below runs only when the sleep
// resumes the machine.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (300));
this.state = 11;
return;
case 11:
this.state = 9;
// Immersive sticky mode: hides the navigation and status bars
_jo.RunMethod("setSystemUiVisibility",new Object[]{(Object)(5894)});
 if (true) break;

// Error state. It logs, clears catchState and ends normally through states 9 and 10.
case 8:
state = 9;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("417825800","error",0);
 if (true) break;

case 9:
state = 10;
this.catchState = 0;
if (true) break;

case 10:
state = -1;
if (true) break;

    }
        }
        catch (Exception e) {
            // With no catch state set the exception escapes. Otherwise the machine jumps to the
            // catch state and the loop goes on.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);
            }
        }
}
}
}
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
// The toolbar's navigation button closes this activity.
mostCurrent._activity.Finish();
return "";
}
/**
 * Fills the scenario spinner with the distinct scenario names in sorted order and selects the
 * first one into _escsel.
 */
public static String  _cargar_escenarios() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The spinner is cleared first, so repeated calls do not add the names twice.
mostCurrent._cmbesc.Clear();
_rs.setObject((android.database.Cursor)(mostCurrent._main._cn.ExecQuery("SELECT distinct Escenario FROM Prg_Viajes order by Escenario")));
{
final int step5 = 1;
// With no rows the limit is -1, the loop does not run, and _escsel keeps its earlier value.
final int limit5 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_rs.setPosition(_i);
mostCurrent._cmbesc.Add(_rs.GetString("Escenario"));
// Only the first row sets the selection, so rows A and B leave _escsel at A.
if (_i==0) { 
_escsel = _rs.GetString("Escenario");
 };
 }
};
_rs.Close();
return "";
}
/**
 * Builds an HTML table from one of two queries, chosen by _mtweb, and loads it into the WebView.
 * The same query also fills _lsttable, so the link row numbers can be matched to data. Any failure
 * shows the exception message as a toast.
 */
public static String  _cargar_rodeos() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
String _cadena = "";
long _now = 0L;
String _today = "";
String _ch = "";
String _sql = "";
int _i = 0;
int _j = 0;
uk.co.martinpearman.b4a.webviewsettings.WebViewSettings _wvs = null;
String _msg = "";
try {
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_wvs = new uk.co.martinpearman.b4a.webviewsettings.WebViewSettings();
_msg = "";
_msg = BA.ObjectToString((((mostCurrent._main._rubro).equals("Feedlot"))?((Object)("LISTADO DE CORRALES")):((Object)("LISTADO DE RODEOS"))));
// Quotes in the scenario name are doubled so it stays a valid SQL literal
_cadena = BA.ObjectToString(((!_escsel.equals(""))?((Object)(" and Escenario = '"+_escsel.replace("'", "''")+"' ")):((Object)(""))));
_now = DateTime.getNow();
// The date format is global, so it is switched only to build today's date and then set back to
// yyyy-MM-dd.
DateTime.setDateFormat("MM/dd/yyyy");
_today = DateTime.Date(_now);
DateTime.setDateFormat("yyyy-MM-dd");
if (mostCurrent._main._mtweb==0) { 
// Gives five columns per herd (id, description, heads, daily kilos summed over its discharges, and
// an empty Modificar slot), indexed 0 to 4 in the loops below.
_sql = "select r.id, r.Descripcion, r.Cabezas, sum(p.kilos) as [Kg Diarios], '' as Modificar from prg_descarga p, rodeos r, Prg_Viajes v where r.id = p.id_rodeo and v.id_viaje = p.id_viaje "+_cadena+" group by r.descripcion, r.cabezas";
mostCurrent._lsttable = mostCurrent._dbutils._executememorytable(mostCurrent.activityBA,mostCurrent._main._cn,_sql,(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0));
_rs.setObject((android.database.Cursor)(mostCurrent._main._cn.ExecQuery(_sql)));
_ch = "";
_ch = _ch+"<html><body>"+anywheresoftware.b4a.keywords.Common.CRLF;
_ch = _ch+"<div align='left'><img src=\""+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/m.png\" alt=\"Smiley face\" height=\"42\" width=\"42\" >"+_msg+"</div>"+anywheresoftware.b4a.keywords.Common.CRLF;
_ch = _ch+"<p>&nbsp;</p>";
_ch = _ch+"<style type='text/css'>table {width: 100%;border: 1px solid #cef;text-align: left; } th { font-weight: bold;\tbackground-color: #acf;\tborder-bottom: 1px solid #cef; }td,th {\tpadding: 4px 5px; }.odd {background-color: #def; } .odd td {border-bottom: 1px solid #cef; }a { text-decoration:none; color: #000;}</style>"+anywheresoftware.b4a.keywords.Common.CRLF;
_ch = _ch+"<table>"+"<tr>"+anywheresoftware.b4a.keywords.Common.CRLF;
{
final int step50 = 1;
final int limit50 = (int) (_rs.getColumnCount()-1);
_i = (int) (0) ;
// Column 0 gets an empty header. The others use the query's column names.
for (;(step50 > 0 && _i <= limit50) || (step50 < 0 && _i >= limit50) ;_i = ((int)(0 + _i + step50))  ) {
if (_i==0) { 
_ch = _ch+"<th>"+""+"</th>";
 }else {
_ch = _ch+"<th>"+_rs.GetColumnName(_i)+"</th>";
 };
 }
};
_ch = _ch+"</tr>"+anywheresoftware.b4a.keywords.Common.CRLF;
{
final int step56 = 1;
final int limit56 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;(step56 > 0 && _i <= limit56) || (step56 < 0 && _i >= limit56) ;_i = ((int)(0 + _i + step56))  ) {
_rs.setPosition(_i);
// Even rows get a fixed 50px height and odd rows take the odd class for striping.
if ((_i%2==0)) { 
_ch = _ch+"<tr style='height:50px;'>";
 }else {
_ch = _ch+"<tr class='odd'>";
 };
{
final int step63 = 1;
final int limit63 = (int) (_rs.getColumnCount()-1);
_j = (int) (0) ;
for (;(step63 > 0 && _j <= limit63) || (step63 < 0 && _j >= limit63) ;_j = ((int)(0 + _j + step63))  ) {
_ch = _ch+"<td>";
if (_j==0) { 
// Column 0 is the id, written as a whole number.
_ch = _ch+anywheresoftware.b4a.keywords.Common.NumberToString(_rs.GetInt2(_j));
 }else if(_j==2) { 
// Column 2 is rounded to 6 decimals. The next branch therefore catches only column 3, rounded to
// 2.
_ch = _ch+"<div align='right'>"+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rs.GetDouble2(_j),(int) (6)))+"</div>";
 }else if(_j>=2 && _j<=3) { 
_ch = _ch+"<div align='right'>"+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rs.GetDouble2(_j),(int) (2)))+"</div>";
 }else if(_j==4) { 
// Link "http://<column>.<row>.com" is handled by list_OverrideUrl
_ch = _ch+"<a href='http://"+anywheresoftware.b4a.keywords.Common.NumberToString(_j)+".";
_ch = _ch+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+".com'>"+"<div align='center'><img src=\""+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/modif.png\" alt=\"Smiley face\" height=\"42\" width=\"42\" ></div></a>";
 }else if(_j==7) { 
_ch = _ch+"<a href='http://"+anywheresoftware.b4a.keywords.Common.NumberToString(_j)+".";
_ch = _ch+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+".com'>"+"<div align='center'><img src=\""+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cancelar.png\" alt=\"Smiley face\" height=\"42\" width=\"42\" ></div></a>";
 }else {
_ch = _ch+_rs.GetString2(_j);
 };
_ch = _ch+"</td>";
 }
};
_ch = _ch+"</tr>"+anywheresoftware.b4a.keywords.Common.CRLF;
 }
};
_rs.Close();
_ch = _ch+"</table></body></html>";
// File access is turned on so that the page can load the m.png and modif.png images from the
// internal directory.
_wvs.setAllowFileAccess((android.webkit.WebView)(mostCurrent._list.getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._list.LoadHtml(_ch);
 }else {
// For each pen, daily kilos add six turns. Each turn is TOTAL times its share divided by 100,
// divided by the recipe's porms over 100, and COALESCE turns a missing recipe into 0. Racionados
// sums today's real discharges, and Diferencia subtracts that sum from the daily kilos.
_sql = "select r.id, r.nombre as Corral, r.cabezas, round(COALESCE(((r.TOTAL * r.portur1)/100)/((select porms from Recetas c where c.Id = r.turno1) / 100),0) + COALESCE(((r.TOTAL * r.portur2)/100)/((select porms from Recetas c where c.Id = r.turno2) / 100),0) + COALESCE(((r.TOTAL * r.portur3)/100)/((select porms from Recetas c where c.Id = r.turno3) / 100),0) + COALESCE(((r.TOTAL * r.portur4)/100)/((select porms from Recetas c where c.Id = r.turno4) / 100),0) + COALESCE(((r.TOTAL * r.portur5)/100)/((select porms from Recetas c where c.Id = r.turno5) / 100),0) + COALESCE(((r.TOTAL * r.portur6)/100)/((select porms from Recetas c where c.Id = r.turno6) / 100),0)) as [Kg Diarios], (select sum(d.Kg_Real) from  Vi_Descarga d, viajes vv where d.id_viaje = vv.id and vv.fecha = '"+_today+"' and d.id_rodeo = r.id) as [Kg Racionados], ( round(COALESCE(((r.TOTAL * r.portur1)/100)/((select porms from Recetas c where c.Id = r.turno1) / 100),0) + COALESCE(((r.TOTAL * r.portur2)/100)/((select porms from Recetas c where c.Id = r.turno2) / 100),0) + COALESCE(((r.TOTAL * r.portur3)/100)/((select porms from Recetas c where c.Id = r.turno3) / 100),0) + COALESCE(((r.TOTAL * r.portur4)/100)/((select porms from Recetas c where c.Id = r.turno4) / 100),0) + COALESCE(((r.TOTAL * r.portur5)/100)/((select porms from Recetas c where c.Id = r.turno5) / 100),0) + COALESCE(((r.TOTAL * r.portur6)/100)/((select porms from Recetas c where c.Id = r.turno6) / 100),0)) - (select sum(d.Kg_Real) from  Vi_Descarga d, viajes vv where d.id_viaje = vv.id and vv.fecha = '"+_today+"' and d.id_rodeo = r.id)) as [Diferencia], '' as Modificar from corrales r  group by r.nombre, r.cabezas, r.id order by r.id";
mostCurrent._lsttable = mostCurrent._dbutils._executememorytable(mostCurrent.activityBA,mostCurrent._main._cn,_sql,(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0));
_rs.setObject((android.database.Cursor)(mostCurrent._main._cn.ExecQuery(_sql)));
_ch = "";
_ch = _ch+"<html><body>"+anywheresoftware.b4a.keywords.Common.CRLF;
_ch = _ch+"<div align='left'><img src=\""+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/m.png\" alt=\"Smiley face\" height=\"42\" width=\"42\" >"+_msg+"</div>"+anywheresoftware.b4a.keywords.Common.CRLF;
_ch = _ch+"<p>&nbsp;</p>";
_ch = _ch+"<style type='text/css'>table {width: 100%;border: 1px solid #cef;text-align: left; } th { font-weight: bold;\tbackground-color: #acf;\tborder-bottom: 1px solid #cef; }td,th {\tpadding: 4px 5px; }.odd {background-color: #def; } .odd td {border-bottom: 1px solid #cef; }a { text-decoration:none; color: #000;}</style>"+anywheresoftware.b4a.keywords.Common.CRLF;
_ch = _ch+"<table>"+"<tr>"+anywheresoftware.b4a.keywords.Common.CRLF;
{
final int step97 = 1;
final int limit97 = (int) (_rs.getColumnCount()-1);
_i = (int) (0) ;
for (;(step97 > 0 && _i <= limit97) || (step97 < 0 && _i >= limit97) ;_i = ((int)(0 + _i + step97))  ) {
if (_i==0) { 
_ch = _ch+"<th>"+""+"</th>";
 }else {
_ch = _ch+"<th>"+_rs.GetColumnName(_i)+"</th>";
 };
 }
};
_ch = _ch+"</tr>"+anywheresoftware.b4a.keywords.Common.CRLF;
{
final int step103 = 1;
final int limit103 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;(step103 > 0 && _i <= limit103) || (step103 < 0 && _i >= limit103) ;_i = ((int)(0 + _i + step103))  ) {
_rs.setPosition(_i);
if ((_i%2==0)) { 
_ch = _ch+"<tr style='height:50px;'>";
 }else {
_ch = _ch+"<tr class='odd'>";
 };
{
final int step110 = 1;
final int limit110 = (int) (_rs.getColumnCount()-1);
_j = (int) (0) ;
for (;(step110 > 0 && _j <= limit110) || (step110 < 0 && _j >= limit110) ;_j = ((int)(0 + _j + step110))  ) {
_ch = _ch+"<td>";
if (_j==0) { 
_ch = _ch+anywheresoftware.b4a.keywords.Common.NumberToString(_rs.GetInt2(_j));
 }else if(_j==2) { 
_ch = _ch+"<div align='right'>"+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rs.GetDouble2(_j),(int) (6)))+"</div>";
 }else if(_j>=2 && _j<=5) { 
_ch = _ch+"<div align='right'>"+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rs.GetDouble2(_j),(int) (2)))+"</div>";
 }else if(_j==6) { 
_ch = _ch+"<a href='http://"+anywheresoftware.b4a.keywords.Common.NumberToString(_j)+".";
_ch = _ch+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+".com'>"+"<div align='center'><img src=\""+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/modif.png\" alt=\"Smiley face\" height=\"42\" width=\"42\" ></div></a>";
 }else if(_j==7) { 
_ch = _ch+"<a href='http://"+anywheresoftware.b4a.keywords.Common.NumberToString(_j)+".";
_ch = _ch+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+".com'>"+"<div align='center'><img src=\""+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cancelar.png\" alt=\"Smiley face\" height=\"42\" width=\"42\" ></div></a>";
 }else {
_ch = _ch+_rs.GetString2(_j);
 };
_ch = _ch+"</td>";
 }
};
_ch = _ch+"</tr>"+anywheresoftware.b4a.keywords.Common.CRLF;
 }
};
_rs.Close();
_ch = _ch+"</table></body></html>";
_wvs.setAllowFileAccess((android.webkit.WebView)(mostCurrent._list.getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._list.LoadHtml(_ch);
 };
 } 
       catch (Exception e150) {
			// The table is left as it was before the error, and only a toast reports the message.
			processBA.setLastException(e150);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _cmbesc_itemclick(int _position,Object _value) throws Exception{
// Rebuilds the table for the chosen scenario.
_escsel = mostCurrent._cmbesc.getSelectedItem();
_cargar_rodeos();
return "";
}
public static String  _create_menu(Object _menu) throws Exception{
mostCurrent._b4xpages._delegate._create_menu(_menu);
return "";
}
/**
 * Reads the full physical display size, including system bars, from the window service's default
 * display into a Point. Scale is the device's scale factor.
 */
public static anywheresoftware.b4a.keywords.LayoutValues  _getrealsize() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _display = null;
anywheresoftware.b4j.object.JavaObject _p = null;
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
_display = new anywheresoftware.b4j.object.JavaObject();
_display = _jo.RunMethodJO("getSystemService",new Object[]{(Object)("window")});
_display = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _display.RunMethod("getDefaultDisplay",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_p = new anywheresoftware.b4j.object.JavaObject();
_p.InitializeNewInstance("android.graphics.Point",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_display.RunMethod("getRealSize",new Object[]{(Object)(_p.getObject())});
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
_lv.Width = (int) (BA.ObjectToNumber(_p.GetField("x")));
_lv.Height = (int) (BA.ObjectToNumber(_p.GetField("y")));
anywheresoftware.b4a.keywords.Common.LogImpl("417760267",BA.NumberToString(_lv.Height),0);
// On a device where 100 dip is 200 pixels, Scale is 200 / 100 = 2.0.
_lv.Scale = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))/(double)100);
if (true) return _lv;
return null;
}
public static String  _globals() throws Exception{
// Runs on every activity creation, before activity_create. It recreates the wrappers and resets
// the static _id_rod and _escsel, so no selection survives a new activity.
mostCurrent._te = new anywheresoftware.b4a.objects.Timer();
mostCurrent._ti = new anywheresoftware.b4a.objects.Timer();
mostCurrent._lsttable = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._list = new anywheresoftware.b4a.objects.WebViewWrapper();
_id_rod = 0;
_escsel = "";
mostCurrent._cmbesc = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new de.amberhome.objects.appcompat.ACActionBar();
return "";
}
/**
 * Takes the id before the first "|" of the tapped row text, asks for a new head count and scales
 * every planned discharge of that herd to it. It then updates the trip totals and reloads the
 * table.
 */
public static String  _list_itemclick(int _itemposition,Object _items) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs3 = null;
int _cabezas = 0;
long _kg = 0L;
int _gg = 0;
long _total = 0L;
int _viaje = 0;
double _result1 = 0;
double _result2 = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog _userinput = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
String _var = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs1 = null;
int _l = 0;
String _cadena = "";
String _strvalue = "";
anywheresoftware.b4a.objects.IME _ime = null;
try {
_id_rod = (int) (0);
_var = BA.ObjectToString(_items);
// For the text "12 | North | 80" the id becomes 12. Text with no "|" makes substring throw, and
// the outer catch shows the message box.
_var = _var.substring((int) (0),_var.indexOf("|")).trim();
// The header row starts with ID and is ignored.
if ((_var).equals("ID")) { 
if (true) return "";};
_id_rod = (int)(Double.parseDouble(_var));
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cabezas.png",(int) (48),(int) (48));
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
// Every path through the body either returns or breaks, so the dialog is shown once per call.
while (anywheresoftware.b4a.keywords.Common.True) {
_rs1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_userinput = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_userinput.setPasswordMode(anywheresoftware.b4a.keywords.Common.False);
// Numeric input with sign and decimal flags
_userinput.setInputType((int) (12290));
_rs1.setObject((android.database.Cursor)(mostCurrent._main._cn.ExecQuery("select Descripcion, Cabezas from rodeos where id = "+BA.NumberToString(_id_rod)+" ")));
if (_rs1.getRowCount()>0) { 
_rs1.setPosition((int) (0));
// The dialog starts filled with the herd's current head count, and the description becomes its
// title.
_userinput.setInput(anywheresoftware.b4a.keywords.Common.NumberToString(_rs1.GetInt("r.Cabezas")));
_cadena = _rs1.GetString("r.Descripcion");
 }else {
_cadena = "";
 };
_rs1.Close();
_userinput.setHint("CABEZAS");
_userinput.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
_strvalue = BA.NumberToString(_userinput.Show("Ingrese las cabezas a alimentar",_cadena,"OK","","Cancelar",mostCurrent.activityBA,(android.graphics.Bitmap)(_bmp.getObject())));
if (_strvalue.equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se completo la operacion"),anywheresoftware.b4a.keywords.Common.True);
_ime.HideKeyboard(mostCurrent.activityBA);
if (true) return "";
 }else if(_userinput.getInput().equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se completo la operacion"),anywheresoftware.b4a.keywords.Common.True);
_ime.HideKeyboard(mostCurrent.activityBA);
if (true) return "";
 }else {
// The input is parsed as a double and cut to an int, so 150.9 becomes 150.
_cabezas = (int)(Double.parseDouble(_userinput.getInput()));
if (true) break;
 };
 }
;
// One row is read for each planned discharge of this herd, each with its trip id.
_rs2.setObject((android.database.Cursor)(mostCurrent._main._cn.ExecQuery("select r.id, r.Descripcion, r.Cabezas, p.Kilos, p.Id_Viaje from prg_descarga p, rodeos r where r.id = p.id_rodeo and r.id = "+BA.NumberToString(_id_rod)+" order by r.id")));
if (_rs2.getRowCount()>0) { 
{
final int step33 = 1;
final int limit33 = (int) (_rs2.getRowCount()-1);
_l = (int) (0) ;
for (;(step33 > 0 && _l <= limit33) || (step33 < 0 && _l >= limit33) ;_l = ((int)(0 + _l + step33))  ) {
_rs2.setPosition(_l);
_kg = (long)(Double.parseDouble(_rs2.GetString("p.Kilos")));
_gg = _rs2.GetInt("r.Cabezas");
// Scales the planned kilos to the new head count
_result1 = _cabezas*_kg;
// With 300 planned kilos for 100 heads and a new count of 150, the new value is 150 * 300 / 100 =
// 450. The long cast below drops any fraction.
_result2 = _result1/(double)_gg;
try {
_viaje = _rs2.GetInt("p.Id_Viaje");
mostCurrent._main._cn.ExecNonQuery("UPDATE Prg_Descarga Set Kilos="+BA.NumberToString((long) _result2)+" where Id_Viaje = "+BA.NumberToString(_viaje)+" and Id_Rodeo = "+BA.NumberToString(_id_rod));
// The herd's head count is written on each pass with the same new value.
mostCurrent._main._cn.ExecNonQuery("UPDATE Rodeos Set Cabezas="+BA.NumberToString(_cabezas)+" where id = "+BA.NumberToString(_id_rod));
_rs3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The trip's total load is summed again from its discharges after the change.
_rs3.setObject((android.database.Cursor)(mostCurrent._main._cn.ExecQuery("select sum(p.Kilos) as total from prg_descarga p where Id_Viaje = "+BA.NumberToString(_viaje)+" ")));
if (_rs3.getRowCount()>0) { 
_rs3.setPosition((int) (0));
_total = _rs3.GetInt("total");
mostCurrent._main._cn.ExecNonQuery("UPDATE Prg_Viajes Set Tot_Carga="+BA.NumberToString(_total)+" where Id_Viaje = "+BA.NumberToString(_viaje)+" ");
 };
_rs3.Close();
 } 
       catch (Exception e52) {
			processBA.setLastException(e52);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error al modificar cabezas"),processBA);
// A failure stops the loop. Trips already updated keep their new kilos.
_rs2.Close();
if (true) return "";
 };
 }
};
 };
_rs2.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Operacion Completada con exito"),anywheresoftware.b4a.keywords.Common.True);
// The table is rebuilt so that it shows the new kilos and head count.
_cargar_rodeos();
_ime.HideKeyboard(mostCurrent.activityBA);
 } 
       catch (Exception e61) {
			processBA.setLastException(e61);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error al modificar cabezas"),processBA);
 };
return "";
}
/**
 * Handles taps on the table's image links. It reads the column and row from the link, takes the
 * herd or pen id from _lsttable and starts a timer that opens the matching dialog 300 ms later.
 */
public static boolean  _list_overrideurl(String _url) throws Exception{
String[] _index = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _el = 0;
int _ril = 0;
String[] _item = null;
_index = new String[(int) (0)];
java.util.Arrays.fill(_index,"");
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The link is "http://<column>.<row>.com"
_index = anywheresoftware.b4a.keywords.Common.Regex.Split("[.]",_url.substring((int) (7)));
_el = (int)(Double.parseDouble(_index[(int) (0)]));
_ril = (int)(Double.parseDouble(_index[(int) (1)]));
_item = new String[(int) (25)];
java.util.Arrays.fill(_item,"");
// The row is read before _cargar_rodeos below replaces _lsttable.
_item = (String[])(mostCurrent._lsttable.Get(_ril));
_cargar_rodeos();
_id_rod = (int)(Double.parseDouble(_item[(int) (0)]));
// Column 4 starts the Te timer and column 6 the Ti timer. Any other column starts neither, but the
// table is still reloaded and _id_rod set.
if (_el==4) { 
mostCurrent._te.Initialize(processBA,"Te",(long) (300));
mostCurrent._te.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
if (_el==6) { 
mostCurrent._ti.Initialize(processBA,"Ti",(long) (300));
mostCurrent._ti.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// Returning True stops the WebView from loading the link.
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Performs the same head-count edit as _list_itemclick, but for the _id_rod set by
 * _list_overrideurl.
 */
public static String  _te_tick() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs3 = null;
int _cabezas = 0;
int _i = 0;
long _kg = 0L;
int _gg = 0;
long _total = 0L;
int _viaje = 0;
double _result1 = 0;
double _result2 = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _userinput = null;
String _cadena = "";
String _strvalue = "";
anywheresoftware.b4a.objects.IME _ime = null;
try {
// The timer is stopped first, so each link tap opens the dialog only once.
mostCurrent._te.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cabezas.png",(int) (48),(int) (48));
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
while (anywheresoftware.b4a.keywords.Common.True) {
_rs1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_userinput = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_userinput.setPasswordMode(anywheresoftware.b4a.keywords.Common.False);
// Numeric input with sign and decimal flags
_userinput.setInputType((int) (12290));
_rs1.setObject((android.database.Cursor)(mostCurrent._main._cn.ExecQuery("select Descripcion, Cabezas from rodeos where id = "+BA.NumberToString(_id_rod)+" ")));
if (_rs1.getRowCount()>0) { 
_rs1.setPosition((int) (0));
_userinput.setInput(anywheresoftware.b4a.keywords.Common.NumberToString(_rs1.GetInt("r.Cabezas")));
_cadena = _rs1.GetString("r.Descripcion");
 }else {
_cadena = "";
 };
_rs1.Close();
_userinput.setHint("CABEZAS");
_userinput.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
_strvalue = BA.NumberToString(_userinput.Show("Ingrese las cabezas a alimentar",_cadena,"OK","","Cancelar",mostCurrent.activityBA,(android.graphics.Bitmap)(_bmp.getObject())));
if (_strvalue.equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se completo la operacion"),anywheresoftware.b4a.keywords.Common.True);
_ime.HideKeyboard(mostCurrent.activityBA);
if (true) return "";
 }else if(_userinput.getInput().equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se completo la operacion"),anywheresoftware.b4a.keywords.Common.True);
_ime.HideKeyboard(mostCurrent.activityBA);
if (true) return "";
 }else {
_cabezas = (int)(Double.parseDouble(_userinput.getInput()));
if (true) break;
 };
 }
;
_rs2.setObject((android.database.Cursor)(mostCurrent._main._cn.ExecQuery("select r.id, r.Descripcion, r.Cabezas, p.Kilos, p.Id_Viaje from prg_descarga p, rodeos r where r.id = p.id_rodeo and r.id = "+BA.NumberToString(_id_rod)+" order by r.id")));
if (_rs2.getRowCount()>0) { 
{
final int step56 = 1;
final int limit56 = (int) (_rs2.getRowCount()-1);
_i = (int) (0) ;
for (;(step56 > 0 && _i <= limit56) || (step56 < 0 && _i >= limit56) ;_i = ((int)(0 + _i + step56))  ) {
_rs2.setPosition(_i);
_kg = (long)(Double.parseDouble(_rs2.GetString("p.Kilos")));
_gg = _rs2.GetInt("r.Cabezas");
// Scales the planned kilos to the new head count
_result1 = _cabezas*_kg;
_result2 = _result1/(double)_gg;
try {
_viaje = _rs2.GetInt("p.Id_Viaje");
mostCurrent._main._cn.ExecNonQuery("UPDATE Prg_Descarga Set Kilos="+BA.NumberToString((long) _result2)+" where Id_Viaje = "+BA.NumberToString(_viaje)+" and Id_Rodeo = "+BA.NumberToString(_id_rod));
mostCurrent._main._cn.ExecNonQuery("UPDATE Rodeos Set Cabezas="+BA.NumberToString(_cabezas)+" where id = "+BA.NumberToString(_id_rod));
_rs3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs3.setObject((android.database.Cursor)(mostCurrent._main._cn.ExecQuery("select sum(p.Kilos) as total from prg_descarga p where Id_Viaje = "+BA.NumberToString(_viaje)+" ")));
if (_rs3.getRowCount()>0) { 
_rs3.setPosition((int) (0));
_total = _rs3.GetInt("total");
mostCurrent._main._cn.ExecNonQuery("UPDATE Prg_Viajes Set Tot_Carga="+BA.NumberToString(_total)+" where Id_Viaje = "+BA.NumberToString(_viaje)+" ");
 };
_rs3.Close();
 } 
       catch (Exception e50) {
			processBA.setLastException(e50);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error al modificar cabezas"),processBA);
_rs2.Close();
if (true) return "";
 };
 }
};
 };
_rs2.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Operacion Completada con exito"),anywheresoftware.b4a.keywords.Common.True);
_cargar_rodeos();
_ime.HideKeyboard(mostCurrent.activityBA);
 } 
       catch (Exception e56) {
			processBA.setLastException(e56);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error al modificar cabezas"),processBA);
 };
return "";
}
/**
 * Edits a pen. The new head count times the pen's kgxcab becomes its TOTAL, both values are
 * stored, and the table is reloaded.
 */
public static String  _ti_tick() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _userinput = null;
String _cadena = "";
String _strvalue = "";
anywheresoftware.b4a.objects.IME _ime = null;
int _cabezas = 0;
long _result = 0L;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try {
mostCurrent._ti.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cabezas.png",(int) (48),(int) (48));
_userinput = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_cadena = "";
_strvalue = "";
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_userinput.setPasswordMode(anywheresoftware.b4a.keywords.Common.False);
// Numeric input with sign and decimal flags
_userinput.setInputType((int) (12290));
_rs.setObject((android.database.Cursor)(mostCurrent._main._cn.ExecQuery("select Descripcion, Cabezas from rodeos where id = "+BA.NumberToString(_id_rod)+" ")));
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
_userinput.setInput(anywheresoftware.b4a.keywords.Common.NumberToString(_rs.GetInt("r.Cabezas")));
_cadena = _rs.GetString("r.Descripcion");
 }else {
_cadena = "";
 };
_rs.Close();
_userinput.setHint("CABEZAS");
_userinput.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
_strvalue = BA.NumberToString(_userinput.Show("Ingrese las cabezas a alimentar",_cadena,"OK","","Cancelar",mostCurrent.activityBA,(android.graphics.Bitmap)(_bmp.getObject())));
// Stays 0 when the dialog is cancelled or left empty. In those cases nothing is written and the
// table is not reloaded.
_cabezas = 0;
if (_strvalue.equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se completo la operacion"),anywheresoftware.b4a.keywords.Common.True);
 }else if(_userinput.getInput().equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se completo la operacion"),anywheresoftware.b4a.keywords.Common.True);
 }else {
_cabezas = (int)(Double.parseDouble(_userinput.getInput()));
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A pen with no row here gets the failure toast and is left unchanged.
_rs.setObject((android.database.Cursor)(mostCurrent._main._cn.ExecQuery("select kgxcab from Corrales where id = "+BA.NumberToString(_id_rod)+" order by id")));
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
// The product is truncated to a whole number: 120 heads with kgxcab 10.85 give 1302.
_result = (long) (_cabezas * Double.parseDouble(_rs.GetString("kgxcab")));
mostCurrent._main._cn.ExecNonQuery("UPDATE Corrales Set TOTAL="+BA.NumberToString(_result)+", cabezas = "+BA.NumberToString(_cabezas)+" where id = "+BA.NumberToString(_id_rod));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Operacion Completada con exito"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se completo la operacion"),anywheresoftware.b4a.keywords.Common.True);
 };
_rs.Close();
_cargar_rodeos();
 };
// The keyboard is hidden on every path that does not throw.
_ime.HideKeyboard(mostCurrent.activityBA);
 } 
       catch (Exception e57) {
			processBA.setLastException(e57);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error al modificar cabezas"),processBA);
 };
return "";
}
}
