/*
 * Runs the app's start screen and the process-wide state behind it. onCreate creates processBA
 * only once per process and shows an empty BALayout. WaitForLayout then polls until that layout
 * has a width, and afterFirstLayout builds the activity BA, runs the globals and raises
 * activity_create and activity_resume. Lifecycle, menu, key and permission callbacks forward to
 * processBA hooks and events, and mostCurrent decides which instance may raise them. The static
 * subs open feedlot.db, load config.txt, start the other screens, and sync with the web service at
 * _serv through two resumable state machines that wait on httpjob jobdone events.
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
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main_2 extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause; WaitForLayout,
	 * afterFirstLayout, onPause and ResumeMessage only act on the instance stored here.
	 */
	public static main_2 mostCurrent;
	/**
	 * Reset to false by every onCreate and set to true once WaitForLayout sees a measured layout,
	 * which stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised; it is passed as that event's firsttime
	 * argument and gates the SHELL event.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so each module's _process_globals runs once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds a paused instance that was not finishing; a later onCreate finishes it if it is a
     * different instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;

	public static Class<?> getObject() {
		return main_2.class;
	}
	/**
	 * Caches subExists("activity_keypress"), looked up on the first key down; the same holds for
	 * onKeyUpSubExist and activity_keyup.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first instance in the process creates processBA, loads its subs and sets the
		// device scale; later instances reuse it and finish the previous instance instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.alterio.myapp", "com.alterio.myapp.main_2");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
        }
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main_2).");
				p.finish();
			}
		}
        // processBA stays paused until afterFirstLayout calls setActivityPaused(false).
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the reference to the old activity BA; afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when startFromActivity returns true; otherwise
        // wl has only been handed to the helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms while the layout width is 0. Once the layout measures, say, 720 by
	 * 1280, it pins those values into the layout params and calls afterFirstLayout exactly once.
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
	private void afterFirstLayout() {
        // A newer instance may have become mostCurrent during the poll; in that case this one
        // builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.alterio.myapp", "com.alterio.myapp.main_2");
        
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets lastId to 0 before any view of this activity is created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.alterio.myapp.main_2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Must come before activity_create, because _activity_create uses _cn, which
        // _process_globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main_2) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If this instance is no longer mostCurrent after activity_create, it stays paused and no
		// resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Invoked through reflection so the menu is rebuilt from menuItems added during
				// activity_create; a failure is only printed.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
		}
	}
}
	/**
	 * The list is created on first use, and items only appear the next time onCreateOptionsMenu
	 * runs.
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; onOptionsItemSelected raises that event.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true replaces all menu building below.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no items means Android shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Passes 1, the value of MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item is
				        // placed on the bar when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased, so an item with event mnuSave raises mnusave_click
			// with the item title as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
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
    // Always returns true, so the menu is shown whatever the hook does.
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
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // A hook returning true consumes the key before activity_keypress is considered.
	    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
	        return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up, Back is consumed at once and activity_keypress runs later from the
			// handler, so any finish() from the result happens after this method returns.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run synchronously; when the event returns false, the key falls
				// through to the default handling.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for Back finishes the
			// activity, for example when a handler returns False on Back, and a false result for
			// any other key is not consumed.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so getIntent returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the activity pauses before afterFirstLayout has run.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dismisses any open message box before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main_2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main_2) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, processBA is not marked paused and mostCurrent is kept.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so that a new instance created
        // in its place can finish it.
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
        // When activityBA is still null, afterFirstLayout has not run yet and will raise its own
        // resume, so no message is posted.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Checks at run time that the instance it was posted for is still mostCurrent. If the activity
     * paused again before the post ran, mostCurrent is null and nothing is raised.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main_2 current = mostCurrent;
			if (current == null || current != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main_2) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Forwards the result to processBA first; the hook then receives only the request and
		// result codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		// Raises one activity_permissionresult per permission, true only when the grant result is
		// 0 (PackageManager.PERMISSION_GRANTED). Two permissions, one granted and one denied, give
		// two events carrying true and false.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == 0)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}    public static void initializeProcessGlobals() {
        // The flag is set before the calls, so if one module's _process_globals throws, the error
        // is rethrown as a RuntimeException and the calls are not retried.
        if (main_2.processGlobalsRun == false) {
            main_2.processGlobalsRun = true;
            try {
                main_2._process_globals();
                cabezasm._process_globals();
                lectura_comederos._process_globals();
                ronda_x_mixer._process_globals();
                sucesos._process_globals();
                hay_wifi._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _cn is the local database connection opened in _activity_create, and the eight fields from
 * _rubro to _servidor are filled from config.txt by _cargar_config; _serv is the URL both sync
 * jobs post to.
 */
public static anywheresoftware.b4a.sql.SQL _cn = null;
public static String _rubro = "";
public static int _mtweb = 0;
public static int _operario = 0;
public static String _nom_operario = "";
public static int _graba_auto = 0;
public static int _recep_auto = 0;
public static String _serv = "";
public static String _servidor = "";
public static anywheresoftware.b4a.phone.Phone _phone = null;
public static ADR.stringdemo.stringfunctions _sf = null;
public static boolean _actionbarhomeclicked = false;
/**
 * Resets each field to its default and creates new SQL, Phone and stringfunctions objects; the
 * connection is opened later, in _activity_create.
 */
public static String  _process_globals() throws Exception{
_cn = new anywheresoftware.b4a.sql.SQL();
_rubro = "";
_mtweb = 0;
_operario = 0;
_nom_operario = "";
_graba_auto = 0;
_recep_auto = 0;
_serv = "";
_servidor = "";
_phone = new anywheresoftware.b4a.phone.Phone();
_sf = new ADR.stringdemo.stringfunctions();
_actionbarhomeclicked = false;
return "";
}
/**
 * Only on the first creation in a process are the assets copied, the config loaded, feedlot.db
 * opened with schema.sql and the hay_wifi service started; the main layout loads every time.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _sentencia = "";
if (_firsttime) { 
// The settings and the images the screens' HTML shows are copied from the assets on the first start, when missing.
_copiar("config.txt");
_copiar("m.png");
_copiar("modif.png");
_copiar("cancelar.png");
_cargar_config();
// The true argument creates feedlot.db in the internal folder if it does not exist yet.
_cn.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"feedlot.db",anywheresoftware.b4a.keywords.Common.True);
// The schema is split on ";", and blank pieces are skipped: "CREATE A;CREATE B;" yields two
// statements and an empty trailing piece that is never executed.
for (String _s : anywheresoftware.b4a.keywords.Regex.Split(";",anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"schema.sql"))) {
_sentencia = _s.trim();
if (!_sentencia.equals("")) { 
_cn.ExecNonQuery(_sentencia);
 };
 }
;
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(hay_wifi.getObject()));
 };
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
return "";
}
public static String  _copiar(String _archivo) throws Exception{
// Copies only when the file is missing from the internal folder, so a config.txt that already
// exists there is kept.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_archivo)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_archivo,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_archivo);
 };
return "";
}
public static String  _cargar_config() throws Exception{
anywheresoftware.b4a.objects.collections.Map _cfg = null;
_cfg = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"config.txt");
_rubro = BA.ObjectToString(_cfg.Get("rubro"));
_mtweb = (int) (BA.ObjectToNumber(_cfg.Get("mtweb")));
_graba_auto = (int) (BA.ObjectToNumber(_cfg.Get("graba_auto")));
_recep_auto = (int) (BA.ObjectToNumber(_cfg.Get("recep_auto")));
_operario = (int) (BA.ObjectToNumber(_cfg.Get("operario")));
_nom_operario = BA.ObjectToString(_cfg.Get("nom_operario"));
_serv = BA.ObjectToString(_cfg.Get("serv"));
_servidor = BA.ObjectToString(_cfg.Get("servidor"));
return "";
}
/**
 * Each button click sub starts one screen through processBA.
 */
public static String  _cmdcabezas_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(cabezasm.getObject()));
return "";
}
public static String  _cmdcomederos_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(lectura_comederos.getObject()));
return "";
}
public static String  _cmdronda_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(ronda_x_mixer.getObject()));
return "";
}
public static String  _cmdsucesos_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(sucesos.getObject()));
return "";
}
/**
 * Every value but a null is quoted, with its quotes doubled, as the screens write the web service's SQL.
 */
public static String  _insertar(String _tabla,anywheresoftware.b4a.sql.SQL.CursorWrapper _rs) throws Exception{
String _columnas = "";
String _valores = "";
int _i = 0;
for (_i = 0; _i < _rs.getColumnCount(); _i++) {
// Reads the row the caller has positioned the cursor on. Columns Id and Obs holding 3 and O'Neil
// give INSERT INTO viajes (Id,Obs) VALUES ('3','O''Neil').
_columnas = _columnas+((_i==0) ? "" : ",")+_rs.GetColumnName(_i);
_valores = _valores+((_i==0) ? "" : ",")+((_rs.GetString2(_i)==null) ? "NULL" : "'"+_rs.GetString2(_i).replace("'","''")+"'");
 }
;
return "INSERT INTO "+_tabla+" ("+_columnas+") VALUES ("+_valores+")";
}
public static void  _enviar() throws Exception{
// Runs the state machine until its first WaitFor and then returns; the rest continues as jobdone
// events arrive.
ResumableSub_Enviar rsub = new ResumableSub_Enviar(null);
rsub.resume(processBA, null);
}
// Sends each trip not yet sent, with its loads and discharges, and marks it sent once all its statements succeeded.
public static class ResumableSub_Enviar extends BA.ResumableSub {
public ResumableSub_Enviar(com.alterio.myapp.main_2 parent) {
this.parent = parent;
}
/**
 * Fields hold the loop state across resumes, because resume returns at each WaitFor.
 */
com.alterio.myapp.main_2 parent;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _det = null;
anywheresoftware.b4a.objects.collections.List _sentencias = null;
com.alterio.myapp.httpjob _hc = null;
String _id = "";
int _i = 0;
int _j = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State 0 queries the pending trips, 1 builds one trip's statements, 2 posts statement _j, 3
    // handles its reply, and -1 ends.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject(_cn.ExecQuery("SELECT * FROM Viajes WHERE Enviado = 0"));
_i = 0;
 if (true) break;

case 1:
this.state = 2;
// Once every trip has been handled, the cursor is closed and the machine ends.
if (_i>=_rs.getRowCount()) { 
_rs.Close();
this.state = -1;
if (true) break;
 };
_rs.setPosition(_i);
_id = _rs.GetString("Id");
_sentencias = new anywheresoftware.b4a.objects.collections.List();
_sentencias.Initialize();
_sentencias.Add((Object)(_insertar("viajes",_rs)));
// The detail rows follow the trip's insert, so statements are posted trip first; their table names
// are lowercased, so Vi_Carga is sent as vi_carga.
for (String _tabla : new String[]{"Vi_Carga","Vi_Descarga"}) {
_det = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_det.setObject(_cn.ExecQuery2("SELECT * FROM "+_tabla+" WHERE Id_Viaje = ?",new String[]{_id}));
for (int _k = 0; _k < _det.getRowCount(); _k++) {
_det.setPosition(_k);
_sentencias.Add((Object)(_insertar(_tabla.toLowerCase(BA.cul),_det)));
 }
;
_det.Close();
 }
;
_j = 0;
 if (true) break;

case 2:
this.state = 3;
// Only after every statement of the trip has succeeded is the trip marked Enviado = 1.
if (_j>=_sentencias.getSize()) { 
anywheresoftware.b4a.objects.collections.List _args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)(_id));
_cn.ExecNonQuery2("UPDATE Viajes SET Enviado = 1 WHERE Id = ?",_args);
_i = _i+1;
this.state = 1;
if (true) break;
 };
_hc = new com.alterio.myapp.httpjob();
_hc._initialize(processBA,"",main_2.getObject());
// Each statement is posted as its own job to _serv; resume is called again with the finished job
// in result[0].
_hc._poststring(_serv,BA.ObjectToString(_sentencias.Get(_j)));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _hc);
return;

case 3:
this.state = 2;
_hc = (com.alterio.myapp.httpjob) result[0];
_hc._release();
// A failed statement leaves the trip pending and goes on with the next one.
if (_hc._success) { 
_j = _j+1;
 }else {
// A later run posts all of that trip's statements again, including those that already succeeded.
_i = _i+1;
this.state = 1;
 };
 if (true) break;

            }
        }
    }
}
public static void  _recibir() throws Exception{
ResumableSub_Recibir rsub = new ResumableSub_Recibir(null);
rsub.resume(processBA, null);
}
// Replaces the local Corrales and Lectura_Comederos rows with the web service's.
public static class ResumableSub_Recibir extends BA.ResumableSub {
public ResumableSub_Recibir(com.alterio.myapp.main_2 parent) {
this.parent = parent;
}
com.alterio.myapp.main_2 parent;
String[] _tablas = new String[]{"Corrales","Lectura_Comederos"};
com.alterio.myapp.httpjob _hc = null;
int _t = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_t = 0;
 if (true) break;

case 1:
this.state = 2;
if (_t>=_tablas.length) { 
this.state = -1;
if (true) break;
 };
_hc = new com.alterio.myapp.httpjob();
_hc._initialize(processBA,"",main_2.getObject());
// The request body is a SELECT on the lowercased table name, and a reply is parsed as a JSON array
// of row objects.
_hc._poststring(_serv,"SELECT * FROM "+_tablas[_t].toLowerCase(BA.cul));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _hc);
return;

case 2:
this.state = 1;
_hc = (com.alterio.myapp.httpjob) result[0];
// A failed job leaves the local table as it is, and the loop moves on to the next table.
if (_hc._success) { 
anywheresoftware.b4a.objects.collections.JSONParser _parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_hc._getstring());
anywheresoftware.b4a.objects.collections.List _filas = _parser.NextArray();
// The table is emptied only after the reply has parsed.
_cn.ExecNonQuery("DELETE FROM "+_tablas[_t]);
for (int _f = 0; _f < _filas.getSize(); _f++) {
java.util.Map<?, ?> _fila = (java.util.Map<?, ?>) _filas.Get(_f);
anywheresoftware.b4a.objects.collections.List _valores = new anywheresoftware.b4a.objects.collections.List();
_valores.Initialize();
String _columnas = "";
String _marcas = "";
// Column names come from each object's keys, and values are bound as parameters:
// {"id":5,"nombre":"Corral 5"} becomes INSERT INTO Corrales (id,nombre) VALUES (?,?) with 5 and
// "Corral 5".
for (java.util.Map.Entry<?, ?> _e : _fila.entrySet()) {
_columnas = _columnas+((_columnas.equals("")) ? "" : ",")+_e.getKey();
_marcas = _marcas+((_marcas.equals("")) ? "?" : ",?");
_valores.Add(_e.getValue());
 }
;
_cn.ExecNonQuery2("INSERT INTO "+_tablas[_t]+" ("+_columnas+") VALUES ("+_marcas+")",_valores);
 }
;
 };
// The job is released whether or not it succeeded.
_hc._release();
_t = _t+1;
 if (true) break;

            }
        }
    }
}
}
