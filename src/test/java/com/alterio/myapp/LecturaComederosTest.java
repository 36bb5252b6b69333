/*
 * Drives the lectura_comederos screen, which lists each corral's feeder reading as an HTML table
 * with one link per row. Tapping a link offers the readings of Tabla_Lecturas. A choice rewrites
 * the local Lectura_Comederos and Corrales rows, then sends the same change and a history row to
 * the web service. Tests seed the local database and, when asked, a running web service. They open
 * the screen from main_2's button and check the resulting HTML, database rows and dialogs.
 */
package com.alterio.myapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.widget.Toolbar;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;


public class LecturaComederosTest extends AppTest {
    /**
     * Items of the last reading dialog, saved by pick for the assertion on what was offered.
     */
    private String[] offered;

    /** Starts the app with two corrals; the row order follows orden, so row 1 is Corral Norte (id 1). */
    private lectura_comederos openScreen(boolean withServer) throws Exception {
        startApp();
        // The local rows are the same in both modes; the remote copy holds only Corral Norte, the
        // one row that pick changes.
        sql("INSERT INTO Corrales (id, nombre, cabezas, kgxcab, total) VALUES (1, 'Corral Norte', 100, 8, 800), (2, 'Corral Sur', 50, 7.456, 372.8)",
            "INSERT INTO Lectura_Comederos VALUES (1, 1, 1, 2), (2, 1, 9, 1)",
            "INSERT INTO Tabla_Lecturas VALUES (1, 'Normal', 0), (2, 'Vacio', 0.25)");
        if (withServer) {
            startWebService();
            remote("INSERT INTO corrales (id, nombre, cabezas, kgxcab, total) VALUES (1, 'Corral Norte', 100, 8, 800)",
                "INSERT INTO lectura_comederos VALUES (1, 1, 1, 2)");
        } else {
            // Without a server, serv points at port 1 of a host where nothing answers, so each web
            // service call fails and the Sin Conexion path runs.
            main_2._serv = "http://webservice.ejemplo.example:1/ws";
        }
        return open("cmdcomederos", lectura_comederos.class);
    }

    /** Taps Corral Norte's link, picks the item of the reading list and lets the 600 ms timer run the update. */
    private void pick(lectura_comederos a, int item) throws Exception {
        answer(0, d -> {
            // The item texts are copied before the click picks the item.
            offered = Arrays.stream(shadowOf(d).getItems()).map(String::valueOf).toArray(String[]::new);
            shadowOf(d).clickOnItem(item);
        });
        tapLink(a, "http://5.1.com");
        idle(600);
        // The table is rebuilt after the update; waiting until Vacio appears gives the update time
        // to finish before the assertions run.
        until(() -> html(a, "list").contains("Vacio"));
    }

    private static String message() {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        CharSequence m = d == null ? null : shadowOf(d).getMessage();
        // Returns null both when no dialog was shown and when the latest dialog has no message, as
        // with the reading list, so assertNull means no message box appeared.
        return m == null || m.length() == 0 ? null : m.toString();
    }


    @Test
    public void firstLoadShowsTheReadingTable() throws Exception {
        String h = html(openScreen(false), "list");
        assertTrue(h, h.contains("<th>id</th><th>Corral</th><th>Porcentaje</th><th>Lectura</th><th>Kg/Ms/Cab</th><th>Cambiar</th>"));
        assertTrue(h, h.indexOf("Corral Sur") < h.indexOf("Corral Norte"));
        // 7.456 kg per head is shown as 7.46. Each row's link carries its table position: 5.0 for
        // the first row and 5.1 for the second.
        assertTrue(h, h.contains("<td>2</td><td>Corral Sur</td><td>1</td><td>0</td><td><div align='right'>7.46</div></td><td><a href='http://5.0.com'>"));
        assertTrue(h, h.contains("<td>1</td><td>Corral Norte</td><td>1</td><td>Normal</td><td><div align='right'>8</div></td><td><a href='http://5.1.com'>"));
    }

    @Test
    public void pickedReadingUpdatesLocalRowsAndWebService() throws Exception {
        lectura_comederos a = openScreen(true);
        // Item 2 is Vacio, whose 0.25 raises porc from 1 to 1.25. That makes kgxcab 8 * 1.25 = 10
        // and total 100 head * 10 = 1000, while Corral Sur keeps 7.456 and 372.8.
        pick(a, 2);
        assertArrayEquals(new String[] {"No cambiar Nada", "Normal", "Vacio"}, offered);
        assertEquals("1.25,2", query("SELECT porc, lectura FROM Lectura_Comederos WHERE id_corral = 1"));
        assertEquals("10,1000", query("SELECT kgxcab, total FROM Corrales WHERE id = 1"));
        assertEquals("7.456,372.8", query("SELECT kgxcab, total FROM Corrales WHERE id = 2"));
        assertEquals("1.25,2", remoteQuery("SELECT porc, lectura FROM lectura_comederos"));
        assertEquals("10.0,1000.0", remoteQuery("SELECT kgxcab, total FROM corrales"));
        // The history row carries the new values 1.25, 2 and 10.0 together with today's date.
        assertEquals("1,1.25,2,10.0," + LocalDate.now() + ",0", remoteQuery("SELECT * FROM historial_lectura_comedero"));
        assertTrue(html(a, "list").contains("<td>Corral Norte</td><td>1.25</td><td>Vacio</td><td><div align='right'>10</div>"));
        assertNull(message());
    }

    @Test
    public void noCambiarNadaChangesNothing() throws Exception {
        lectura_comederos a = openScreen(false);
        // Item 0 is clicked without pick because the table never shows Vacio, so pick's wait would
        // not end.
        answer(0, d -> shadowOf(d).clickOnItem(0));
        tapLink(a, "http://5.1.com");
        idle(600);
        assertNull(message());
        assertEquals("1,1", query("SELECT porc, lectura FROM Lectura_Comederos WHERE id_corral = 1"));
        assertEquals("8,800", query("SELECT kgxcab, total FROM Corrales WHERE id = 1"));
    }

    @Test
    public void withoutWebServiceSaysSinConexionAndKeepsLocalChange() throws Exception {
        lectura_comederos a = openScreen(false);
        pick(a, 2);
        ShadowAlertDialog d = shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Sin Conexion", d.getTitle().toString());
        assertTrue(message(), message().startsWith("No se pudo establecer conexion con el webservice"));
        // The local update is kept even though the web service call failed.
        assertEquals("1.25,2", query("SELECT porc, lectura FROM Lectura_Comederos WHERE id_corral = 1"));
        assertEquals("10,1000", query("SELECT kgxcab, total FROM Corrales WHERE id = 1"));
    }

    @Test
    public void failingRemoteStatementShowsErrorWithoutCrash() throws Exception {
        lectura_comederos a = openScreen(true);
        // Dropping the history table makes only that remote insert fail. The corrales update sent
        // before it still lands, and the screen stays open with a message.
        remote("DROP TABLE historial_lectura_comedero");
        pick(a, 2);
        assertEquals("No se pudo guardar el historial de lectura de comederos en la nube", message());
        assertEquals("10.0,1000.0", remoteQuery("SELECT kgxcab, total FROM corrales"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void refreshReloadsTheTable() throws Exception {
        lectura_comederos a = openScreen(false);
        // Rows added after the screen loaded stay hidden until the toolbar's refresh item reloads
        // the table.
        sql("INSERT INTO Corrales (id, nombre, cabezas, kgxcab) VALUES (3, 'Corral Este', 10, 5)",
            "INSERT INTO Lectura_Comederos VALUES (3, 1, 2, 3)");
        assertFalse(html(a, "list").contains("Corral Este"));
        Toolbar bar = view(a, "actoolbarlight1");
        MenuItem refresh = bar.getMenu().getItem(0);
        assertEquals("refresh", refresh.getTitle().toString());
        // Runs the item's handler as a tap would.
        bar.getMenu().performIdentifierAction(refresh.getItemId(), 0);
        assertTrue(html(a, "list").contains("<td>3</td><td>Corral Este</td><td>1</td><td>Vacio</td>"));
    }
}
