/*
 * Shows, for each mixer and recipe, the kilograms and the number of mixer rounds needed in each of
 * six feeding shifts, computed from the corrals table and drawn as an HTML table in a WebView. The
 * lifecycle methods drive a B4A runtime: onCreate builds the shared process BA once, WaitForLayout
 * polls until the root layout has a size, and afterFirstLayout then creates the activity BA,
 * resets globals and raises activity_create and activity_resume. mostCurrent, processBA and the
 * static flags are shared by every instance, so handlers and posted runnables first check that
 * they still belong to mostCurrent. _activity_create sizes the window, loads the layout, fills the
 * mixer spinner and then calls _cargar_datos, which the spinner and the refresh menu item call
 * again to rebuild the table.
 */
package com.alterio.myapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import de.amberhome.objects.appcompat.ACMenuWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the B4A runtime can register menu items and dispatch lifecycle, key
 * and menu events to this activity through processBA.
 */
public class ronda_x_mixer extends AppCompatActivity implements B4AActivity{
	/**
	 * Instance currently in front: set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set, and compared by every deferred runnable before it touches the UI.
	 */
	public static ronda_x_mixer mostCurrent;
	/**
	 * True once WaitForLayout has seen a measured layout; each onCreate resets it so the polling
	 * starts over for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; passed as FirstTime and
	 * also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and reused by later instances; every event
	 * and hook goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to layout; it stays null until afterFirstLayout, which is how onResume
	 * tells that creation is still pending.
	 */
	BA activityBA;
    /**
     * Items registered through addMenuItem, turned into Android menu entries by
     * onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to the last instance that paused without finishing; a later onCreate finishes
     * it so only one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    public static Class<?> getObject() {
		return ronda_x_mixer.class;
	}
    /**
     * Cached results of subExists so the lookup runs only on the first key event; null means not
     * checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it instead of the intent that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set before the layout wait is posted, because WaitForLayout acts only on mostCurrent.
        mostCurrent = this;
        // Only the first instance in the process builds processBA, loads the subs of this class
        // and records the display density for layout scaling.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.alterio.myapp", "com.alterio.myapp.ronda_x_mixer");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			// When processBA already exists, a leftover paused instance is finished so two copies
			// of this screen do not stay on the stack.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ronda_x_mixer).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared activity BA reference; afterFirstLayout points it at the new
        // activityBA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout check is posted after 5 ms only when startFromActivity returns true;
        // otherwise wl is handed to it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the main handler every 5 ms until the root layout has a non-zero width, then pins
	 * its layout params to the measured size and calls afterFirstLayout once; it stops early if
	 * the wait already finished or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Keep polling until the layout has been measured.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixing width and height to the measured pixel values makes the root layout keep this
			// size instead of following its parent.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance replaced while its layout wait was pending does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.alterio.myapp", "com.alterio.myapp.ronda_x_mixer");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.alterio.myapp.ronda_x_mixer", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals first, then the per-activity globals, and both before
        // activity_create, which uses the view wrappers those globals create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ronda_x_mixer) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have let another instance become current; only the current one goes
		// on to resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ronda_x_mixer) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called reflectively on API 11 and up so the menu is rebuilt
        // after create and resume; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Creates the list on first use; items keep their insertion order, which is the order they
		// are added to the menu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // When an activity_actionbarhomeclick sub exists, the home button is enabled through
            // reflection on the platform ActionBar so taps reach onOptionsItemSelected as
            // android.R.id.home; exceptions are printed and menu creation goes on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		// With no registered items the method returns false and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar pass 1 to setShowAsAction through reflection.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its event name in lower case followed by _click, with the item
			// title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action bar home button raises activity_actionbarhomeclick and consumes the click.
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
        }
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    	super.onPrepareOptionsMenu(menu);
    	processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    	// Always returns true so the menu stays shown whatever the hook does.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The sub exists in this class, so every focus change starts the delayed system-bar
       // sequence of _activity_windowfocuschanged.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lower-cased event name and always reports the click as consumed.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Dispatch order: a hook may consume the key; otherwise activity_keypress decides, and
        // only a key it declines reaches the platform default.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up a Back press is handled in a later message and reported as consumed
			// at once, so the platform never runs its own Back action for it.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously and fall through to default handling only
				// when the sub returns false.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	 /**
	  * Runs activity_keypress for one key code, either directly or later as a posted Runnable
	  * using kc.
	  */
	 private class HandleKeyDelayed implements Runnable {
		 int kc;
		 public void run() {
			 runDirectly(kc);
	 }
		 public boolean runDirectly(int keyCode) {
			 Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			 // Null or true means handled. False for Back finishes the activity, so Back still
			 // closes the screen when the sub declines; false for other keys goes back to
			 // onKeyDown.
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
        // Same pattern as onKeyDown without the Back special case: hook first, then
        // activity_keyup, where null or true consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
    @Override
	public void onPause() {
		super.onPause();
        // _activity is null when the activity pauses before the layout wait finished, so there is
        // nothing to report.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // dontPause only changes the log text and whether the activity is marked paused below;
        // activity_pause is raised either way, with isFinishing as UserClosed.
        if (!dontPause)
            BA.LogInfo("** Activity (ronda_x_mixer) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (ronda_x_mixer) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Clearing mostCurrent makes pending WaitForLayout and ResumeMessage runnables return
            // without acting.
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so the next onCreate has no earlier instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
	@Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after onResume
        	// returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Weakly holds the instance that scheduled it and raises activity_resume only if that instance
     * is still mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            ronda_x_mixer current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ronda_x_mixer) Resume **");
		    // Checked again after the paused flag is cleared; if another instance became current
		    // meanwhile, the event is skipped.
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// processBA handles the result first; the hook then sees only the request and result
		// codes, not the Intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event so _globals creates fresh view wrappers for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, with true when its grant result
        // equals PackageManager.PERMISSION_GRANTED, which is 0; the events go through the
        // cross-thread path.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
		
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * WebView that displays the HTML table built by _cargar_datos.
 */
public anywheresoftware.b4a.objects.WebViewWrapper _list = null;
/**
 * Filled by _cargar_datos with the same query it also reads through a cursor.
 */
public anywheresoftware.b4a.objects.collections.List _lsttable = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cmbmixers = null;
/**
 * Panel brought to the front while the table is built and hidden once the HTML is loaded.
 */
public anywheresoftware.b4a.objects.PanelWrapper _frespere = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
/**
 * Advanced by one step per table row in _cargar_datos, starting from 0.
 */
public anywheresoftware.b4a.objects.ProgressBarWrapper _bar = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public de.amberhome.objects.appcompat.ACActionBar _toolbarhelper = null;
/**
 * Supplies the database connection _cn, the selected operator id and name, and the _rubro value
 * that picks the toolbar color.
 */
public com.alterio.myapp.main_2 _main = null;
public com.alterio.myapp.cabezasm _cabezasm = null;
public com.alterio.myapp.sucesos _sucesos = null;
public com.alterio.myapp.lectura_comederos _lectura_comederos = null;
public com.alterio.myapp.hay_wifi _hay_wifi = null;
public com.alterio.myapp.dbutils _dbutils = null;
public com.alterio.myapp.b4xpages _b4xpages = null;
/**
 * Created in afterFirstLayout; null before that, which onPause checks.
 */
anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
/**
 * main_2._actionbarhomeclicked is true only while the B4XPages delegate handles the click, so code
 * it reaches can read the flag.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
main_2._actionbarhomeclicked = true;
mostCurrent._b4xpages._delegate._activity_actionbarhomeclick();
main_2._actionbarhomeclicked = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
JavaObject _jo = null;
LayoutValues _sl = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _d = null;
com.alterio.myapp.b4xpagesmanager _pm = null;
// Allow drawing into the display cutout on Android 9+.
if (Phone.getSdkVersion()>=28) { 
_jo = new JavaObject();
_jo.InitializeContext(processBA);
_jo.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("getAttributes",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).SetField("layoutInDisplayCutoutMode",(Object)(1));
}
_getrealsize();
// Starts the focus sequence now instead of waiting for the first focus change.
_activity_windowfocuschanged(anywheresoftware.b4a.keywords.Common.True);
_sl = _getrealsize();
// The activity view's bottom and right edges and the wrapper's size are set to the full display
// size from getRealSize, so the content also covers the area of the system bars; a 1080x2400
// display yields width 1080 and height 2400.
_jo = (JavaObject)(AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._activity.getObject()));
_jo.RunMethod("setBottom",new Object[]{(Object)(_sl.Height)});
_jo.RunMethod("setRight",new Object[]{(Object)(_sl.Width)});
mostCurrent._activity.setHeight(_sl.Height);
mostCurrent._activity.setWidth(_sl.Width);
// The pages manager is initialized with this activity before the layout is loaded.
_pm = new com.alterio.myapp.b4xpagesmanager();
_pm._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._activity.LoadLayout("ronda_x_mixer",mostCurrent.activityBA);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
// equals is case-sensitive, so only the exact text "Feedlot" selects the first toolbar color.
if (mostCurrent._main._rubro.equals("Feedlot")) { 
mostCurrent._actoolbarlight1.setColor(-11706753);
}else {
mostCurrent._actoolbarlight1.setColor(-8092540);
}
mostCurrent._actoolbarlight1.InitMenuListener();
// flecha.png from the assets replaces the up indicator drawn by the toolbar helper.
_d = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_d.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flecha.png").getObject()));
mostCurrent._toolbarhelper.setUpIndicatorDrawable(_d.getObject());
mostCurrent._actoolbarlight1.InitMenuListener();
// Mixers load first because _cargar_datos reads the spinner selection, which _cargar_mixers sets
// to index 0.
_cargar_mixers();
_cargar_datos();
return "";
}
/**
 * Clears the menu and adds one always-visible item titled "refresh", with refresh.png scaled to 32
 * dip keeping its aspect ratio; the title must match the switch in _actoolbarlight1_menuitemclick.
 * The item goes into the toolbar's own menu from getMenu, while _menu is only cleared.
 */
public static String  _activity_createmenu(de.amberhome.objects.appcompat.ACMenuWrapper _menu) throws Exception{
de.amberhome.objects.appcompat.ACMenuItemWrapper _mi = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b2 = null;
de.amberhome.objects.appcompat.ACMenuWrapper _m = null;
_menu.Clear();
_b2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b2 = _bitmaptobitmapdrawable((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"refresh.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24+8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24+8)),anywheresoftware.b4a.keywords.Common.True)));
_m = new de.amberhome.objects.appcompat.ACMenuWrapper();
_m = mostCurrent._actoolbarlight1.getMenu();
_mi = _m.Add2((int) (0),(int) (0),BA.ObjectToCharSequence("refresh"),(android.graphics.drawable.Drawable)(_b2.getObject()));
_mi.setShowAsAction(_mi.SHOW_AS_ACTION_ALWAYS);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Forwards key presses to the B4XPages delegate; its result decides in HandleKeyDelayed whether
// Back closes the activity.
return mostCurrent._b4xpages._delegate._activity_keypress(_keycode);
}
/**
 * Starts a new resumable run each time; earlier runs still sleeping are not cancelled, so quick
 * focus changes each apply the flags after their own delay.
 */
public static void  _activity_windowfocuschanged(boolean _hasfocus) throws Exception{
ResumableSub_Activity_WindowFocusChanged rsub = new ResumableSub_Activity_WindowFocusChanged(null,_hasfocus);
rsub.resume(processBA, null);
}
/**
 * State machine for the focus handler: each resume call loops over state, with break leaving the
 * switch and re-entering at the new state, until state -1 returns or a Sleep returns to wait.
 */
public static class ResumableSub_Activity_WindowFocusChanged extends BA.ResumableSub {
public ResumableSub_Activity_WindowFocusChanged(com.alterio.myapp.ronda_x_mixer parent,boolean _hasfocus) {
this.parent = parent;
this._hasfocus = _hasfocus;
}
com.alterio.myapp.ronda_x_mixer parent;
boolean _hasfocus;
JavaObject _jo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("415597569",BA.ObjectToString(_hasfocus),0);
if (true) break;

case 1:
this.state = 10;
// Without focus the run goes straight to state 10 and ends.
if (_hasfocus) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// catchState 8 routes an exception from the body to the error-log state instead of rethrowing it.
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
_jo = new JavaObject();
_jo = (JavaObject)(AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._activity.getObject()));
// Wait before hiding the system bars (immersive mode).
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (300));
this.state = 11;
// Returning ends this pass; Sleep calls resume again after 300 ms and the switch enters at case 11
// with _jo still set.
return;
case 11:
this.state = 9;
// The flag value goes as a plain int to View.setSystemUiVisibility on the activity's view.
_jo.RunMethod("setSystemUiVisibility",new Object[]{(Object)(5894)});
 if (true) break;

case 8:
this.state = 9;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("415597576","error",0);
 if (true) break;

case 9:
this.state = 10;
this.catchState = 0;
 if (true) break;

case 10:
this.state = -1;
 if (true) break;
}
        } catch (Exception e) {
            // With catchState 0 no handler is active and the exception propagates; otherwise it is
            // stored as the last exception and the loop continues at the catch state.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
public static String  _actoolbarlight1_menuitemclick(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("415466497","Clicked: "+_item.getTitle(),0);
// switchObjectToInt returns the index of the matching literal, so only the title "refresh" (index
// 0) reloads the table; other titles are logged and ignored.
switch (BA.switchObjectToInt(_item.getTitle(),"refresh")) {
case 0: {
_cargar_datos();
 break; }
}
;
return "";
}
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
// The toolbar navigation button closes this activity.
mostCurrent._activity.Finish();
return "";
}
public static anywheresoftware.b4a.objects.drawable.BitmapDrawable  _bitmaptobitmapdrawable(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b2 = null;
_b2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b2.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
// Center gravity draws the bitmap at its own size in the middle of the bounds instead of
// stretching it.
_b2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
return _b2;
}
/**
 * Rebuilds the whole table on each call: shows the wait panel, picks one of three queries, writes
 * a header row, one row per result and a totals row into an HTML string, loads it into the WebView
 * and hides the panel.
 */
public static String  _cargar_datos() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
uk.co.martinpearman.b4a.webviewsettings.WebViewSettings _wvs = null;
double[] _val = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorcorrales = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _st = null;
String _msql = "";
String _mr_n_mixer = "";
int _k = 0;
int _m = 0;
int _y = 0;
int _fila = 0;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_wvs = new uk.co.martinpearman.b4a.webviewsettings.WebViewSettings();
// Totals per column (Kg and rounds for 6 shifts).
_val = new double[(int) (15+1)];
// Index matches the result column; only 4 to 15 are summed, so 0 to 3 stay 0.
java.util.Arrays.fill(_val,0);
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._frespere.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._frespere.BringToFront();
mostCurrent._lbl.setText(BA.ObjectToCharSequence("CARGANDO... ESPERE"));
mostCurrent._bar.setProgress((int) (0));
if (mostCurrent._cmbmixers.getSelectedIndex()==0) { 
_mr_n_mixer = "";
 }else {
_mr_n_mixer = " and `m`.`Nombre` = '"+String.valueOf(mostCurrent._cmbmixers.getSelectedItem()).replace("'", "''")+"' ";
 };
_cursorcorrales = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Corrals with an operario above 0 only choose the query: if any exist and no operator is chosen
// (0), all corrals are summed under the label Anonimo; if any exist and an operator is chosen,
// sums are limited to that operator; if none exist, all corrals are summed under the main screen's
// operator name.
_cursorcorrales = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._cn.ExecQuery("SELECT * FROM corrales where operario > 0 ")));
if (_cursorcorrales.getRowCount()>0 && mostCurrent._main._operario==0) { 
// For each mixer and recipe pair, capacidad is the recipe tope, or the mixer capa_kg when tope is
// 0. Kg Tn sums total*porturN/100 over corrals whose turnoN is the recipe and divides by
// porms/100; Rondas Tn divides that by capacidad. One corral with total 1000, portur1 50 and porms
// 25 gives 1000*0.5/0.25 = 2000 Kg T1, and with capacidad 800, Rondas T1 = 2.5. Pairs whose six
// rounded Kg values are all 0 are dropped.
_msql = "select `m`.`Nombre` AS `Mixer`, 'Anonimo' As Operario, (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`)) As `capacidad`, `r`.`Nombre` As `Receta`, coalesce(Round((Select sum(`c`.`total` * `c`.`portur1` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno1` ),0),0) As `Kg T1`, ((Select sum(`c`.`total` * `c`.`portur1` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno1`) / (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`))) As `Rondas T1`, coalesce(Round((Select sum(`c`.`total` * `c`.`portur2` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno2`),0),0) As `Kg T2`, ((Select sum(`c`.`total` * `c`.`portur2` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno2`) / (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`))) As `Rondas T2`, coalesce(Round((Select sum(`c`.`total` * `c`.`portur3` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno3` ),0),0) As `Kg T3`, ((Select sum(`c`.`total` * `c`.`portur3` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno3`) / (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`))) As `Rondas T3`, coalesce(Round((Select sum(`c`.`total` * `c`.`portur4` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno4` ),0),0) As `Kg T4`, ((Select sum(`c`.`total` * `c`.`portur4` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno4`) / (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`))) As `Rondas T4`, coalesce(Round((Select sum(`c`.`total` * `c`.`portur5` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno5`),0),0) As `Kg T5`, ((Select sum(`c`.`total` * `c`.`portur5` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno5`) / (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`))) As `Rondas T5`, coalesce(Round((Select sum(`c`.`total` * `c`.`portur6` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno6` ),0),0) As `Kg T6`, ((Select sum(`c`.`total` * `c`.`portur6` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno6`) / (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`))) As `Rondas T6` from `Mixers` `m`,  `Recetas` `r` where ((coalesce(Round((Select sum(`c`.`total` * `c`.`portur1` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno1` ),0),0)) Or  (coalesce(Round((Select sum(`c`.`total` * `c`.`portur2` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno2` ),0),0)) Or  (coalesce(Round((Select sum(`c`.`total` * `c`.`portur3` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno3` ),0),0)) Or  (coalesce(Round((Select sum(`c`.`total` * `c`.`portur4` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno4` ),0),0)) Or  (coalesce(Round((Select sum(`c`.`total` * `c`.`portur5` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno5`),0),0)) Or  (coalesce(Round((Select sum(`c`.`total` * `c`.`portur6` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno6` ),0),0)))  "+_mr_n_mixer+" order by `Mixer`, `Receta`, `capacidad`";
 }else if(_cursorcorrales.getRowCount()>0) { 
// Used when corrals carry operators and one is selected. Only the selected operator's row in
// operarios matches, and the Kg T1..T6 and Rondas T1..T6 sums count only that operator's corrals.
_msql = "select `m`.`Nombre` AS `Mixer`, `o`.`nom_ape` As Operario, (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`)) As `capacidad`, `r`.`Nombre` As `Receta`, coalesce(Round((Select sum(`c`.`total` * `c`.`portur1` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno1` And c.operario = o.id),0),0) As `Kg T1`, ((Select sum(`c`.`total` * `c`.`portur1` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno1` And c.operario = o.id) / (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`))) As `Rondas T1`, coalesce(Round((Select sum(`c`.`total` * `c`.`portur2` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno2` And c.operario = o.id),0),0) As `Kg T2`, ((Select sum(`c`.`total` * `c`.`portur2` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno2` And c.operario = o.id) / (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`))) As `Rondas T2`, coalesce(Round((Select sum(`c`.`total` * `c`.`portur3` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno3` And c.operario = o.id),0),0) As `Kg T3`, ((Select sum(`c`.`total` * `c`.`portur3` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno3` And c.operario = o.id) / (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`))) As `Rondas T3`, coalesce(Round((Select sum(`c`.`total` * `c`.`portur4` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno4` And c.operario = o.id),0),0) As `Kg T4`, ((Select sum(`c`.`total` * `c`.`portur4` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno4` And c.operario = o.id) / (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`))) As `Rondas T4`, coalesce(Round((Select sum(`c`.`total` * `c`.`portur5` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno5` And c.operario = o.id),0),0) As `Kg T5`, ((Select sum(`c`.`total` * `c`.`portur5` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno5` And c.operario = o.id) / (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`))) As `Rondas T5`, coalesce(Round((Select sum(`c`.`total` * `c`.`portur6` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno6` And c.operario = o.id),0),0) As `Kg T6`, ((Select sum(`c`.`total` * `c`.`portur6` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno6` And c.operario = o.id) / (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`))) As `Rondas T6` from `Mixers` `m`,  `Recetas` `r`, `operarios` `o` where o.id = "+BA.NumberToString(mostCurrent._main._operario)+" And ((coalesce(Round((Select sum(`c`.`total` * `c`.`portur1` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno1` And c.operario = o.id),0),0)) Or  (coalesce(Round((Select sum(`c`.`total` * `c`.`portur2` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno2` And c.operario = o.id),0),0)) Or  (coalesce(Round((Select sum(`c`.`total` * `c`.`portur3` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno3` And c.operario = o.id),0),0)) Or  (coalesce(Round((Select sum(`c`.`total` * `c`.`portur4` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno4` And c.operario = o.id),0),0)) Or  (coalesce(Round((Select sum(`c`.`total` * `c`.`portur5` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno5` And c.operario = o.id),0),0)) Or  (coalesce(Round((Select sum(`c`.`total` * `c`.`portur6` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno6` And c.operario = o.id),0),0)))  "+_mr_n_mixer+" order by `Mixer`, `Receta`, `capacidad`";
 }else {
// Same sums as the first query; only the operator label differs, taken from the main screen with
// its quotes doubled.
_msql = "select `m`.`Nombre` AS `Mixer`, '"+String.valueOf(mostCurrent._main._nom_operario).replace("'", "''")+"' As Operario, (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`)) As `capacidad`, `r`.`Nombre` As `Receta`, coalesce(Round((Select sum(`c`.`total` * `c`.`portur1` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno1` ),0),0) As `Kg T1`, ((Select sum(`c`.`total` * `c`.`portur1` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno1`) / (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`))) As `Rondas T1`, coalesce(Round((Select sum(`c`.`total` * `c`.`portur2` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno2`),0),0) As `Kg T2`, ((Select sum(`c`.`total` * `c`.`portur2` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno2`) / (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`))) As `Rondas T2`, coalesce(Round((Select sum(`c`.`total` * `c`.`portur3` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno3` ),0),0) As `Kg T3`, ((Select sum(`c`.`total` * `c`.`portur3` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno3`) / (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`))) As `Rondas T3`, coalesce(Round((Select sum(`c`.`total` * `c`.`portur4` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno4` ),0),0) As `Kg T4`, ((Select sum(`c`.`total` * `c`.`portur4` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno4`) / (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`))) As `Rondas T4`, coalesce(Round((Select sum(`c`.`total` * `c`.`portur5` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno5`),0),0) As `Kg T5`, ((Select sum(`c`.`total` * `c`.`portur5` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno5`) / (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`))) As `Rondas T5`, coalesce(Round((Select sum(`c`.`total` * `c`.`portur6` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno6` ),0),0) As `Kg T6`, ((Select sum(`c`.`total` * `c`.`portur6` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno6`) / (IIf (`r`.`tope`= 0,`m`.`capa_kg`, `r`.`tope`))) As `Rondas T6` from `Mixers` `m`,  `Recetas` `r` where ((coalesce(Round((Select sum(`c`.`total` * `c`.`portur1` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno1` ),0),0)) Or  (coalesce(Round((Select sum(`c`.`total` * `c`.`portur2` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno2` ),0),0)) Or  (coalesce(Round((Select sum(`c`.`total` * `c`.`portur3` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno3` ),0),0)) Or  (coalesce(Round((Select sum(`c`.`total` * `c`.`portur4` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno4` ),0),0)) Or  (coalesce(Round((Select sum(`c`.`total` * `c`.`portur5` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno5`),0),0)) Or  (coalesce(Round((Select sum(`c`.`total` * `c`.`portur6` / 100) / (`r`.`porms` / 100) from `Corrales` `c` where `r`.`Id` = `c`.`turno6` ),0),0)))  "+_mr_n_mixer+" order by `Mixer`, `Receta`, `capacidad`";
 };
_cursorcorrales.Close();
// The same query runs twice: once into _lsttable and once as the cursor the HTML is built from.
mostCurrent._lsttable = mostCurrent._dbutils._executememorytable(mostCurrent.activityBA,mostCurrent._main._cn,_msql,(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0));
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._cn.ExecQuery(_msql)));
_st = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_st.Initialize();
// The inline style gives headers and odd rows their own backgrounds, a full-width bordered table,
// and black links without underline.
_st.Append("<html><body>").Append(anywheresoftware.b4a.keywords.Common.CRLF);
_st.Append("<style type='text/css'>");
_st.Append("table {").Append("width: 100%;").Append("border: 1px solid #F2961C;").Append("text-align: left; }");
_st.Append(" th {").Append(" font-weight: bold;").Append("\tbackground-color: #F2961C;").Append("\tborder-bottom: 1px solid #FFFFFF; }").Append("td,th {").Append("\tpadding: 4px 5px; }");
_st.Append(".odd {").Append("background-color: #FCDEBA; }").Append(" .odd td {").Append("border-bottom: 1px solid #FFFFFF; }").Append("a {").Append(" text-decoration:none; color: #000;}");
_st.Append("</style>");
_st.Append(anywheresoftware.b4a.keywords.Common.CRLF);
_st.Append("<table>");
_st.Append("<tr>").Append(anywheresoftware.b4a.keywords.Common.CRLF);
{
final int step180 = 1;
// Header cells use the cursor column names, so the query aliases (Mixer, Operario, capacidad,
// Receta, Kg T1 to Rondas T6) become the column titles.
final int limit180 = (int) (_cursor.getColumnCount()-1);
for (_k = (int) (0); (step180 > 0 && _k <= limit180) || (step180 < 0 && _k >= limit180); _k = ((int)(0 + _k + step180)) ) {
_st.Append("<th>").Append(_cursor.GetColumnName(_k)).Append("</th>");
 }
};
_st.Append("</tr>").Append(anywheresoftware.b4a.keywords.Common.CRLF);
{
final int step189 = 1;
final int limit189 = (int) (15);
for (_m = (int) (1); (step189 > 0 && _m <= limit189) || (step189 < 0 && _m >= limit189); _m = ((int)(0 + _m + step189)) ) {
_val[_m] = 0;
 }
};
{
final int step192 = 1;
final int limit192 = (int) (_cursor.getRowCount()-1);
_fila = (int) (0) ;
for (;(step192 > 0 && _fila <= limit192) || (step192 < 0 && _fila >= limit192) ;_fila = ((int)(0 + _fila + step192))  ) {
// One step per row; with 12 rows the bar ends at 12.
mostCurrent._bar.setProgress((int) (mostCurrent._bar.getProgress()+1));
_cursor.setPosition(_fila);
// Even rows get a fixed 50px height, odd rows the shaded class.
if (_fila%2==0) { 
_st.Append("<tr style='height:50px;'>");
 }else {
_st.Append("<tr class='odd'>");
 };
{
final int step202 = 1;
final int limit202 = (int) (_cursor.getColumnCount()-1);
for (_y = (int) (0); (step202 > 0 && _y <= limit202) || (step202 < 0 && _y >= limit202); _y = ((int)(0 + _y + step202)) ) {
_st.Append("<td>");
switch (_y) {
// Kg columns (even indices 4 to 14) are shown rounded but summed unrounded, so totals can show
// decimals: 1200.4 and 799.8 display as 1200 and 800 while the total is 2000.2.
case 4: case 6: case 8: case 10: case 12: case 14: {
_st.Append("<div align='right'>").Append(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_cursor.GetDouble2(_y)))).Append("</div>");
_val[_y] = _val[_y]+_cursor.GetDouble2(_y);
 break; }
// Rondas columns (odd indices 5 to 15) are shown rounded up and the rounded-up value is summed:
// 2.5 and 0.2 display as 3 and 1, and the total is 4.
case 5: case 7: case 9: case 11: case 13: case 15: {
_st.Append("<div align='right'>").Append(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Ceil(_cursor.GetDouble2(_y)))).Append("</div>");
_val[_y] = _val[_y]+anywheresoftware.b4a.keywords.Common.Ceil(_cursor.GetDouble2(_y));
 break; }
// Columns 0 to 3 (mixer, operator, capacity, recipe) are written as text.
default: {
_st.Append(_cursor.GetString2(_y));
 break; }
}
;
_st.Append("</td>");
 }
};
_st.Append("</tr>").Append(anywheresoftware.b4a.keywords.Common.CRLF);
 }
};
// Totals row.
if (_fila%2==0) { 
_st.Append("<tr style='height:50px;'>");
 }else {
_st.Append("<tr class='odd'>");
 };
{
final int step219 = 1;
final int limit219 = (int) (15);
// The totals row has 16 cells, matching the 16 query columns; "Totales:" sits in the capacidad
// column and the mixer, operator and recipe cells are left empty.
for (_y = (int) (0); (step219 > 0 && _y <= limit219) || (step219 < 0 && _y >= limit219); _y = ((int)(0 + _y + step219)) ) {
_st.Append("<td>");
switch (_y) {
case 4: case 6: case 8: case 10: case 12: case 14: {
_st.Append("<div align='right'>").Append(BA.NumberToString(_val[_y])).Append("</div>");
 break; }
case 5: case 7: case 9: case 11: case 13: case 15: {
_st.Append("<div align='right'>").Append(BA.NumberToString(_val[_y])).Append("</div>");
 break; }
case 2: {
_st.Append("Totales: ");
 break; }
default: {
_st.Append("");
 break; }
}
;
_st.Append("</td>");
 }
};
_st.Append("</tr>").Append(anywheresoftware.b4a.keywords.Common.CRLF);
_cursor.Close();
_st.Append("</table>");
_st.Append("</body></html>");
// File access is turned on for the WebView before the HTML is loaded into it.
_wvs.setAllowFileAccess((android.webkit.WebView)(mostCurrent._list.getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._list.LoadHtml(_st.ToString());
mostCurrent._frespere.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _cargar_mixers() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _fila = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._cmbmixers.Clear();
mostCurrent._cmbmixers.Add("Todos");
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._cn.ExecQuery("SELECT * FROM mixers;")));
{
final int step3 = 1;
final int limit3 = (int) (_cursor.getRowCount()-1);
_fila = (int) (0) ;
for (;(step3 > 0 && _fila <= limit3) || (step3 < 0 && _fila >= limit3) ;_fila = ((int)(0 + _fila + step3))  ) {
_cursor.setPosition(_fila);
mostCurrent._cmbmixers.Add(_cursor.GetString("Nombre"));
 }
};
_cursor.Close();
mostCurrent._cmbmixers.setSelectedIndex((int) (0));
return "";
}
public static String  _cmbmixers_itemclick(int _position,Object _value) throws Exception{
_cargar_datos();
return "";
}
public static String  _create_menu(Object _menu) throws Exception{
// Menu creation is forwarded to the B4XPages delegate.
mostCurrent._b4xpages._delegate._create_menu(_menu);
return "";
}
/**
 * Reads the full display size through WindowManager getDefaultDisplay().getRealSize, which
 * includes the space of the system bars, and logs the height. Scale is DipToCurrent(100)/100: a
 * density of 2.75 gives 275/100 = 2.75.
 */
public static LayoutValues  _getrealsize() throws Exception{
JavaObject _jo = null;
JavaObject _d = null;
JavaObject _p = null;
LayoutValues _res = null;
_res = new LayoutValues();
_jo = new JavaObject();
_jo.InitializeContext(processBA);
_d = _jo.RunMethodJO("getSystemService",new Object[]{(Object)("window")});
_d = (JavaObject)(AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _d.RunMethod("getDefaultDisplay",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_p = new JavaObject();
_p.InitializeNewInstance("android.graphics.Point",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_d.RunMethod("getRealSize",new Object[]{(Object)(_p.getObject())});
_res.Width = (int)(BA.ObjectToNumber(_p.GetField("x")));
_res.Height = (int)(BA.ObjectToNumber(_p.GetField("y")));
anywheresoftware.b4a.keywords.Common.LogImpl("415532043",BA.NumberToString(_res.Height),0);
_res.Scale = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))/(double)100);
return _res;
}
public static String  _globals() throws Exception{
// Creates fresh, uninitialized wrappers for this instance's views; reached through the globals
// event before activity_create.
mostCurrent._list = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._lsttable = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._cmbmixers = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._frespere = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bar = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new de.amberhome.objects.appcompat.ACActionBar();
return "";
}
public boolean _onCreateOptionsMenu(Menu menu) {
    // Raises activity_createmenu with the Android menu wrapped as an ACMenuWrapper and returns
    // true only when that sub exists.
    if (processBA.subExists("activity_createmenu")) {
        processBA.raiseEvent2(null, true, "activity_createmenu", false, new ACMenuWrapper(menu));
        return true;
    }
    return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Empty: pausing leaves the table and the spinner as they are.
return "";
}
public static String  _activity_resume() throws Exception{
// Empty: resuming does not rebuild the table; only the spinner and the refresh item do.
return "";
}
public static String  _process_globals() throws Exception{
return "";
}

public static void initializeProcessGlobals() {
		try {
		    // Runs initializeProcessGlobals of the package's "main_2" class through reflection. Any
		    // failure, including a missing class, is rethrown unchecked and stops
		    // afterFirstLayout.
		    Class.forName(BA.applicationContext.getPackageName() + ".main_2").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
}
