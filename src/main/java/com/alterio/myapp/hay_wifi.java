/*
 * Runs as an Android service in the B4A runtime and watches network connectivity through
 * PhoneEvents. onCreate builds one process-wide BA, runs main_2's process globals and loads this
 * class's subs. service_create then registers PhoneEvents under the "PE" prefix, so connectivity
 * changes reach _pe_connectivitychanged. That handler stores the new state in _estado_wifi and,
 * once connected, calls main_2's Enviar or Recibir depending on main's auto flags. The nested
 * receiver starts the service from broadcasts.
 */
package com.alterio.myapp;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ServiceHelper.StarterHelper;
import anywheresoftware.b4a.phone.PhoneEvents;

public class hay_wifi extends  android.app.Service{
	public static Class<?> getObject() {
		return hay_wifi.class;
	}
	/**
	 * Set in onCreate and cleared in onDestroy; the connectivity handler reaches main through it.
	 */
	static hay_wifi mostCurrent;
	private ServiceHelper _service;
	/**
	 * Last connectivity state reported; reset to "" by process_globals.
	 */
	public static String _estado_wifi = "";
	public static RuntimePermissions _rp;
	public static PhoneEvents _pe;
	public com.alterio.myapp.main_2 _main = null;
	public com.alterio.myapp.ronda_x_mixer _ronda_x_mixer = null;
	public com.alterio.myapp.cabezasm _cabezasm = null;
	public com.alterio.myapp.sucesos _sucesos = null;
	public com.alterio.myapp.lectura_comederos _lectura_comederos = null;
	public com.alterio.myapp.dbutils _dbutils = null;
	public com.alterio.myapp.b4xpages _b4xpages = null;
	
	public static BA processBA;
	
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Guards process-wide setup so globals and the sub table load only on the first creation
        // in a process.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.alterio.myapp", "com.alterio.myapp.hay_wifi");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Any failure here is rethrown unchecked, aborting service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main_2").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
		_service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.alterio.myapp.hay_wifi", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // If this returns false, service_create is raised later by the deferred runnable in
        // onStartCommand, just before handleStart.
        if (StarterHelper.startFromServiceCreate(processBA, false)) {
				
				processBA.setActivityPaused(false);
                BA.LogInfo("*** Service (hay_wifi) Create ***");
                processBA.raiseEvent(null, "service_create");
            }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy entry point, forwarded with zero flags and startId.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        if (StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (hay_wifi) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Android will not recreate this service after killing it unless new start intents are
		// pending.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (hay_wifi) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// service_start gets a wrapped intent only when the sub declares a parameter; if the
    		// sub is absent, nothing is raised.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onTimeout(int startId) {
    	BA.LogInfo("** Service (hay_wifi) Timeout **");
    	anywheresoftware.b4a.objects.collections.Map map1 = new anywheresoftware.b4a.objects.collections.Map();map1.Initialize();map1.Put("StartId", startId);
    	processBA.raiseEvent(null, "service_timeout", map1);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (hay_wifi) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // Detaches the service so later code sees no live instance.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;

public static void  _pe_connectivitychanged(String _networktype,String _state,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
// Each event gets a fresh state machine starting at state 0. Parent is null, which is harmless
// since only the static mostCurrent is read through it.
ResumableSub_PE_ConnectivityChanged rsub = new ResumableSub_PE_ConnectivityChanged(null,_networktype,_state,_intent);
rsub.resume(processBA, null);
}
// When the network connects, waits 5 seconds and then asks main to send or receive data.
public static class ResumableSub_PE_ConnectivityChanged extends BA.ResumableSub {
public ResumableSub_PE_ConnectivityChanged(com.alterio.myapp.hay_wifi parent,String _networktype,String _state,anywheresoftware.b4a.objects.IntentWrapper _intent) {
this.parent = parent;
this._networktype = _networktype;
this._state = _state;
this._intent = _intent;
}
com.alterio.myapp.hay_wifi parent;
String _networktype;
String _state;
anywheresoftware.b4a.objects.IntentWrapper _intent;

@Override
public void resume(final anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case sets the next state before its work; state -1 ends the machine. Sleep returns out,
    // and the runtime calls resume again later.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("429949953","Cambio en Conectividad: "+_networktype+", Estado = "+_state,0);
com.alterio.myapp.hay_wifi._estado_wifi = _state;
 if (true) break;

case 1:
this.state = 10;
// Any state other than "CONNECTED" jumps to the end with no call to main.
if ((_state).equals("CONNECTED")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
 if (true) break;

case 4:
this.state = 9;
// _graba_auto takes precedence over _recep_auto. If neither equals 1, the machine ends without
// calling main.
if (parent.mostCurrent._main._graba_auto==1) { 
this.state = 6;
}else if(parent.mostCurrent._main._recep_auto==1) { 
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// State 11 is stored before returning, so the resume after 5000 ms continues with the Enviar call.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,5000);
this.state = 11;
return;
case 11:
this.state = 9;
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(com.alterio.myapp.main_2.getObject()),"Enviar");
 if (true) break;

case 8:
this.state = 9;
// Same pause as above; resuming at state 12 calls Recibir instead.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,5000);
this.state = 12;
return;
case 12:
this.state = 9;
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(com.alterio.myapp.main_2.getObject()),"Recibir");
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static String  _process_globals() throws Exception{
// Runs once per process, creating the permission helper and the PhoneEvents object that
// service_create later initializes.
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_pe = new anywheresoftware.b4a.phone.PhoneEvents();
_estado_wifi = "";
return "";
}
public static String  _service_create() throws Exception{
_pe.Initialize(processBA,"PE");
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Keeps the service from being promoted to the foreground automatically on start.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static class hay_wifi_BR extends android.content.BroadcastReceiver {
    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        BA.LogInfo("** Receiver (hay_wifi) OnReceive **");
        // The broadcast intent travels as the "b4a_internal_intent" extra, so handleStart can
        // rebuild it for service_start.
        android.content.Intent in = new android.content.Intent(context, hay_wifi.class);
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
			(context, in, false, BA.class);
    }

}
}
