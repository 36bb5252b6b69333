// hay_wifi reacts to connectivity changes by calling main_2's Enviar or Recibir.
package com.alterio.myapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;

import anywheresoftware.b4a.BA;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test feeds hay_wifi a wifi connectivity broadcast, or calls main_2._enviar directly, and
 * then compares the local tables (query) with the remote ones (remoteQuery).
 */
public class SyncTest extends AppTest {

    /** Starts the app, the web service and hay_wifi as main_2 requests it, with two pending trips and a sent one. */
    private void start(int graba, int recep) throws Exception {
        startApp();
        startWebService();
        // Each test sets both flags before any broadcast is sent: (1,1) and (0,1) choose what a
        // connection triggers, and (0,0) keeps broadcasts from triggering anything, so _enviar can
        // be called directly.
        main_2._graba_auto = graba;
        main_2._recep_auto = recep;
        // Robolectric only records the services an app starts and does not run them, so the test
        // takes the intent main sent and creates and starts hay_wifi itself.
        Intent intent = shadowOf(main).getNextStartedService();
        assertEquals(hay_wifi.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(hay_wifi.class, intent).create().startCommand(0, 0);
        // Trips 1 and 2 are pending (last column 0) and trip 3 is already sent, which gives
        // "0;0;1" before a send and "1;1;1" after it. Only trip 1 has a Vi_Descarga row, and
        // corral 7 is the local data that a receive would replace.
        sql("INSERT INTO Viajes VALUES (1, '03/10/2026', 'Recría', 1, 1500, 'Cerrado', 0)",
            "INSERT INTO Viajes VALUES (2, '03/10/2026', 'Engorde', 2, 800, 'Cerrado', 0)",
            "INSERT INTO Viajes VALUES (3, '03/09/2026', 'Engorde', 1, 700, 'Cerrado', 1)",
            "INSERT INTO Vi_Carga VALUES (10, 1, 'Maíz', 1000, 990, 'OK')",
            "INSERT INTO Vi_Carga VALUES (11, 2, 'Silo', 800, 810, 'OK')",
            "INSERT INTO Vi_Descarga VALUES (20, 1, 5, 1000, 995, 'OK')",
            "INSERT INTO Corrales (id, nombre, cabezas) VALUES (7, 'Viejo', 1)",
            "INSERT INTO Lectura_Comederos VALUES (7, 0, 1, 1)");
        // The doubled quote escapes the apostrophe in SQL, so the receive test expects the local
        // name O'Higgins.
        remote("INSERT INTO corrales (id, nombre, cabezas, kgxcab) VALUES (4, 'Corral O''Higgins', 120, 9.5)",
            "INSERT INTO lectura_comederos VALUES (4, 12.5, 2, 3)");
    }

    private void connectivity(State state) {
        // The detailed state is taken by name from the simple state, so CONNECTED gives CONNECTED.
        // The type name is then set by reflection so the info reports WIFI.
        NetworkInfo ni = ShadowNetworkInfo.newInstance(DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state);
        ReflectionHelpers.setField(ni, "mTypeName", "WIFI");
        BA.applicationContext.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
            .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ni));
        // Running the main looper at once delivers the broadcast, so the state checks that follow
        // need no extra wait.
        idle(0);
    }

    /** Lets any background post that was started come back. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of idle plus a 10 ms sleep give about 300 ms for work on other threads to
        // post back. Without this wait, the checks that nothing was sent could pass just because
        // it had not happened yet.
        for (int i = 0; i < 30; i++) {
            idle(0);
            Thread.sleep(10);
        }
    }

    @Test
    public void connectedSendsPendingTripsFiveSecondsLater() throws Exception {
        start(1, 1);
        connectivity(State.CONNECTED);
        assertEquals("CONNECTED", hay_wifi._estado_wifi);
        // Handling the broadcast starts hay_wifi again, with the original connectivity intent
        // carried in the b4a_internal_intent extra.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(hay_wifi.class.getName(), started.getComponent().getClassName());
        Intent forwarded = started.getParcelableExtra("b4a_internal_intent");
        assertEquals(ConnectivityManager.CONNECTIVITY_ACTION, forwarded.getAction());

        // At 4990 ms nothing has reached the remote yet, and 10 ms later the send starts, so the
        // delay is exactly 5000 ms.
        idle(4990);
        settle();
        assertEquals("", remoteQuery("SELECT id FROM viajes"));
        idle(10);
        until(() -> query("SELECT Enviado FROM Viajes ORDER BY Id").equals("1;1;1"));
        assertEquals("1;1;1", query("SELECT Enviado FROM Viajes ORDER BY Id"));
        assertEquals("1,03/10/2026,Recría,1,1500.0,Cerrado,0;2,03/10/2026,Engorde,2,800.0,Cerrado,0",
            remoteQuery("SELECT * FROM viajes ORDER BY id"));
        assertEquals("10,1,Maíz,1000.0,990.0,OK;11,2,Silo,800.0,810.0,OK", remoteQuery("SELECT * FROM vi_carga ORDER BY id"));
        assertEquals("20,1,5,1000.0,995.0,OK", remoteQuery("SELECT * FROM vi_descarga"));
        // With both flags set, corral 7 is still there when this check runs, so no receive has
        // replaced the local corrals.
        assertEquals("7,Viejo,1", query("SELECT id, nombre, cabezas FROM Corrales"));
    }

    @Test
    public void connectedReceivesWhenOnlyRecepAuto() throws Exception {
        start(0, 1);
        connectivity(State.CONNECTED);
        idle(5000);
        until(() -> query("SELECT id_corral FROM Lectura_Comederos").equals("4"));
        // Corral 7 is gone and only corral 4 remains, so the receive replaced the local rows
        // rather than adding to them.
        assertEquals("4,Corral O'Higgins,120,9.5", query("SELECT id, nombre, cabezas, kgxcab FROM Corrales"));
        assertEquals("4,12.5,2,3", query("SELECT * FROM Lectura_Comederos"));
        // With _graba_auto at 0, no trip is marked as sent.
        assertEquals("0;0;1", query("SELECT Enviado FROM Viajes ORDER BY Id"));
    }

    @Test
    public void notConnectedOrBothSettingsOffDoNothing() throws Exception {
        start(1, 1);
        connectivity(State.DISCONNECTED);
        assertEquals("DISCONNECTED", hay_wifi._estado_wifi);
        // Both the disconnected case and the connected case with both flags off wait past the 5000
        // ms delay before checking that nothing changed.
        idle(6000);
        settle();
        main_2._graba_auto = 0;
        main_2._recep_auto = 0;
        connectivity(State.CONNECTED);
        assertEquals("CONNECTED", hay_wifi._estado_wifi);
        idle(6000);
        settle();
        assertEquals("", remoteQuery("SELECT id FROM viajes"));
        assertEquals("0;0;1", query("SELECT Enviado FROM Viajes ORDER BY Id"));
        assertEquals("7,Viejo,1", query("SELECT id, nombre, cabezas FROM Corrales"));
    }

    @Test
    public void failedStatementLeavesTripPending() throws Exception {
        start(0, 0);
        // Only trip 1 has a descarga row, so only its remote insert fails. Trip 2 is still marked
        // as sent, which shows each trip is flagged on its own.
        remote("DROP TABLE vi_descarga");
        main_2._enviar();
        until(() -> query("SELECT Enviado FROM Viajes WHERE Id = 2").equals("1"));
        assertEquals("0;1;1", query("SELECT Enviado FROM Viajes ORDER BY Id"));

        sql("UPDATE Viajes SET Enviado = 0 WHERE Id = 2");
        // With the server stopped, every request fails, so trip 2, reset to 0 above, stays
        // pending. settle gives the failure callbacks time to come back.
        server.stop();
        main_2._enviar();
        settle();
        assertEquals("0;0;1", query("SELECT Enviado FROM Viajes ORDER BY Id"));
    }
}
