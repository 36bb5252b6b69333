// Stand-in for the B4A Phone library's PhoneEvents: raises <name>_connectivitychanged(type, state, intent).
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
    public void Initialize(final BA ba, String eventName) {
        final String event = eventName.toLowerCase(BA.cul) + "_connectivitychanged";
        // Only connectivity broadcasts are received, while B4A's PhoneEvents also raises events
        // such as BatteryChanged and ScreenOff.
        BA.applicationContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetworkInfo ni = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (ni == null)
                    return;
                IntentWrapper iw = new IntentWrapper();
                iw.setObject(intent);
                ba.raiseEvent(null, event, ni.getTypeName(), ni.getState().toString(), iw);
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
