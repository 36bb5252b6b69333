/*
 * Shows the feeder reading of each corral as an HTML table in a WebView and lets the user apply a
 * new reading to one corral. _cargar_datos reads Lectura_Comederos joined with Corrales from the
 * local database into both a memory table and the HTML. Tapping a row's image link comes back
 * through _list_overrideurl, which asks for a reading from Tabla_Lecturas, keeps the corral id and
 * percentages in static fields and starts the Ca timer. _ca_tick then writes the change locally,
 * repeats it on the server one query at a time, records history and reloads the table. The
 * remaining code is lifecycle glue that creates the BA objects, raises the activity_* events and
 * routes keys, menus and permission results to them.
 */
package com.alterio.myapp;

import ADR.stringdemo.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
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
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;


import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACMenuWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webviewsettings.WebViewSettings;

public class lectura_comederos extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the static subs
	 * reach views only through it, so they work only while an instance is current.
	 */
	public static lectura_comederos mostCurrent;
	/**
	 * Lets WaitForLayout run the create sequence once per onCreate; it is reset in onCreate and
	 * set once the layout has a size.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, and passed to it as
	 * firstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that paused without finishing, so a later onCreate can finish it if it
     * still exists.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Created by the first onCreate of the process and kept afterwards; the static event subs are
     * raised through it.
     */
    public static BA processBA;
	BALayout layout;
	 
	//activity fields
	BA activityBA;

    /**
     * Looks up main_2 by reflection from the package name, so that class must exist and expose
     * this static method; any failure is rethrown unchecked.
     */
    public static void initializeProcessGlobals() {
		 
         try {
                Class.forName(BA.applicationContext.getPackageName() + ".main_2").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance in a process builds processBA and records the display density;
        // later instances reuse it.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.alterio.myapp", "com.alterio.myapp.lectura_comederos");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (lectura_comederos).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the weak reference to the old activity BA until afterFirstLayout installs the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the LayoutParams
	 * to the measured pixel size and runs afterFirstLayout, after which later posts return at
	 * once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            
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
	/**
	 * Builds the activity BA and wrapper, resets globals, raises activity_create and then
	 * activity_resume. Returns early if another instance became current while the layout was
	 * pending.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.alterio.myapp", "com.alterio.myapp.lectura_comederos");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this activity creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.alterio.myapp.lectura_comederos", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals and then the activity globals (_globals creates the view wrappers) must
        // exist before activity_create, which loads the layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (lectura_comederos) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Re-checked because onPause can clear mostCurrent while activity_create runs; resume is
		// then not raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (lectura_comederos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				// Reflection makes the framework call onCreateOptionsMenu again now that menuItems
				// may have been filled by activity_create.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are collected here and turned into real menu entries only in onCreateOptionsMenu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true takes over the whole menu build.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises "<eventname>_click" in lower case, with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Only the home button is handled here; it raises activity_actionbarhomeclick and consumes the
    // click.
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
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler sub exists; here it is
       // _activity_windowfocuschanged.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return lectura_comederos.class;
	}

	/**
	 * Lazily cached results of subExists, checked on the first key event only.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// On API 18 and later the back key is handled in a posted runnable, so the key-press event
		// runs after onKeyDown has returned true.
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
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
		/**
		 * A null or true result from activity_keypress consumes the key. A false result on the
		 * back key finishes the activity; any other false result lets the system handle the key.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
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
			// Same rule as key down: null or true consumes the key-up event.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause before afterFirstLayout has created the wrapper.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        Msgbox.dismiss(true);
        // With dontPause set the pause event is still raised, but processBA stays active and
        // mostCurrent is kept.
        if (!dontPause)
            BA.LogInfo("** Activity (lectura_comederos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (lectura_comederos) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly so it runs after the current lifecycle
        	// callback has finished.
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
            lectura_comederos current = mostCurrent;
            // Skips the resume if another instance has become current or this one was collected in
            // the meantime.
            if (current == null || current != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (lectura_comederos) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
         Intent data) {
        // processBA handles the result first; the hook then gets only the request and result
        // codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, carrying its name and whether
        // it was granted.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // A grant value of 0 is Android's PERMISSION_GRANTED; any other value is reported as
            // false.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

public Common __c = null;
public WebViewWrapper _list = null;
/**
 * Rows as string arrays in the same order as the HTML rows, so an HTML row index is also an index
 * into this list.
 */
public List _lsttable = null;
/**
 * _id_cor, _nom_cor, _porc, _id_porc and _porc_old carry the chosen corral and reading from
 * _list_overrideurl to the Ca timer tick.
 */
public static long _id_cor = 0L;
public static String _nom_cor = "";
public static double _porc = 0;
public static int _id_porc = 0;
public static double _porc_old = 0;
public PanelWrapper _frespere = null;
public LabelWrapper _lbl = null;
public ProgressBarWrapper _bar = null;
/**
 * One-shot timer: _list_overrideurl starts it and _ca_tick disables it on its first run.
 */
public Timer _ca = null;
public ACToolbarLightWrapper _actoolbarlight1 = null;
public ACActionBar _toolbarhelper = null;
public stringfunctions _sf = null;
public main_2 _main = null;
public ronda_x_mixer _ronda_x_mixer = null;
public cabezasm _cabezasm = null;
public sucesos _sucesos = null;
public hay_wifi _hay_wifi = null;
public dbutils _dbutils = null;
public b4xpages _b4xpages = null;

/**
 * Builds the menu through activity_createmenu when that sub exists, wrapping the native menu.
 */
public boolean _onCreateOptionsMenu(Menu menu) {
	if (processBA.subExists("activity_createmenu")) {
		processBA.raiseEvent2(null, true, "activity_createmenu", false, new ACMenuWrapper(menu));
		return true;
	}
	return false;
}
public static String _process_globals() throws Exception{
return "";
}
/**
 * main_2._actionbarhomeclicked is true only while the B4XPages delegate handles the click.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
main_2._actionbarhomeclicked = true;
b4xpages._delegate._activity_actionbarhomeclick();
main_2._actionbarhomeclicked = false;
return "";
}
/**
 * Sizes the activity to the real display size, creates the pages manager, copies the row icon to
 * internal storage, loads the lectu_com layout, styles the toolbar and fills the table.
 */
public static String  _activity_create(boolean firstTime) throws Exception{
// Android 9 and later: draw into the display cutout area
if (Phone.getSdkVersion() >= 28) {
	JavaObject jo = new JavaObject();
	jo.InitializeContext(processBA);
	jo.RunMethodJO("getWindow", (Object[]) Common.Null).RunMethodJO("getAttributes", (Object[]) Common.Null).SetField("layoutInDisplayCutoutMode", 1);
}
// The first size read is logged and discarded; the second read after the focus handling is the one
// applied.
_getrealsize();
_activity_windowfocuschanged(true);
LayoutValues lv = _getrealsize();
JavaObject jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._activity.getObject());
// The native view bounds and the wrapper size are both set to the full physical screen, including
// areas used by system bars.
jo.RunMethod("setBottom", new Object[]{lv.Height});
jo.RunMethod("setRight", new Object[]{lv.Width});
mostCurrent._activity.setHeight(lv.Height);
mostCurrent._activity.setWidth(lv.Width);
b4xpagesmanager pagesManager = new b4xpagesmanager();
pagesManager._initialize(mostCurrent.activityBA, mostCurrent._activity);
// The HTML table loads comedero.png from internal storage, so it is copied from assets once if
// missing.
if (!File.Exists(File.getDirInternal(), "comedero.png")) {
	File.Copy(File.getDirAssets(), "comedero.png", File.getDirInternal(), "comedero.png");
}
mostCurrent._activity.LoadLayout("lectu_com", mostCurrent.activityBA);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(true);
// The toolbar colour depends on the rubro value kept in main_2.
if (main_2._rubro.equals("Feedlot")) {
	mostCurrent._actoolbarlight1.setColor(-11706753);
} else {
	mostCurrent._actoolbarlight1.setColor(-8092540);
}
mostCurrent._actoolbarlight1.InitMenuListener();
BitmapDrawable bmd = new BitmapDrawable();
bmd.Initialize(Common.LoadBitmap(File.getDirAssets(), "flecha.png").getObject());
mostCurrent._toolbarhelper.setUpIndicatorDrawable(bmd.getObject());
mostCurrent._actoolbarlight1.InitMenuListener();
_cargar_datos();
return "";
}
/**
 * Replaces the toolbar menu with one always-visible refresh icon scaled to 32 dip.
 */
public static String  _activity_createmenu(ACMenuWrapper menu) throws Exception{
menu.Clear();
BitmapDrawable bmd = _bitmaptobitmapdrawable(Common.LoadBitmapResize(File.getDirAssets(), "refresh.png", Common.DipToCurrent(32), Common.DipToCurrent(32), true));
// The title "refresh" is the text _actoolbarlight1_menuitemclick matches to reload the table.
mostCurrent._actoolbarlight1.getMenu().Add2(0, 0, BA.ObjectToCharSequence("refresh"), bmd.getObject()).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
return "";
}
/**
 * Back and other keys are decided by the B4XPages delegate; its boolean goes to runDirectly.
 */
public static boolean  _activity_keypress(int keyCode) throws Exception{
return b4xpages._delegate._activity_keypress(keyCode);
}
public static void  _activity_windowfocuschanged(boolean _hasfocus) throws Exception{
ResumableSub_Activity_WindowFocusChanged rsub = new ResumableSub_Activity_WindowFocusChanged(null,_hasfocus);
rsub.resume(processBA, null);
}
/**
 * State machine for the window focus handler. With focus it sleeps 300 ms (state 6 returns and
 * resumes at 11) and then sets the UI visibility flags. An exception there jumps to catch state 8,
 * which only logs.
 */
public static class ResumableSub_Activity_WindowFocusChanged extends BA.ResumableSub {
public ResumableSub_Activity_WindowFocusChanged(lectura_comederos parent,boolean _hasfocus) {
this.parent = parent;
this._hasfocus = _hasfocus;
}
lectura_comederos parent;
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
Common.LogImpl("425690113",BA.ObjectToString(_hasfocus),0);
break;

case 1:
//only goes immersive when the window has the focus
this.state = 10;
if (_hasfocus) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 9;
this.catchState = 8;
this.state = 6;
break;

case 6:
this.state = 9;
this.catchState = 8;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._activity.getObject());
// Sleep suspends the sub; processBA calls resume again after 300 ms, entering state 11.
Common.Sleep(processBA,this,300);
this.state = 11;
return;
case 11:
this.state = 9;
// immersive sticky full-screen UI flags
_jo.RunMethod("setSystemUiVisibility",new Object[]{5894});
break;

case 8:
this.state = 9;
this.catchState = 0;
Common.LogImpl("425690120","error",0);
break;

case 9:
this.state = 10;
this.catchState = 0;
break;

case 10:
this.state = -1;
break;
            }
        }
        catch (Exception e) {
            // With catchState 0 there is no active try block, so the exception leaves the sub.
            if (catchState == 0) {
                throw e;
            } else {
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
/**
 * Reads the full physical display size through WindowManager.getDefaultDisplay().getRealSize into
 * a new Point.
 */
public static LayoutValues  _getrealsize() throws Exception{
LayoutValues lv = new LayoutValues();
JavaObject jo = new JavaObject();
jo.InitializeContext(processBA);
JavaObject display = jo.RunMethodJO("getSystemService",new Object[]{"window"});
display = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), display.RunMethod("getDefaultDisplay",(Object[]) Common.Null));
JavaObject point = new JavaObject();
point.InitializeNewInstance("android.graphics.Point",(Object[]) Common.Null);
display.RunMethod("getRealSize",new Object[]{point.getObject()});
lv.Width = (int) BA.ObjectToNumber(point.GetField("x"));
lv.Height = (int) BA.ObjectToNumber(point.GetField("y"));
Common.LogImpl("425624587",BA.NumberToString(lv.Height),0);
// Scale is pixels per dip: at density 2.0, DipToCurrent(100) is 200, giving 2.0.
lv.Scale = (float) (Common.DipToCurrent(100) / 100.0);
return lv;
}
/**
 * Runs each tick as a new resumable sub so the server calls can wait for their jobs without
 * blocking.
 */
public static void _ca_tick() throws Exception{
new ResumableSub_Ca_Tick(null).resume(processBA, null);
}
/**
 * limit12 and step12 bound the server loop; _c holds the finished job of each query and _d the
 * history insert job.
 */
public static class ResumableSub_Ca_Tick extends BA.ResumableSub {
public ResumableSub_Ca_Tick(lectura_comederos parent) {
this.parent = parent;
}
int limit12;
int step12;
lectura_comederos parent;
httpjob _hc = null;
String _query = "";
long _now = 0L;
JSONParser _parser = null;
List _matriz = null;
Map _m = null;
int _i = 0;
httpjob _c = null;
httpjob _d = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while(true) {
	try {
		switch (state) {
case -1:
return;

case 0:
state = 1;
break;
case 1:
//try
state = 48;
catchState = 47;
state = 3;
break;
// Sets up the job, parser and containers and stops the timer so this work runs once per selection.
case 3:
state = 4;
catchState = 47;
_hc = new httpjob();
_query = "";
_now = 0L;
_parser = new JSONParser();
_matriz = new List();
_m = new Map();
mostCurrent._ca.setEnabled(false);
_now = DateTime.getNow();
// Sets the global date format so DateTime.Date(_now) yields year-month-day text for the history
// row's fecha.
DateTime.setDateFormat("yyyy-MM-dd");
break;

case 4:
// A zero _porc (no change chosen or dialog cancelled) skips all writes and only reloads the table
// at state 45.
state = 45;
if (_porc > 0.0) { 
this.state = 6;
}
break;

case 6:
//update the local database
state = 7;
main_2._cn.ExecNonQuery("UPDATE Lectura_Comederos SET porc=" + BA.NumberToString(_porc) + " where id_corral = " + BA.NumberToString(_id_cor) + " ");
main_2._cn.ExecNonQuery("UPDATE Lectura_Comederos SET lectura = " + BA.NumberToString(_id_porc) + " where id_corral = " + BA.NumberToString(_id_cor) + " ");
// Scales kgxcab by the new over the old percentage: old 100, new 110 and kgxcab 8 gives 8.8; TOTAL
// is then kgxcab times cabezas.
main_2._cn.ExecNonQuery("update Corrales set kgxcab = ((Corrales.kgxcab * " + BA.NumberToString(_porc) + ") / " + BA.NumberToString(_porc_old) + ") where Corrales.id = " + BA.NumberToString(_id_cor));
main_2._cn.ExecNonQuery("update Corrales set TOTAL = (Corrales.kgxcab * Corrales.cabezas) where Corrales.id = " + BA.NumberToString(_id_cor));
break;

case 7:
//send the same changes to the server, clear today's history row and read kgxcab, one query per step
state = 44;
// _i runs from 0 to 5 inclusive, six queries: the four updates, the delete of today's history row,
// then the kgxcab select.
step12 = 1;
limit12 = 5;
_i = 0;
this.state = 49;
break;

case 9:
state = 10;
break;

case 10:
state = 23;
// Picks the state that builds the query for this _i; each of those states then goes to 23 to send
// it.
switch (_i) {
case 0:
this.state = 12;
break;
case 1:
this.state = 14;
break;
case 2:
this.state = 16;
break;
case 3:
this.state = 18;
break;
case 4:
this.state = 20;
break;
case 5:
this.state = 22;
break;
}
break;

case 12:
state = 23;
_query = "UPDATE lectura_comederos SET porc=" + BA.NumberToString(_porc) + " where id_corral = " + BA.NumberToString(_id_cor);
break;

case 14:
state = 23;
_query = "UPDATE lectura_comederos SET lectura = " + BA.NumberToString(_id_porc) + " where id_corral = " + BA.NumberToString(_id_cor) + " ";
break;

case 16:
state = 23;
_query = "UPDATE corrales SET kgxcab  = ((corrales.kgxcab * " + BA.NumberToString(_porc) + ") / " + BA.NumberToString(_porc_old) + ") where id = " + BA.NumberToString(_id_cor) + " ";
break;

case 18:
state = 23;
_query = "UPDATE corrales SET total = (corrales.kgxcab * corrales.cabezas) where id = " + BA.NumberToString(_id_cor) + " ";
break;

case 20:
state = 23;
_query = "DELETE FROM historial_lectura_comedero WHERE fecha ='" + DateTime.Date(_now) + "' and id_corral = " + BA.NumberToString(_id_cor);
break;

case 22:
state = 23;
_query = "SELECT kgxcab FROM corrales WHERE id = " + BA.NumberToString(_id_cor);
break;

// Posts the query to the main_2._serv address and suspends until the jobdone of _hc; state 51
// stores the returned job in _c.
case 23:
state = 24;
_hc._initialize(processBA,"",lectura_comederos.getObject());
_hc._poststring(main_2._serv,_query);
Common.WaitFor("jobdone", processBA, this, _hc);
this.state = 51;
return;

// A failed query shows a message at 42 but the loop still goes on to the next _i.
case 24:
state = 43;
if (_c._success) { 
this.state = 26;
}else {
this.state = 42;
}
break;

case 26:
state = 27;
Common.LogImpl("426279970",_c._getstring(),0);
break;

case 27:
// Only the response to the last query (the kgxcab select) is parsed.
state = 40;
if (_i == 5) { 
this.state = 29;
}
break;

case 29:
state = 30;
// The response is read as a JSON array of objects; when it is non-empty the first object's kgxcab
// becomes the ms value of the history row.
_parser.Initialize(_c._getstring());
_matriz.Initialize();
_matriz = _parser.NextArray();
break;

case 30:
state = 39;
if (_matriz.getSize() > 0) { 
this.state = 32;
}
break;

case 32:
//store the reading in the remote history
state = 33;
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _matriz.Get(0));
// Inserts the reading in the remote history with the corral, the new percentage, the reading id,
// kgxcab, today's date and the operator from main_2.
_query = "INSERT INTO `historial_lectura_comedero`(`id_corral`, `porc`, `lectura`, `ms`, `fecha`, `usuario`) VALUES (" + BA.NumberToString(_id_cor) + "," + BA.NumberToString(_porc) + "," + BA.NumberToString(_id_porc) + "," + BA.ObjectToString(_m.Get("kgxcab")) + ",'" + DateTime.Date(_now) + "'," + BA.NumberToString(main_2._operario) + ")";
_hc._initialize(processBA,"",lectura_comederos.getObject());
_hc._poststring(main_2._serv,_query);
Common.WaitFor("jobdone", processBA, this, _hc);
this.state = 52;
return;

case 33:
state = 38;
if (_d._success) { 
this.state = 35;
}else {
this.state = 37;
}
break;

case 35:
state = 38;
Common.LogImpl("426279983",_d._getstring(),0);
break;

// A failed history insert only warns; the loop continues.
case 37:
state = 38;
Common.MsgboxAsync(BA.ObjectToCharSequence("No se pudo guardar el historial de lectura de comederos en la nube"),BA.ObjectToCharSequence("Sin Conexion"),processBA);
break;

case 38:
state = 39;
_d._release();
break;

case 39:
state = 40;
break;

case 40:
state = 43;
break;

case 42:
state = 43;
Common.MsgboxAsync(BA.ObjectToCharSequence("No se pudo establecer conexion con el webservice al tratar de enviar las lecturas de la nube"),BA.ObjectToCharSequence("Sin Conexion"),processBA);
break;

// Releases this query's job before _i is advanced.
case 43:
state = 50;
_c._release();
break;

case 44:
state = 45;
break;

case 45:
// Reached after the loop or when nothing changed, so the table always reloads at the end of a tick
// without error.
state = 48;
_cargar_datos();
break;

// Any exception in the try block lands here with LastException set and reports its message;
// catchState is cleared so errors while reporting propagate.
case 47:
state = 48;
this.catchState = 0;
Common.MsgboxAsync(BA.ObjectToCharSequence("Error al actualizar los datos " + Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error en Ca_Tick"),processBA);
break;

case 48:
state = -1;
this.catchState = 0;
break;

case 49:
state = 44;
// With step12 = 1 the loop continues while _i <= 5, then leaves through state 44.
if ((step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12)) { 
this.state = 9;
}
break;

case 50:
state = 49;
_i = _i + 0 + step12;
break;

case 51:
this.state = 24;
_c = (httpjob) result[0];
break;

case 52:
this.state = 33;
_d = (httpjob) result[0];
break;
}
	}
	catch (Exception e){
		if (catchState == 0)
			throw e;
		state = catchState;
		processBA.setLastException(e);
	}
}
}
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean userClosed) throws Exception{
return "";
}
public static String  _actualizar_nube() throws Exception{
return "";
}
public static void _jobdone(httpjob job) throws Exception{
}
/**
 * The item title picks the action: "refresh" reloads the table, "Actualizar Nube" calls
 * _actualizar_nube.
 */
public static String  _actoolbarlight1_menuitemclick(ACMenuItemWrapper item) throws Exception{
Common.LogImpl("426148865","Clicked: " + item.getTitle(),0);
switch (BA.switchObjectToInt(item.getTitle(),"refresh","Actualizar Nube")) {
case 0: {
_cargar_datos();
 break; }
case 1: {
_actualizar_nube();
 break; }
}
return "";
}
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
// The toolbar navigation (up arrow) closes this activity.
mostCurrent._activity.Finish();
return "";
}
public static BitmapDrawable  _bitmaptobitmapdrawable(CanvasWrapper.BitmapWrapper bmp) throws Exception{
BitmapDrawable b = new BitmapDrawable();
b.Initialize(bmp.getObject());
// Centres the bitmap so a scaled icon is not stretched in the menu slot.
b.setGravity(Gravity.CENTER);
return b;
}
public static String  _create_menu(Object menu) throws Exception{
b4xpages._delegate._create_menu(menu);
return "";
}
/**
 * Shows the wait panel, rebuilds the memory table and the HTML from the same query, loads the HTML
 * into the WebView and hides the panel.
 */
public static String  _cargar_datos() throws Exception{
mostCurrent._frespere.setVisible(true);
mostCurrent._frespere.BringToFront();
mostCurrent._lbl.setText(BA.ObjectToCharSequence("CARGANDO... ESPERE"));
mostCurrent._bar.setProgress(0);
// Filled before the HTML so _list_overrideurl can find the row of a clicked link by its index.
mostCurrent._lsttable = dbutils._executememorytable(mostCurrent.activityBA, main_2._cn, "select c.id, c.nombre as Corral, l.porc as Porcentaje, coalesce((select t.descripcion from Tabla_Lecturas t where t.id = l.lectura),0) as Lectura, c.kgxcab as 'Kg/Ms/Cab', '' as Cambiar from Lectura_Comederos l, Corrales c where l.id_corral = c.id order by l.orden, c.id ", (String[]) Common.Null, 0);
// Runs the same query as a cursor so both results share the ordering by l.orden then c.id and row
// j matches _lsttable entry j.
SQL.CursorWrapper cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._cn.ExecQuery("select c.id, c.nombre as Corral, l.porc as Porcentaje, coalesce((select t.descripcion from Tabla_Lecturas t where t.id = l.lectura),0) as Lectura, c.kgxcab as 'Kg/Ms/Cab', '' as Cambiar from Lectura_Comederos l, Corrales c where l.id_corral = c.id order by l.orden, c.id "));
StringBuilderWrapper sb = new StringBuilderWrapper();
sb.Initialize();
sb.Append("<html><body>").Append("\n");
sb.Append("<style type='text/css'>").Append("table {width: 100%;border: 1px solid #F2961C;text-align: left; } th { font-weight: bold;\tbackground-color: #F2961C;\tborder-bottom: 1px solid #FFFFFF; }td,th {\tpadding: 4px 5px; }.odd {background-color: #FCDEBA; } .odd td {border-bottom: 1px solid #FFFFFF; }a { text-decoration:none; color: #000;}").Append("</style>").Append("\n");
sb.Append("<table><tr>").Append("\n");
// Columns by index: 0 id, 1 Corral, 2 Porcentaje, 3 Lectura, 4 Kg/Ms/Cab, 5 Cambiar; the cell code
// below relies on indices 4 and 5.
int num_col = cur.getColumnCount() - 1;
for (int i = 0; i <= num_col; i++) {
	sb.Append("<th>").Append(cur.GetColumnName(i)).Append("</th>");
}
sb.Append("</tr>").Append("\n");
int lastRow = cur.getRowCount() - 1;
for (int j = 0; j <= lastRow; j++) {
	// Advances by one per row, starting from 0 as set above.
	mostCurrent._bar.setProgress(mostCurrent._bar.getProgress() + 1);
	cur.setPosition(j);
	// Even rows get a fixed 50 px height; odd rows take the 'odd' class shading from the style
	// block.
	if (j % 2 == 0) {
		sb.Append("<tr style='height:50px;'>");
	} else {
		sb.Append("<tr class='odd'>");
	}
	int lastCol = cur.getColumnCount() - 1;
	for (int i = 0; i <= lastCol; i++) {
		sb.Append("<td>");
		if (i == 4) { //kg/ms/cab
			// Kg/Ms/Cab is rounded to two decimals, so 8.8333 shows as 8.83.
			sb.Append("<div align='right'>").Append(BA.NumberToString(Common.Round2(cur.GetDouble2(i).doubleValue(), 2))).Append("</div>");
		} else if (i == 5) {
			// link encodes column and row, read back in list_OverrideUrl
			sb.Append("<a href='http://").Append(BA.NumberToString(i)).Append(".");
			sb.Append(BA.NumberToString(j));
			sb.Append(".com'><div align='center'><img src=\"").Append(File.getDirInternal()).Append("/comedero.png\" alt=\"Smiley face\" height=\"42\" width=\"42\" ></div></a>");
		} else {
			sb.Append(cur.GetString2(i));
		}
		sb.Append("</td>");
	}
	sb.Append("</tr>").Append("\n");
}
cur.Close();
sb.Append("</table></body></html>");
// File access is enabled so the WebView can load the image from the internal directory path.
WebViewSettings.setAllowFileAccess(mostCurrent._list.getObject(), true);
mostCurrent._list.LoadHtml(sb.ToString());
mostCurrent._frespere.setVisible(false);
return "";
}
/**
 * Handles a tap on a table link. It lists the readings of Tabla_Lecturas behind a "No cambiar
 * Nada" entry, works out the new percentage and starts the Ca timer. Returning true keeps the
 * WebView from navigating to the made-up address.
 */
public static boolean  _list_overrideurl(String url) throws Exception{
String[] parts = Regex.Split("[.]", url.substring(7));
List lst = new List();
int tipo = (int) Double.parseDouble(parts[0]);
int id_lista = (int) Double.parseDouble(parts[1]);
// The row is taken before _cargar_datos, which replaces _lsttable with a fresh list.
String[] row = (String[]) mostCurrent._lsttable.Get(id_lista);
_cargar_datos();
_id_cor = (long) Double.parseDouble(row[0]);
_nom_cor = row[1];
// Reset first so a cancelled dialog or "No cambiar Nada" leaves 0, which makes the tick skip all
// writes.
_porc = 0.0;
lst.Initialize();
lst.Add("No cambiar Nada");
SQL.CursorWrapper c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._cn.ExecQuery("SELECT * FROM Tabla_Lecturas;"));
int lastRow = c.getRowCount() - 1;
for (int i = 0; i <= lastRow; i++) {
	c.setPosition(i);
	lst.Add(c.GetString("descripcion"));
}
c.Close();
// Modal list dialog; it returns the chosen index, with 0 being "No cambiar Nada", or
// DialogResponse.CANCEL.
int choice = Common.InputList(lst, BA.ObjectToCharSequence("Aplicar lectura a " + _nom_cor), -1, mostCurrent.activityBA);
if (choice != DialogResponse.CANCEL) {
	String t = BA.ObjectToString(lst.Get(choice));
	if (t.equals("No cambiar Nada")) {
		_porc = 0.0;
	} else {
		// Looks up the chosen reading by its description to get its percentage (por) and id.
		c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._cn.ExecQuery2("SELECT * FROM Tabla_Lecturas where descripcion = ? ", new String[]{t}));
		if (c.getRowCount() > 0) {
			c.setPosition(0);
			_porc = c.GetDouble("por");
			_id_porc = c.GetInt("id");
		}
		c.Close();
		// _porc_old is the corral's current percentage, used as the divisor when kgxcab is
		// rescaled in the tick.
		c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._cn.ExecQuery("SELECT * FROM Lectura_comederos where id_corral = '" + BA.NumberToString(_id_cor) + "' "));
		if (c.getRowCount() > 0) {
			c.setPosition(0);
			_porc_old = c.GetDouble("porc");
		}
		c.Close();
		// The reading's percentage is added to the current one: por 10 on an old 100 gives 110.
		_porc = _porc + _porc_old;
	}
}
// Only the Cambiar column (index 5) carries links, so a tap from this table always starts the
// timer, which fires after 600 ms.
if (tipo == 5) {
	mostCurrent._ca.Initialize(processBA, "Ca", 600L);
	mostCurrent._ca.setEnabled(true);
}
return true;
}
/**
 * Runs through the "globals" event on every activity creation, so the static selection fields
 * return to zero with each new instance.
 */
public static String  _globals() throws Exception{
mostCurrent._list = new WebViewWrapper();
mostCurrent._lsttable = new List();
_id_cor = 0L;
_nom_cor = "";
_porc = 0.0;
_id_porc = 0;
_porc_old = 0.0;
mostCurrent._frespere = new PanelWrapper();
mostCurrent._lbl = new LabelWrapper();
mostCurrent._bar = new ProgressBarWrapper();
mostCurrent._ca = new Timer();
mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new ACActionBar();
mostCurrent._sf = new stringfunctions();
return "";
}
}
