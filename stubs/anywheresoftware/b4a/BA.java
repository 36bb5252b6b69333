// Stand-in for the B4A runtime's BA: a module's subs, its events and its paused state.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    public final Context context;
    public final BALayout vg;
    public final String className;
    public final Object eventsTarget;
    public final BA processBA;
    public HashMap<String, Method> htSubs;
    public SharedProcessBA sharedProcessBA;
    public Activity activity;
    public Service service;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean paused;
        Exception lastException;
        final HashMap<String, ArrayList<Object[]>> waitFor = new HashMap<String, ArrayList<Object[]>>();
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public static class ResumableSub {
        public int state;
        public int catchState;

        public void resume(BA ba, Object[] result) throws Exception {
        }
    }

    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        this.eventsTarget = null;
        if (context instanceof Activity)
            activity = (Activity) context;
        applicationContext = context.getApplicationContext();
        if (processBA == null) {
            sharedProcessBA = new SharedProcessBA();
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
        }
    }

    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.vg = parent.vg;
        this.activity = parent.activity;
        this.processBA = null;
        this.className = className;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.sharedProcessBA = new SharedProcessBA();
    }

    /** The module's visible activity: its own, or the one its process BA last created. */
    public Activity currentActivity() {
        if (activity != null)
            return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    /** The process BA of a module, given as its class: the module's static processBA field. */
    public static BA processBAOf(Object module) {
        try {
            return (BA) ((Class<?>) module).getField("processBA").get(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.paused = paused;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Calls the sub named by the event. A WaitFor registered for the event (and this sender, when it
     * gave one) takes the event instead. Nothing is raised to a paused module unless allowed.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        if (processBA != null)
            return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
        event = event.toLowerCase(cul);
        ArrayList<Object[]> waiting = sharedProcessBA.waitFor.get(event);
        if (waiting != null) {
            for (Object[] w : waiting) {
                if (w[1] == null || w[1] == sender) {
                    waiting.remove(w);
                    resumeSub((ResumableSub) w[0], params);
                    return null;
                }
            }
        }
        if (sharedProcessBA.paused && !allowDuringPause)
            return null;
        Method m = htSubs == null ? null : htSubs.get(event);
        if (m == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        Object old = senderHolder.get();
        senderHolder.set(sender);
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(old);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
            }
        });
    }

    /** Makes the next raise of the event (from that sender, or any when null) resume the sub. */
    public void waitFor(String event, ResumableSub rs, Object sender) {
        BA ba = processBA == null ? this : processBA;
        String key = event.toLowerCase(cul);
        if (!ba.sharedProcessBA.waitFor.containsKey(key))
            ba.sharedProcessBA.waitFor.put(key, new ArrayList<Object[]>());
        ba.sharedProcessBA.waitFor.get(key).add(new Object[] {rs, sender});
    }

    public void resumeSub(ResumableSub rs, Object[] result) {
        try {
            rs.resume(this, result);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        Method m = htSubs == null ? null : htSubs.get(hook);
        if (m == null)
            return false;
        try {
            return Boolean.TRUE.equals(m.invoke(target, args));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The body is empty in this stub, so activity results are dropped. The B4A runtime passes them
     * on to the object that started the activity for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o));
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static String NumberToString(long value) {
        return String.valueOf(value);
    }

    public static String NumberToString(float value) {
        return NumberToString((double) value);
    }

    /** Whole numbers print without a decimal point: the results go into SQL text and links. */
    public static String NumberToString(double value) {
        if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
            return String.valueOf((long) value);
        return new DecimalFormat("0.##########", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        if (test instanceof Number) {
            double d = ((Number) test).doubleValue();
            for (int i = 0; i < values.length; i++) {
                if (values[i] instanceof Number && ((Number) values[i]).doubleValue() == d)
                    return i;
            }
            return -1;
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(test))
                return i;
        }
        return -1;
    }
}
