// Stand-in for the B4A ServiceHelper: the service and receiver start-up steps. This program has no Starter
// service, so nothing waits for one: each step runs at once.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public ServiceHelper(Service service) {
    }

    public static void init() {
    }

    /** This stand-in never puts a service in the foreground, so there is nothing to stop. */
    public void StopAutomaticForeground() {
    }

    public static class StarterHelper {
        public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean isService) {
            return true;
        }

        public static boolean startFromServiceCreate(BA ba, boolean isStarter) {
            return true;
        }

        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            BA.handler.post(r);
        }

        public static void removeWaitForLayout() {
        }

        /** The intent a receiver forwarded travels as the b4a_internal_intent extra; that one is handed on. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                intent = intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(intent);
            return iw;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            context.startService(intent);
        }
    }
}
