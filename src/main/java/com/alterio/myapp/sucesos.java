/*
 * An Android activity that lists rows of the Viajes table as an HTML table in a WebView, filtered
 * by a day, month and year picked in three spinners, by an on/off switch that drops the date
 * filter, and by the Enviado flag chosen in a second spinner. The lifecycle methods at the top
 * create a process-wide BA, wait until the layout has a real size, then raise globals,
 * activity_create and activity_resume, which build the controls and call _cargar_personas. Each
 * icon in the table is a link whose host encodes column and row. _list_overrideurl decodes it,
 * stores the row's Id and name in static fields and arms a 300 ms timer. That timer's tick handler
 * then asks for confirmation and runs SQL through main_2._cn, or shows a detail table in a second
 * WebView. The static handlers reach every view through mostCurrent, so they depend on the
 * activity having been created and not yet paused.
 */
package com.alterio.myapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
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
import de.amberhome.objects.appcompat.ACSwitchCompatWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.martinpearman.b4a.webviewsettings.WebViewSettings;

/**
 * Android callbacks are forwarded to the BA runtime as named events (activity_create,
 * activity_keypress and so on) or as hooks, and the static underscore methods further down are the
 * handlers those events run.
 */
public class sucesos extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; every static
	 * handler below dereferences it, so they can only run while an instance is in front.
	 */
	public static sucesos mostCurrent;
	/**
	 * Static so the posted WaitForLayout can see it; onCreate resets it to false and WaitForLayout
	 * sets it true just before running the create sequence, which keeps that sequence to one run
	 * per onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as the
	 * firsttime argument and cleared right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Shared by every instance of this activity in the process; it is built only on the first
	 * onCreate, so later instances reuse the same event registry.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to the layout, created in afterFirstLayout; it stays null before that,
     * which onResume uses to skip posting a resume while creation is still pending.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; null means no items were added, and onCreateOptionsMenu then
     * returns false.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak so a remembered instance can still be collected; it is set in onPause when the activity
     * is not finishing and cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked active and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Null means not yet checked; the first key press caches whether activity_keypress exists so
     * later presses skip the lookup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this; 
		// The first creation in the process builds processBA, loads this class's event subs and
		// stores the display density; a later creation instead finishes an older instance that is
		// still alive, so only one stays on screen.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.alterio.myapp", "com.alterio.myapp.sucesos");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sucesos).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout or ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        		
		// Cleared so nothing reaches the previous instance's activity BA before afterFirstLayout
		// publishes the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        // When startFromActivity returns true, the first layout poll runs 5 ms later; when it
        // returns false, wl is not posted from here.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
    /**
     * Polls every 5 ms until the layout has been measured, then fixes its size and runs
     * afterFirstLayout on the current instance.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            // A post left over from an earlier wait, or one arriving when no instance is current,
            // does nothing.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            
            // A width of 0 means the layout has not been measured yet, so the check is reposted.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // The measured pixel size is written into the layout params as fixed values before any
            // view is added.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Builds the activity BA, the activity wrapper and the globals in that order, then raises
     * activity_create and activity_resume; it runs only on the instance that is still current.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.alterio.myapp", "com.alterio.myapp.sucesos");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // The view id counter restarts before this instance creates its views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL event (first time only) and CREATE are raised and the activity
        // wrapper is rebound before the normal sequence continues.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.alterio.myapp.sucesos", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then the activity globals, which create the wrapper objects
        // that activity_create fills.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sucesos) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another instance; if this one is no longer current, resume is
		// not raised for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sucesos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated by reflection, so it is rebuilt now
        // that the event subs are loaded; failures are only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Builds the Android menu from menuItems unless a hook handles it.
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists;
            // reflection errors are printed and menu building continues.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over the menu entirely and menuItems is ignored.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each item gets its title, an optional icon, a place on the bar when addToBar is set on
		// API 11 and later, and a listener that raises the lowercased event name plus _click.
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home or up button raises activity_actionbarhomeclick and is consumed; any other item
    // goes to the superclass.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    // Returns true after the hook whatever the hook did, so the menu is always shown.
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    // onStart and onStop only run hooks; no BA event is raised for them.
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Forwarded only when the sub is registered; the handler below starts the delayed system UI
       // change on focus gain.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's event from the UI thread with the item title as sender and always consumes
	 * the click.
	 */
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
    /**
     * Returned as the event target for the httpjob in ResumableSub_CmdElim_Click.
     */
    public static Class<?> getObject() {
		return sucesos.class;
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order is hook first, then activity_keypress, then the superclass; whichever consumes the
        // key first ends the chain.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;        
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is posted and reported as consumed at once; whether
			// the activity finishes is decided later in HandleKeyDelayed.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress and decides the key's fate: a null or true result consumes it;
	 * false with the back key finishes the activity; false for any other key returns false so the
	 * superclass handles it.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// For example, if the handler returns false for the back key, finish() runs; if it
			// returns false for a volume key, onKeyDown passes the key to super.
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
        // Same chain as onKeyDown for activity_keyup, without the special back-key handling.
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised before afterFirstLayout has created _activity, or when a newer
        // instance is already current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (sucesos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (sucesos) Pause event (activity is not paused). **");
        // The UserClosed argument is whether the activity is finishing.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the activity is marked paused and mostCurrent becomes null, so
        // static handlers must not run again until onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so that a new onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping the reference here keeps a destroyed instance from being finished again by a
		// later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is restored before anything else so handlers reached from the resume event
        // find this instance.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is posted rather than raised here, so it runs after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a queued message does not keep a finished activity alive, and
     * raises activity_resume only if that activity is still current when it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sucesos) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The result goes to processBA with its data first; the hook receives only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising globals runs _globals, which recreates all view wrappers and resets the static
		// selection fields.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event per permission, with true when the grant result is
        // 0; for example, two permissions with results 0 and -1 give the events (first, true) and
        // (second, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    public static void initializeProcessGlobals() {
        try {
            // Looks up main_2 in the app's package by reflection; any failure is rethrown
            // unchecked and stops creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main_2").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public Common __c = null;
/**
 * Main WebView showing the Viajes table built by _cargar_personas.
 */
public WebViewWrapper _list = null;
/**
 * Rows of the last _cargar_personas query; a link's row number is used as the index into this
 * list, so it must match the HTML built from the same query.
 */
public List _lsttable = null;
/**
 * Filled by _cargar_cargas and _cargar_descargas from the same query as their detail table.
 */
public List _lsttabtrata = null;
/**
 * Id of the row last chosen through a link, read by every timer handler's SQL; 0 means none, as
 * set by _globals, _limpiar and _cmdnue_click.
 */
public static long _id_per = 0L;
/**
 * Column 2 of the chosen row, shown in the confirmation messages.
 */
public static String _nom_per = "";
/**
 * Each timer is armed by _list_overrideurl for one link column and disables itself on its first
 * tick, so each acts as a single 300 ms delay: column 0 arms _cer, 6 arms _ca, 7 arms _de, 8 arms
 * _te and 9 arms _camb.
 */
public Timer _te = null;
public Timer _camb = null;
public Timer _ca = null;
public Timer _cer = null;
public Timer _de = null;
/**
 * Panel holding the detail WebView _listsuc; it is shown by the Ca and De ticks and by
 * _cmdnue_click, and hidden by _cmdcdest_click.
 */
public PanelWrapper _frcor = null;
public ButtonWrapper _cmdcdest = null;
public ACToolbarLightWrapper _actoolbarlight1 = null;
public ACActionBar _toolbarhelper = null;
/**
 * While empty, _cargar_personas builds its query from the filters; the refresh menu item resets it
 * to empty.
 */
public static String _fildes = "";
public WebViewWrapper _listsuc = null;
/**
 * Holds two entries; the text "Enviados" selects rows with Enviado = 1 and any other selection
 * selects Enviado = 0.
 */
public SpinnerWrapper _cmbeve = null;
/**
 * Day, month and year spinners hold text items; their selections are joined as month/day/year into
 * the Fecha filter and the by-day delete.
 */
public SpinnerWrapper _spndd = null;
public SpinnerWrapper _spnmm = null;
public SpinnerWrapper _spnyy = null;
/**
 * Set in activity_create to build the year range; each loader resets it to 0.
 */
public static long _now = 0L;
public ButtonWrapper _cmdelim = null;
/**
 * When checked, the date filter is dropped and the date controls are hidden.
 */
public ACSwitchCompatWrapper _chver = null;
public LabelWrapper _label4 = null;
/**
 * Waiting overlay; _lbl and _bar inside it show the loading text and a progress count while the
 * table is built.
 */
public PanelWrapper _frespere = null;
public LabelWrapper _lbl = null;
public ProgressBarWrapper _bar = null;
public main_2 _main = null;
public ronda_x_mixer _ronda_x_mixer = null;
public cabezasm _cabezasm = null;
public lectura_comederos _lectura_comederos = null;
public hay_wifi _hay_wifi = null;
public dbutils _dbutils = null;
public b4xpages _b4xpages = null;
/**
 * Gets the full physical display size by calling getDefaultDisplay().getRealSize on the window
 * service through reflection, logs the height and sets Scale to DipToCurrent(100)/100; for
 * example, 100 dip mapping to 300 px gives a scale of 3.0.
 */
public static LayoutValues _getrealsize() throws Exception{
LayoutValues _lv = null;
JavaObject _jo = null;
JavaObject _manager = null;
JavaObject _display = null;
JavaObject _point = null;
_lv = new LayoutValues();
_jo = new JavaObject();
_jo.InitializeContext(processBA);
_manager = _jo.RunMethodJO("getSystemService",new Object[]{(Object)("window")});
_display = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _manager.RunMethod("getDefaultDisplay",(Object[]) Common.Null));
_point = new JavaObject();
_point.InitializeNewInstance("android.graphics.Point",(Object[]) Common.Null);
_display.RunMethod("getRealSize",new Object[]{(Object)(_point.getObject())});
_lv.Width = (int)(BA.ObjectToNumber(_point.GetField("x")));
_lv.Height = (int)(BA.ObjectToNumber(_point.GetField("y")));
Common.LogImpl("422282251",BA.NumberToString(_lv.Height),0);
_lv.Scale = (float) (Common.DipToCurrent((int) (100))/(double)100);
return _lv;
}
public static String  _activity_actionbarhomeclick() throws Exception{
// The flag is true only while the delegate handles the click and is set back to false afterwards.
main_2._actionbarhomeclicked = Common.True;
b4xpages._delegate._activity_actionbarhomeclick();
main_2._actionbarhomeclicked = Common.False;
return "";
}
/**
 * Builds the screen in order: window and size setup, pages manager, asset copies, layout, toolbar,
 * date spinners and event spinner, and finally the first table load.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
long _mo = 0L;
JavaObject _jo = null;
LayoutValues _lv = null;
JavaObject _japp = null;
b4xpagesmanager _pagesmanager = null;
BitmapDrawable _icon1 = null;
// The layoutInDisplayCutoutMode field is set only on API 28 and later, where that window attribute
// exists.
if (Phone.getSdkVersion()>=28) { 
_jo = new JavaObject();
_jo.InitializeContext(processBA);
_jo.RunMethodJO("getWindow",(Object[]) Common.Null).RunMethodJO("getAttributes",(Object[]) Common.Null).SetField("layoutInDisplayCutoutMode",(Object)(1));
 }
_getrealsize();
// Starts the delayed system UI change right away instead of waiting for a focus event.
_activity_windowfocuschanged(Common.True);
_lv = _getrealsize();
// The activity view's right and bottom edges, width and height are all set to the real display
// size, so the layout loaded below uses the whole screen.
_japp = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._activity.getObject());
_japp.RunMethod("setBottom",new Object[]{(Object)(_lv.Height)});
_japp.RunMethod("setRight",new Object[]{(Object)(_lv.Width)});
mostCurrent._activity.setHeight(_lv.Height);
mostCurrent._activity.setWidth(_lv.Width);
_pagesmanager = new b4xpagesmanager();
_pagesmanager._initialize(mostCurrent.activityBA, mostCurrent._activity);
// Each image is copied from assets to the internal directory only when missing, because the HTML
// refers to the internal copies by file path; an image already copied is never replaced.
if (File.Exists(File.getDirInternal(),"carga.png")==Common.False) { 
File.Copy(File.getDirAssets(),"carga.png",File.getDirInternal(),"carga.png");
 };
if (File.Exists(File.getDirInternal(),"descarga.png")==Common.False) { 
File.Copy(File.getDirAssets(),"descarga.png",File.getDirInternal(),"descarga.png");
 };
if (File.Exists(File.getDirInternal(),"ok.png")==Common.False) { 
File.Copy(File.getDirAssets(),"ok.png",File.getDirInternal(),"ok.png");
 };
if (File.Exists(File.getDirInternal(),"sin.png")==Common.False) { 
File.Copy(File.getDirAssets(),"sin.png",File.getDirInternal(),"sin.png");
 };
if (File.Exists(File.getDirInternal(),"cambiar.png")==Common.False) { 
File.Copy(File.getDirAssets(),"cambiar.png",File.getDirInternal(),"cambiar.png");
 };
// The layout fills the view wrappers created in _globals; every later use of the toolbar, spinners
// and switch depends on it.
mostCurrent._activity.LoadLayout("sucesos",mostCurrent.activityBA);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(Common.True);
// The toolbar colour depends on whether main_2._rubro equals "Feedlot"; both values are packed
// ARGB integers.
if ((main_2._rubro).equals("Feedlot")) { 
mostCurrent._actoolbarlight1.setColor(-11706753);
 }else {
mostCurrent._actoolbarlight1.setColor(-8092540);
 };
mostCurrent._actoolbarlight1.InitMenuListener();
_icon1 = new BitmapDrawable();
_icon1.Initialize((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"flecha.png").getObject()));
mostCurrent._toolbarhelper.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(_icon1.getObject()));
mostCurrent._actoolbarlight1.InitMenuListener();
// For a current year Y the year spinner gets three entries, Y-2, Y-1 and Y, so _setcurrentdate
// always finds the current year.
_now = DateTime.getNow();
{
final int step29 = 1;
final int limit29 = DateTime.GetYear(_now);
_i = (int) (DateTime.GetYear(_now)-2) ;
for (;(step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29) ;_i = ((int)(0 + _i + step29))  ) {
mostCurrent._spnyy.Add(BA.NumberToString(_i));
 }
};
{
// Each month number i is parsed from "1/i/2016" with format d/M/yyyy and printed with format MM,
// giving "01" to "12"; DateTime's format is process-wide and this loop leaves it at MM until a
// loader resets it.
final int step33 = 1;
final int limit33 = 12;
_i = (int) (1) ;
for (;(step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33) ;_i = ((int)(0 + _i + step33))  ) {
DateTime.setDateFormat("d/M/yyyy");
_mo = DateTime.DateParse("1/"+BA.NumberToString(_i)+"/2016");
DateTime.setDateFormat("MM");
mostCurrent._spnmm.Add(DateTime.Date(_mo));
 }
};
{
// All 31 days are added as two-digit text such as "07"; _populatedd later trims or extends the
// list for the selected month.
final int step39 = 1;
final int limit39 = 31;
_i = (int) (1) ;
for (;(step39 > 0 && _i <= limit39) || (step39 < 0 && _i >= limit39) ;_i = ((int)(0 + _i + step39))  ) {
if (_i<10) { 
mostCurrent._spndd.Add("0"+BA.NumberToString(_i));
 }else {
mostCurrent._spndd.Add(BA.NumberToString(_i));
 };
 }
};
// Selecting today's date trims the day list and loads the table once; the event spinner is then
// reset to its first entry and the table is loaded again with that selection.
_setcurrentdate();
mostCurrent._cmbeve.Clear();
mostCurrent._cmbeve.Add("Pendientes");
mostCurrent._cmbeve.Add("Enviados");
mostCurrent._cmbeve.setSelectedIndex((int) (0));
_cargar_personas();
return "";
}
public static String  _activity_createmenu(ACMenuWrapper _menu) throws Exception{
BitmapDrawable _bd = null;
// The passed menu is only cleared; the refresh item, with id 0 and order 0, always shown and
// carrying a 32 dip icon, is added to the toolbar menu, and its title "refresh" is what the item
// click handler matches.
_menu.Clear();
_bd = new BitmapDrawable();
_bd = _bitmaptobitmapdrawable(Common.LoadBitmapResize(File.getDirAssets(),"refresh.png",Common.DipToCurrent((int) (32)),Common.DipToCurrent((int) (32)),Common.True));
// the refresh item goes on the toolbar's own menu
mostCurrent._actoolbarlight1.getMenu().Add2((int) (0),(int) (0),BA.ObjectToCharSequence("refresh"),(android.graphics.drawable.Drawable)(_bd.getObject())).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// The delegate's result decides, through HandleKeyDelayed, whether the key is consumed or the
// activity finishes.
return b4xpages._delegate._activity_keypress(_keycode);
}
public static void  _activity_windowfocuschanged(boolean _hasfocus) throws Exception{
// Created with a null parent and resumed at once; the call returns as soon as the sub reaches its
// first wait.
ResumableSub_Activity_WindowFocusChanged rsub = new ResumableSub_Activity_WindowFocusChanged(null,_hasfocus);
rsub.resume(processBA, null);
}
/**
 * State machine: on focus loss it goes from 1 straight to 10 and ends; on focus gain it goes 3, 6,
 * sleeps 300 ms, resumes at 11 to apply the flags, then 9, 10 and the end; an exception in 6 or 11
 * jumps to 8, which logs "error".
 */
public static class ResumableSub_Activity_WindowFocusChanged extends BA.ResumableSub {
public ResumableSub_Activity_WindowFocusChanged(sucesos parent,boolean _hasfocus) {
this.parent = parent;
this._hasfocus = _hasfocus;
}
sucesos parent;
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
Common.LogImpl("422347777",BA.ObjectToString(_hasfocus),0);
if (true) break;

case 1:
this.state = 10;
if (_hasfocus==Common.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
 this.catchState = 8;
 this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
// The activity view is wrapped before the wait, so the flags are applied to that same view 300 ms
// later.
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._activity.getObject());
Common.Sleep(processBA,this,300);
this.state = 11;
return;
case 11:
this.state = 9;
// immersive mode: hide the navigation and status bars
_jo.RunMethod("setSystemUiVisibility",new Object[]{(Object)(5894)});
 if (true) break;

case 8:
this.state = 9;
this.catchState = 0;
Common.LogImpl("422347784","error",0);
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
          // A catchState of 0 means no handler is active and the exception propagates; otherwise
          // the state moves to the handler and the exception is recorded in processBA.
          if (this.catchState == 0)
              throw e;
          this.state = this.catchState;
          processBA.setLastException(e);
      }
    }
    
}
}
public static String  _actoolbarlight1_menuitemclick(ACMenuItemWrapper _item) throws Exception{
Common.LogImpl("423527425","Clicked: "+_item.getTitle(),0);
// switchObjectToInt returns 0 for the title "refresh" and -1 for any other title, which does
// nothing.
switch (BA.switchObjectToInt(_item.getTitle(),(Object)("refresh"))) {
case 0: {
// Clearing _fildes makes _cargar_personas rebuild its query from the filters.
_fildes = "";
_cargar_personas();
 break; }
}
;
return "";
}
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
// The up arrow closes this activity.
mostCurrent._activity.Finish();
return "";
}
public static BitmapDrawable  _bitmaptobitmapdrawable(CanvasWrapper.BitmapWrapper _bmp) throws Exception{
BitmapDrawable _bd = null;
_bd = new BitmapDrawable();
_bd.Initialize((Bitmap)(_bmp.getObject()));
// Centre gravity draws the bitmap at its own size in the middle of its bounds.
_bd.setGravity(Gravity.CENTER);
return _bd;
}
public static String  _ca_tick() throws Exception{
// Disabled first so the tick runs once; it shows the detail panel and loads the carga rows of
// _id_per.
mostCurrent._ca.setEnabled(Common.False);
mostCurrent._frcor.setVisible(Common.True);
mostCurrent._frcor.BringToFront();
_cargar_cargas();
return "";
}
public static void  _camb_tick() throws Exception{
// Starts the confirmation that sets Enviado back to 0 for the chosen row.
ResumableSub_CAMB_Tick rsub = new ResumableSub_CAMB_Tick(null);
rsub.resume(processBA, null);
}
/**
 * States: 0 shows the Si/No box and waits for msgbox_result, 5 stores the button, 1 goes to 3 only
 * on POSITIVE, 3 updates Viajes for _id_per and reloads, and 4 ends.
 */
public static class ResumableSub_CAMB_Tick extends BA.ResumableSub {
public ResumableSub_CAMB_Tick(sucesos parent) {
this.parent = parent;
}
sucesos parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._camb.setEnabled(Common.False);
Common.Msgbox2Async(BA.ObjectToCharSequence("Desea marcar el Viaje "+_nom_per+" como no enviado?"),BA.ObjectToCharSequence("Cambiar Estado"),"Si","","No",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,Common.False);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
main_2._cn.ExecNonQuery("update viajes set Enviado = 0 where Id = "+BA.NumberToString(_id_per)+";");
_cargar_personas();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    
}
}
/**
 * Builds an HTML table of every Vi_Carga row whose Id_Viaje is _id_per into _listsuc; the same SQL
 * also fills _lsttabtrata as a memory table.
 */
public static String  _cargar_cargas() throws Exception{
CanvasWrapper.BitmapWrapper _sonrisa = null;
SQL.CursorWrapper _cursor = null;
StringBuilderWrapper _html = null;
String _sql = "";
int _i = 0;
int _j = 0;
_sonrisa = new CanvasWrapper.BitmapWrapper();
_cursor = new SQL.CursorWrapper();
_now = 0L;
_html = new StringBuilderWrapper();
DateTime.setDateFormat("yyyy-MM-dd");
_sql = "select * from Vi_Carga where Id_Viaje = "+BA.NumberToString(_id_per)+";";
mostCurrent._lsttabtrata = dbutils._executememorytable(mostCurrent.activityBA,main_2._cn,_sql,(String[])(Common.Null),(int) (0));
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._cn.ExecQuery(_sql));
_html.Initialize();
_html.Append("<html><body>").Append(Common.CRLF);
_html.Append("<style type='text/css'>").Append("table {width: 100%;border: 1px solid #cef;text-align: left; } th { font-weight: bold;\tbackground-color: #acf;\tborder-bottom: 1px solid #cef; }td,th {\tpadding: 4px 5px; }.odd {background-color: #def; } .odd td {border-bottom: 1px solid #cef; }a { text-decoration:none; color: #000;}").Append("</style>").Append(Common.CRLF);
_html.Append("<table><tr>").Append(Common.CRLF);
{
final int step43 = 1;
final int limit43 = (int) (_cursor.getColumnCount()-1);
_i = (int) (0) ;
for (;(step43 > 0 && _i <= limit43) || (step43 < 0 && _i >= limit43) ;_i = ((int)(0 + _i + step43))  ) {
// The first header cell is left blank while the first column's values are still printed.
if (_i==0) { 
_html.Append("<th>").Append("").Append("</th>");
 }else {
_html.Append("<th>").Append(_cursor.GetColumnName(_i)).Append("</th>");
 };
 }
};
_html.Append("</tr>").Append(Common.CRLF);
{
final int step50 = 1;
final int limit50 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;(step50 > 0 && _i <= limit50) || (step50 < 0 && _i >= limit50) ;_i = ((int)(0 + _i + step50))  ) {
_cursor.setPosition(_i);
// Row 0, 2, 4 get a fixed 50 px height and rows 1, 3, 5 get the shaded odd style.
if (_i%2==0) { 
_html.Append("<tr style='height:50px;'>");
 }else {
_html.Append("<tr class='odd'>");
 };
{
final int step57 = 1;
final int limit57 = (int) (_cursor.getColumnCount()-1);
_j = (int) (0) ;
for (;(step57 > 0 && _j <= limit57) || (step57 < 0 && _j >= limit57) ;_j = ((int)(0 + _j + step57))  ) {
_html.Append("<td>");
// Cell text is appended as returned, without escaping.
_html.Append(_cursor.GetString2(_j));
_html.Append("</td>");
 }
};
_html.Append("</tr>").Append(Common.CRLF);
 }
};
// The cursor is closed before the HTML is loaded.
_cursor.Close();
_html.Append("</table></body></html>");
mostCurrent._listsuc.LoadHtml(_html.ToString());
return "";
}
/**
 * Same table as _cargar_cargas, built from Vi_Descarga rows of _id_per.
 */
public static String  _cargar_descargas() throws Exception{
CanvasWrapper.BitmapWrapper _sonrisa = null;
SQL.CursorWrapper _cursor = null;
StringBuilderWrapper _html = null;
String _sql = "";
int _i = 0;
int _j = 0;
_sonrisa = new CanvasWrapper.BitmapWrapper();
_cursor = new SQL.CursorWrapper();
_now = 0L;
_html = new StringBuilderWrapper();
DateTime.setDateFormat("yyyy-MM-dd");
_sql = "select * from Vi_Descarga where Id_Viaje = "+BA.NumberToString(_id_per)+";";
mostCurrent._lsttabtrata = dbutils._executememorytable(mostCurrent.activityBA,main_2._cn,_sql,(String[])(Common.Null),(int) (0));
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._cn.ExecQuery(_sql));
_html.Initialize();
_html.Append("<html><body>").Append(Common.CRLF);
_html.Append("<style type='text/css'>").Append("table {width: 100%;border: 1px solid #cef;text-align: left; } th { font-weight: bold;\tbackground-color: #acf;\tborder-bottom: 1px solid #cef; }td,th {\tpadding: 4px 5px; }.odd {background-color: #def; } .odd td {border-bottom: 1px solid #cef; }a { text-decoration:none; color: #000;}").Append("</style>").Append(Common.CRLF);
_html.Append("<table><tr>").Append(Common.CRLF);
{
final int step41 = 1;
final int limit41 = (int) (_cursor.getColumnCount()-1);
_i = (int) (0) ;
for (;(step41 > 0 && _i <= limit41) || (step41 < 0 && _i >= limit41) ;_i = ((int)(0 + _i + step41))  ) {
if (_i==0) { 
_html.Append("<th>").Append("").Append("</th>");
 }else {
_html.Append("<th>").Append(_cursor.GetColumnName(_i)).Append("</th>");
 };
 }
};
_html.Append("</tr>").Append(Common.CRLF);
{
final int step48 = 1;
final int limit48 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;(step48 > 0 && _i <= limit48) || (step48 < 0 && _i >= limit48) ;_i = ((int)(0 + _i + step48))  ) {
_cursor.setPosition(_i);
if (_i%2==0) { 
_html.Append("<tr style='height:50px;'>");
 }else {
_html.Append("<tr class='odd'>");
 };
{
final int step55 = 1;
final int limit55 = (int) (_cursor.getColumnCount()-1);
_j = (int) (0) ;
for (;(step55 > 0 && _j <= limit55) || (step55 < 0 && _j >= limit55) ;_j = ((int)(0 + _j + step55))  ) {
_html.Append("<td>");
_html.Append(_cursor.GetString2(_j));
_html.Append("</td>");
 }
};
_html.Append("</tr>").Append(Common.CRLF);
 }
};
_cursor.Close();
_html.Append("</table></body></html>");
mostCurrent._listsuc.LoadHtml(_html.ToString());
return "";
}
/**
 * Rebuilds the main table: it shows the waiting overlay, builds the query from the filters, keeps
 * a memory copy of the rows in _lsttable for link lookups, renders rows with icon links and loads
 * the HTML into _list.
 */
public static String  _cargar_personas() throws Exception{
CanvasWrapper.BitmapWrapper _sonrisa = null;
SQL.CursorWrapper _cursor = null;
B4XViewWrapper.XUI _xui = null;
WebViewSettings _settings = null;
StringBuilderWrapper _html = null;
int _i = 0;
int _j = 0;
String _fec = "";
String _sql = "";
_sonrisa = new CanvasWrapper.BitmapWrapper();
_cursor = new SQL.CursorWrapper();
_now = 0L;
_xui = new B4XViewWrapper.XUI();
_settings = new WebViewSettings();
_html = new StringBuilderWrapper();
mostCurrent._frespere.setVisible(Common.True);
mostCurrent._frespere.BringToFront();
mostCurrent._lbl.setText(BA.ObjectToCharSequence("CARGANDO... ESPERE"));
// The bar starts at 0 and grows by one per row rendered.
mostCurrent._bar.setProgress((int) (0));
DateTime.setDateFormat("yyyy-MM-dd");
// With the switch off the filter is built from the spinners; for example month "03", day "07" and
// year Y give "and Fecha = '03/07/Y'".
if (mostCurrent._chver.getChecked()==Common.True) { 
_fec = "";
 }else {
_fec = "and Fecha = '"+mostCurrent._spnmm.getSelectedItem()+"/"+mostCurrent._spndd.getSelectedItem()+"/"+mostCurrent._spnyy.getSelectedItem()+"'";
 };
// Both queries return Id, Fecha, Receta, Turno, KgCarga and Estado at columns 0 to 5 and empty
// VERC, VERD and ELIM at 6 to 8; only the Enviados query adds MARCAR at column 9, so the
// change-state icon appears only for sent rows.
if ((_fildes).equals("")) { 
if (mostCurrent._cmbeve.getSelectedItem().equals("Enviados")) { 
_sql = "SELECT Id, Fecha, Des_Receta as Receta, Turno,  Kg_Tot_Suj as KgCarga, Estado, '' as VERC, '' as VERD, '' as ELIM, '' as MARCAR   FROM Viajes where Enviado = 1 "+_fec+" order by id desc";
 }else {
_sql = "SELECT Id, Fecha, Des_Receta as Receta, Turno, Kg_Tot_Suj as KgCarga, Estado, '' as VERC, '' as VERD, '' as ELIM  FROM Viajes where Enviado = 0 "+_fec+" order by id desc";
 };
 }else {
_sql = "";
 };
// The same SQL runs twice, once into _lsttable and once as a cursor for the HTML, so row i of the
// HTML is meant to match element i of _lsttable.
mostCurrent._lsttable = dbutils._executememorytable(mostCurrent.activityBA,main_2._cn,_sql,(String[])(Common.Null),(int) (0));
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._cn.ExecQuery(_sql));
_html.Initialize();
_html.Append("<html><body>").Append(Common.CRLF);
_html.Append("<style type='text/css'>").Append("table {width: 100%;border: 1px solid #F2961C;text-align: left; } th { font-weight: bold;\tbackground-color: #F2961C;\tborder-bottom: 1px solid #FFFFFF; }td,th {\tpadding: 4px 5px; }.odd {background-color: #FCDEBA; } .odd td {border-bottom: 1px solid #FFFFFF; }a { text-decoration:none; color: #000;}").Append("</style>").Append(Common.CRLF);
_html.Append("<table><tr>").Append(Common.CRLF);
{
final int step72 = 1;
final int limit72 = (int) (_cursor.getColumnCount()-1);
_i = (int) (0) ;
// Headers are the SQL column names, aliases included.
for (;(step72 > 0 && _i <= limit72) || (step72 < 0 && _i >= limit72) ;_i = ((int)(0 + _i + step72))  ) {
_html.Append("<th>").Append(_cursor.GetColumnName(_i)).Append("</th>");
 }
};
_html.Append("</tr>").Append(Common.CRLF);
{
final int step80 = 1;
final int limit80 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;(step80 > 0 && _i <= limit80) || (step80 < 0 && _i >= limit80) ;_i = ((int)(0 + _i + step80))  ) {
mostCurrent._bar.setProgress((int) (mostCurrent._bar.getProgress()+1));
_cursor.setPosition(_i);
if (_i%2==0) { 
_html.Append("<tr style='height:50px;'>");
 }else {
_html.Append("<tr class='odd'>");
 };
{
final int step87 = 1;
final int limit87 = (int) (_cursor.getColumnCount()-1);
_j = (int) (0) ;
for (;(step87 > 0 && _j <= limit87) || (step87 < 0 && _j >= limit87) ;_j = ((int)(0 + _j + step87))  ) {
_html.Append("<td>");
// each icon is a link "http://<column>.<row>.com" handled in list_OverrideUrl
if (_j==0) { 
if ((_cursor.GetString2(5)).equals("FINALIZADO")) { 
_html.Append("<a href='http://").Append(BA.NumberToString(_j)).Append(".");
_html.Append(BA.NumberToString(_i));
_html.Append(".com'><div align='center'><img src=\"").Append(File.getDirInternal()).Append("/ok.png\" alt=\"Smiley face\" height=\"42\" width=\"42\" ></div></a>");
 }else {
_html.Append("<a href='http://").Append(BA.NumberToString(_j)).Append(".");
_html.Append(BA.NumberToString(_i));
_html.Append(".com'><div align='center'><img src=\"").Append(File.getDirInternal()).Append("/sin.png\" alt=\"Smiley face\" height=\"42\" width=\"42\" ></div></a>");
 };
_html.Append(_cursor.GetString2(_j));
 }else if(_j==1) { 
String _fe = _cursor.GetString2(_j);
String _anio = main_2._sf._vvvv6(_fe, 4L);
String _mesdia = main_2._sf._vvv3(_fe, 5L);
String _mes = main_2._sf._vvvv6(_mesdia, 2L);
_html.Append(_mes+"/"+main_2._sf._vvv3(_mesdia, 2L)+"/"+_anio);
 }else if(_j==6) { 
_html.Append("<a href='http://").Append(BA.NumberToString(_j)).Append(".");
_html.Append(BA.NumberToString(_i));
_html.Append(".com'><div align='center'><img src=\"").Append(File.getDirInternal()).Append("/carga.png\" alt=\"Smiley face\" height=\"42\" width=\"42\" ></div></a>");
 }else if(_j==7) { 
_html.Append("<a href='http://").Append(BA.NumberToString(_j)).Append(".");
_html.Append(BA.NumberToString(_i));
_html.Append(".com'><div align='center'><img src=\"").Append(File.getDirInternal()).Append("/descarga.png\" alt=\"Smiley face\" height=\"42\" width=\"42\" ></div></a>");
 }else if(_j==8) { 
_html.Append("<a href='http://").Append(BA.NumberToString(_j)).Append(".");
_html.Append(BA.NumberToString(_i));
_html.Append(".com'><div align='center'><img src=\"").Append(File.getDirInternal()).Append("/cancelar.png\" alt=\"Smiley face\" height=\"42\" width=\"42\" ></div></a>");
 }else if(_j==9) { 
_html.Append("<a href='http://").Append(BA.NumberToString(_j)).Append(".");
_html.Append(BA.NumberToString(_i));
_html.Append(".com'><div align='center'><img src=\"").Append(File.getDirInternal()).Append("/cambiar.png\" alt=\"Smiley face\" height=\"42\" width=\"42\" ></div></a>");
 }else {
_html.Append(_cursor.GetString2(_j));
 };
_html.Append("</td>");
 }
};
_html.Append("</tr>").Append(Common.CRLF);
 }
};
_cursor.Close();
_html.Append("</table></body></html>");
// File access is turned on so the img tags that point at the internal directory can load.
WebViewSettings.setAllowFileAccess(mostCurrent._list.getObject(),Common.True);
mostCurrent._list.LoadHtml(_html.ToString());
// The overlay is hidden once the HTML has been handed to the WebView.
mostCurrent._frespere.setVisible(Common.False);
return "";
}
public static void  _cer_tick() throws Exception{
// Starts the confirmation that marks the chosen row as finished.
ResumableSub_CER_Tick rsub = new ResumableSub_CER_Tick(null);
rsub.resume(processBA, null);
}
/**
 * On POSITIVE, sets Estado to FINALIZADO in Viajes, Vi_Carga and Vi_Descarga for _id_per, sleeps
 * 15 ms, resumes at state 6 and then reloads the table; on any other button it ends at state 4.
 */
public static class ResumableSub_CER_Tick extends BA.ResumableSub {
public ResumableSub_CER_Tick(sucesos parent) {
this.parent = parent;
}
sucesos parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._cer.setEnabled(Common.False);
Common.Msgbox2Async(BA.ObjectToCharSequence("Desea Cerrar el viaje seleccionado ?"),BA.ObjectToCharSequence("Cerrar Viaje"),"Si","","No",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,Common.False);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
main_2._cn.ExecNonQuery("update Viajes set Estado = 'FINALIZADO' where Id = "+BA.NumberToString(_id_per)+";");
main_2._cn.ExecNonQuery("UPDATE Vi_Carga set Estado = 'FINALIZADO' where Id_Viaje = "+BA.NumberToString(_id_per)+";");
main_2._cn.ExecNonQuery("UPDATE Vi_Descarga set Estado = 'FINALIZADO' where Id_Viaje = "+BA.NumberToString(_id_per)+";");
Common.Sleep(processBA,this,15);
this.state = 6;
return;
case 6:
this.state = 4;
_cargar_personas();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    
}
}
public static String  _chver_checkedchange(boolean _checked) throws Exception{
// Checked hides the label and the three date spinners because the date filter is not used;
// unchecked shows them; either way the table is reloaded.
if (_checked) { 
mostCurrent._label4.setVisible(Common.False);
mostCurrent._spndd.setVisible(Common.False);
mostCurrent._spnmm.setVisible(Common.False);
mostCurrent._spnyy.setVisible(Common.False);
 }else {
mostCurrent._label4.setVisible(Common.True);
mostCurrent._spndd.setVisible(Common.True);
mostCurrent._spnmm.setVisible(Common.True);
mostCurrent._spnyy.setVisible(Common.True);
 };
_cargar_personas();
return "";
}
public static String  _cmbeve_itemclick(int _position,Object _value) throws Exception{
// Any change of the Enviado selection reloads the table.
_cargar_personas();
return "";
}
public static String  _cmdcdest_click() throws Exception{
// Hides the detail panel; the main list stays as it was.
mostCurrent._frcor.setVisible(Common.False);
return "";
}
public static void  _cmdelim_click() throws Exception{
// Starts the delete flow that is guarded by a password.
ResumableSub_CmdElim_Click rsub = new ResumableSub_CmdElim_Click(null);
rsub.resume(processBA, null);
}
/**
 * Flow: a three-button box picks all rows (POSITIVE), the selected day (NEGATIVE) or cancel; a
 * password dialog follows; the stored pass_plus is then fetched over HTTP and compared with the
 * input; only on a match are rows deleted, the database vacuumed and the table reloaded.
 */
public static class ResumableSub_CmdElim_Click extends BA.ResumableSub {
public ResumableSub_CmdElim_Click(sucesos parent) {
this.parent = parent;
}
sucesos parent;
JSONParser _parser = null;
httpjob _hc = null;
List _matriz = null;
Map _m = null;
String _query = "";
InputDialog _id = null;
int _p = 0;
IME _ime1 = null;
int _result = 0;
httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_parser = new JSONParser();
_hc = new httpjob();
_matriz = new List();
_m = new Map();
_query = "";
_id = new InputDialog();
_p = 0;
_ime1 = new IME();
Common.Msgbox2Async(BA.ObjectToCharSequence("¿que desea eliminar?"),BA.ObjectToCharSequence("Eliminar Datos"),"Todos los Sucesos","Cancelar","Los del dia Seleccionado",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,Common.False);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 30;
return;
case 30:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 29;
// CANCEL jumps to state 29 and ends without asking for a password.
if (_result!=DialogResponse.CANCEL) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
_ime1.Initialize("");
_id.setPasswordMode(Common.True);
_id.setInputType(1);
_id.setHint("Password Ejemplo o Personal");
_id.setHintColor(Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
// The preset CANCEL is replaced by what Show returns; only the "Cancelar" button, which is
// NEGATIVE, skips the request.
_p = DialogResponse.CANCEL;
_p = _id.Show("Ingrese el password","Requiere Autenticacion","OK","","Cancelar",mostCurrent.activityBA,(Bitmap) Common.Null);
if (true) break;

case 4:
this.state = 28;
if (_p!=DialogResponse.NEGATIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_query = "SELECT pass_plus FROM correo";
_hc._initialize(processBA,"",sucesos.getObject());
// The SQL text is posted as the request body to a fixed address plus main_2._servidor.
_hc._poststring("http://webservice.ejemplo.example"+main_2._servidor,_query);
// The wait is keyed to _hc, so only this job's jobdone event resumes the sub, with the job in
// result[0].
Common.WaitFor("jobdone", processBA, this, (Object)(_hc));
this.state = 31;
return;
case 31:
this.state = 7;
_j = (httpjob) result[0];
if (true) break;

case 7:
this.state = 27;
// A failed request shows a no-connection box and a toast at state 26, then releases the job.
if (_j._success) { 
this.state = 9;
}else {
this.state = 26;
}if (true) break;

case 9:
this.state = 10;
_parser.Initialize(_j._getstring());
_matriz.Initialize();
_matriz = _parser.NextArray();
if (true) break;

case 10:
this.state = 24;
// An empty array counts as not authorised at state 23.
if (_matriz.getSize()>0) { 
this.state = 12;
}else {
this.state = 23;
}if (true) break;

case 12:
this.state = 13;
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_matriz.Get((int) (0))));
if (true) break;

case 13:
this.state = 16;
// Only the first element's pass_plus is compared with the typed input; on a mismatch the job is
// released and the sub returns without reaching the later states.
if ((_m.Get((Object)("pass_plus"))).equals((Object)(_id.getInput()))==false) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
Common.ToastMessageShow(BA.ObjectToCharSequence("USTED NO ESTA AUTORIZADO"),Common.True);
_j._release();
return;

case 16:
this.state = 21;
// The branch follows the first box: POSITIVE empties all three tables; NEGATIVE deletes the Viajes
// rows of the selected date first, then the Vi_Carga and Vi_Descarga rows whose Id_Viaje no longer
// exists, and that order is required for the child cleanup.
if (_result==DialogResponse.POSITIVE) { 
this.state = 18;
}else if (_result==DialogResponse.NEGATIVE) { 
this.state = 20;
}
if (true) break;

case 18:
this.state = 21;
main_2._cn.ExecNonQuery("delete from Viajes;");
main_2._cn.ExecNonQuery("delete from Vi_Carga;");
main_2._cn.ExecNonQuery("delete from Vi_Descarga;");
if (true) break;

case 20:
this.state = 21;
main_2._cn.ExecNonQuery("delete from Viajes where Fecha = '"+mostCurrent._spnmm.getSelectedItem()+"/"+mostCurrent._spndd.getSelectedItem()+"/"+mostCurrent._spnyy.getSelectedItem()+"';");
main_2._cn.ExecNonQuery("delete from Vi_Carga WHERE Id_Viaje not in (select Id from Viajes);");
main_2._cn.ExecNonQuery("delete from Vi_Descarga WHERE Id_Viaje not in (select Id from Viajes);");
if (true) break;

case 21:
this.state = 24;
// VACUUM runs after either delete, before the table is reloaded.
main_2._cn.ExecNonQuery("VACUUM");
_cargar_personas();
if (true) break;

case 23:
this.state = 24;
Common.ToastMessageShow(BA.ObjectToCharSequence("USTED NO ESTA AUTORIZADO"),Common.True);
 if (true) break;

case 24:
this.state = 27;
 if (true) break;

case 26:
this.state = 27;
Common.MsgboxAsync(BA.ObjectToCharSequence("No se pudo establecer conexion con el webservice Ejemplo"),BA.ObjectToCharSequence("Sin Conexion"),processBA);
Common.ToastMessageShow(BA.ObjectToCharSequence("USTED NO ESTA AUTORIZADO"),Common.True);
 if (true) break;

case 27:
this.state = 28;
_j._release();
 if (true) break;

case 28:
this.state = 29;
 if (true) break;

case 29:
this.state = -1;
if (true) break;

            }
        }
    
}
}
public static String  _cmdnue_click() throws Exception{
// Clears the selection and shows the detail panel.
_id_per = (long) (0);
mostCurrent._frcor.setVisible(Common.True);
mostCurrent._frcor.BringToFront();
_limpiar();
return "";
}
public static String  _create_menu(Object _menu) throws Exception{
// Forwards the menu to the pages delegate.
b4xpages._delegate._create_menu(_menu);
return "";
}
public static String  _de_tick() throws Exception{
// Same one-shot pattern as _ca_tick, loading the descarga rows of _id_per.
mostCurrent._de.setEnabled(Common.False);
mostCurrent._frcor.setVisible(Common.True);
mostCurrent._frcor.BringToFront();
_cargar_descargas();
return "";
}
/**
 * Runs on every activity creation through initializeGlobals, so all wrappers are new and _id_per,
 * _nom_per, _fildes and _now are reset whenever the activity is recreated.
 */
public static String  _globals() throws Exception{
mostCurrent._list = new WebViewWrapper();
mostCurrent._lsttable = new List();
mostCurrent._lsttabtrata = new List();
_id_per = 0L;
_nom_per = "";
mostCurrent._te = new Timer();
mostCurrent._camb = new Timer();
mostCurrent._ca = new Timer();
mostCurrent._cer = new Timer();
mostCurrent._de = new Timer();
mostCurrent._frcor = new PanelWrapper();
mostCurrent._cmdcdest = new ButtonWrapper();
mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new ACActionBar();
_fildes = "";
mostCurrent._listsuc = new WebViewWrapper();
mostCurrent._cmbeve = new SpinnerWrapper();
mostCurrent._spndd = new SpinnerWrapper();
mostCurrent._spnmm = new SpinnerWrapper();
mostCurrent._spnyy = new SpinnerWrapper();
_now = 0L;
mostCurrent._cmdelim = new ButtonWrapper();
mostCurrent._chver = new ACSwitchCompatWrapper();
mostCurrent._label4 = new LabelWrapper();
mostCurrent._frespere = new PanelWrapper();
mostCurrent._lbl = new LabelWrapper();
mostCurrent._bar = new ProgressBarWrapper();
return "";
}
/**
 * Divisible by 400 returns true before the 100 check; divisible by 100 otherwise returns false;
 * anything else is true only when divisible by 4; for example, 800 gives true, 700 false and 704
 * true.
 */
public static boolean  _leapyear(int _year) throws Exception{
if (_year%400==0) { 
if (true) return Common.True;};
if (_year%100==0) { 
if (true) return Common.False;};
if (_year%4==0) { 
if (true) return Common.True;
 }else {
if (true) return Common.False;
 };
return false;
}
public static String  _limpiar() throws Exception{
// Only the selected Id is reset; no view is touched.
_id_per = (long) (0);
return "";
}
/**
 * Decodes a clicked link, selects its row and arms the matching timer; it always returns true, so
 * the WebView does not navigate.
 */
public static boolean  _list_overrideurl(String _url) throws Exception{
String[] _iden = null;
SQL.CursorWrapper _cursor = null;
int _opcion = 0;
int _ind = 0;
String[] _idce = null;
_iden = new String[(int) (0)];
Arrays.fill(_iden,"");
_cursor = new SQL.CursorWrapper();
// the link has the form "http://<column>.<row>.com"
_idce = Regex.Split("[.]",_url.substring((int) (7)));
_opcion = (int)(Double.parseDouble(_idce[(int) (0)]));
_ind = (int)(Double.parseDouble(_idce[(int) (1)]));
_iden = new String[(int) (25)];
Arrays.fill(_iden,"");
// The row is read before the reload below rebuilds _lsttable, so _iden keeps the clicked row;
// element 0 is the Id and element 2 becomes _nom_per.
_iden = (String[])(mostCurrent._lsttable.Get(_ind));
_cargar_personas();
_id_per = (long)(Double.parseDouble(_iden[(int) (0)]));
_nom_per = _iden[(int) (2)];
// The chosen handler runs 300 ms later from its timer tick, outside this callback; columns 1 to 5
// arm nothing but still select the row and reload.
if (_opcion==6) { 
mostCurrent._ca.Initialize(processBA,"Ca",(long) (300));
mostCurrent._ca.setEnabled(Common.True);
 };
if (_opcion==7) { 
mostCurrent._de.Initialize(processBA,"De",(long) (300));
mostCurrent._de.setEnabled(Common.True);
 };
if (_opcion==8) { 
mostCurrent._te.Initialize(processBA,"Te",(long) (300));
mostCurrent._te.setEnabled(Common.True);
 };
if (_opcion==0) { 
mostCurrent._cer.Initialize(processBA,"CER",(long) (300));
mostCurrent._cer.setEnabled(Common.True);
 };
if (_opcion==9) { 
mostCurrent._camb.Initialize(processBA,"CAMB",(long) (300));
mostCurrent._camb.setEnabled(Common.True);
 };
return Common.True;
}
/**
 * Empty bodies; the resumable subs above wait on the msgbox_result and jobdone event names.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * switchObjectToInt gives the index of the month number in the list: indices 0 to 6 are the 31-day
 * months, 7 to 10 the 30-day months, and -1 (default) is month 2; the day list is then resized by
 * adding or removing entries at its end.
 */
public static String  _populatedd() throws Exception{
switch (BA.switchObjectToInt(mostCurrent._spnmm.getSelectedIndex()+1,(int) (1),(int) (3),(int) (5),(int) (7),(int) (8),(int) (10),(int) (12),(int) (4),(int) (6),(int) (9),(int) (11))) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: 
// Each check sees the size left by the previous one, so a 28-entry list grows to 31 in one pass.
if (mostCurrent._spndd.getSize()==28) { 
mostCurrent._spndd.Add("29");};
if (mostCurrent._spndd.getSize()==29) { 
mostCurrent._spndd.Add("30");};
if (mostCurrent._spndd.getSize()==30) { 
mostCurrent._spndd.Add("31");};
 break;
case 7: 
case 8: 
case 9: 
case 10: 
// For 30-day months a list of 28 or 29 grows to 30 and a list of 31 drops its last entry; for
// example, moving from month 1 to month 4 takes 31 entries to 30.
if (mostCurrent._spndd.getSize()==28) { 
mostCurrent._spndd.Add("29");};
if (mostCurrent._spndd.getSize()==29) { 
mostCurrent._spndd.Add("30");};
if (mostCurrent._spndd.getSize()==31) { 
mostCurrent._spndd.RemoveAt((int) (30));};
 break;
default: 
// February
if (_leapyear((int)(Double.parseDouble(mostCurrent._spnyy.getSelectedItem())))) { 
// A leap year shrinks 31 or 30 entries to 29 and grows 28 to 29.
if (mostCurrent._spndd.getSize()==31) { 
mostCurrent._spndd.RemoveAt((int) (30));};
if (mostCurrent._spndd.getSize()==30) { 
mostCurrent._spndd.RemoveAt((int) (29));};
if (mostCurrent._spndd.getSize()==28) { 
mostCurrent._spndd.Add("29");};
 }else {
// A non-leap year shrinks the list step by step to 28 entries.
if (mostCurrent._spndd.getSize()==31) { 
mostCurrent._spndd.RemoveAt((int) (30));};
if (mostCurrent._spndd.getSize()==30) { 
mostCurrent._spndd.RemoveAt((int) (29));};
if (mostCurrent._spndd.getSize()==29) { 
mostCurrent._spndd.RemoveAt((int) (28));};
 };
 break;
}
;
return "";
}
public static String  _setcurrentdate() throws Exception{
// The year is found by its text, which is always present since the year list ends at the current
// year; the month index is month minus 1.
mostCurrent._spnyy.setSelectedIndex(mostCurrent._spnyy.IndexOf(BA.NumberToString(DateTime.GetYear(DateTime.getNow()))));
mostCurrent._spnmm.setSelectedIndex(DateTime.GetMonth(DateTime.getNow())-1);
// The month handler is called directly, so the day list has this month's length before the day is
// selected and the table is loaded.
_spnmm_itemclick(DateTime.GetMonth(DateTime.getNow())-1,(Object)(DateTime.GetMonth(DateTime.getNow())));
// Day index is day minus 1, which exists because the list was just sized for this month.
mostCurrent._spndd.setSelectedIndex(DateTime.GetDayOfMonth(DateTime.getNow())-1);
return "";
}
public static String  _spndd_itemclick(int _position,Object _value) throws Exception{
// Changing the day only reloads; the day list's length depends on month and year alone.
_cargar_personas();
return "";
}
public static String  _spnmm_itemclick(int _position,Object _value) throws Exception{
// The day list is resized first so it matches the new month before the table is reloaded.
_populatedd();
_cargar_personas();
return "";
}
public static String  _spnyy_itemclick(int _position,Object _value) throws Exception{
// The year matters for month 2, so the day list is resized before the reload.
_populatedd();
_cargar_personas();
return "";
}
public static void  _te_tick() throws Exception{
// Starts the confirmation that deletes the chosen row and its child rows.
ResumableSub_Te_Tick rsub = new ResumableSub_Te_Tick(null);
rsub.resume(processBA, null);
}
/**
 * On POSITIVE, deletes the Viajes row with Id _id_per and the Vi_Carga and Vi_Descarga rows with
 * that Id_Viaje, then reloads; any other button ends at state 4.
 */
public static class ResumableSub_Te_Tick extends BA.ResumableSub {
public ResumableSub_Te_Tick(sucesos parent) {
this.parent = parent;
}
sucesos parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._te.setEnabled(Common.False);
Common.Msgbox2Async(BA.ObjectToCharSequence("Desea Eliminar el Viaje "+_nom_per+"?"),BA.ObjectToCharSequence("Eliminar Datos"),"Si","","No",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,Common.False);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
main_2._cn.ExecNonQuery("delete from Viajes where Id = "+BA.NumberToString(_id_per)+";");
main_2._cn.ExecNonQuery("delete from Vi_Carga where Id_Viaje = "+BA.NumberToString(_id_per)+";");
main_2._cn.ExecNonQuery("delete from Vi_Descarga where Id_Viaje = "+BA.NumberToString(_id_per)+";");
_cargar_personas();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    
}
}
public boolean _onCreateOptionsMenu(Menu menu) {
    // Raises activity_createmenu with the menu wrapped in an ACMenuWrapper and returns true when
    // that sub exists; otherwise returns false.
    if (processBA.subExists("activity_createmenu")) {
        processBA.raiseEvent2(null, true, "activity_createmenu", false, new ACMenuWrapper(menu));
        return true;
    }
    return false;
}
/**
 * Empty: pausing and resuming raise these events but change no state here.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
