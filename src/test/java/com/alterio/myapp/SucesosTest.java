// sucesos: the trips of a day, their loads and discharges, closing, deleting and marking them.
package com.alterio.myapp;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Toolbar;

import anywheresoftware.b4a.keywords.DateTime;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


public class SucesosTest extends AppTest {
    /**
     * Read once per test instance, so every date below comes from the same instant.
     */
    private final long now = DateTime.getNow();
    /**
     * otroDia is 2 on the 1st and 1 otherwise, so it always differs from today and exists in every
     * month.
     */
    private final int dia = DateTime.GetDayOfMonth(now), otroDia = dia == 1 ? 2 : 1;
    /** Trip dates as stored (MM/dd/yyyy): today as the code computes it, and another day of this month. */
    private final String hoy = fecha(dia), otro = fecha(otroDia);

    private String fecha(int d) {
        // Zero-padded month, then day, then the year: month 3, day 5 gives 03/05/ followed by the
        // year.
        return String.format("%02d/%02d/%d", DateTime.GetMonth(now), d, DateTime.GetYear(now));
    }


    /** Opens sucesos from main_2 with pending trips 1 (today) and 3 (other day), sent trip 2 (today), and their rows. */
    private sucesos abrir() {
        startApp();
        sql("INSERT INTO Viajes VALUES (1, '" + hoy + "', 'Maiz', 1, 500, 'PENDIENTE', 0)",
                "INSERT INTO Viajes VALUES (2, '" + hoy + "', 'Silo', 2, 300, 'PENDIENTE', 1)",
                "INSERT INTO Viajes VALUES (3, '" + otro + "', 'Alfalfa', 1, 200, 'PENDIENTE', 0)",
                "INSERT INTO Vi_Carga VALUES (1, 1, 'Grano', 250, 240, 'PENDIENTE')",
                "INSERT INTO Vi_Carga VALUES (2, 3, 'Heno', 200, 190, 'PENDIENTE')",
                "INSERT INTO Vi_Descarga VALUES (1, 1, 7, 250, 245, 'PENDIENTE')",
                "INSERT INTO Vi_Descarga VALUES (2, 3, 8, 200, 195, 'PENDIENTE')");
        return open("cmdsucesos", sucesos.class);
    }

    /** Picks an item as the user does. */
    private static void elegir(sucesos s, String spinner, int i) {
        ((Spinner) view(s, spinner)).setSelection(i);
        // Lets the selection's event reach the screen before anything is read.
        idle(10);
    }

    private static AlertDialog ultimo() {
        // The latest dialog created, which may already be closed.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Follows a row link; after its 300 ms timer the question shows; answers it with the button. */
    private static String preguntar(sucesos s, String url, int button) {
        tapLink(s, url);
        // Waits for the 300 ms timer that shows the question.
        idle(300);
        // The message is read before answering, because the answer can open another dialog and
        // change what ultimo returns.
        String msg = shadowOf(ultimo()).getMessage().toString();
        press(ultimo(), button);
        idle(20);
        return msg;
    }

    /** Eliminar: answers the question with the button, then the password dialog it opens with the password and OK. */
    private static void eliminar(sucesos s, int button, String clave) {
        view(s, "cmdelim").performClick();
        idle(10);
        // the button's click is handled from the queue: the answer queued after it finds the password dialog
        press(ultimo(), button);
        // Types the password into the dialog's text field and confirms it.
        answer(0, d -> {
            field(d.getWindow().getDecorView()).setText(clave);
            press(d, BUTTON_POSITIVE);
        });
        // The password check can finish later, so callers wait with until.
        idle(10);
    }

    private void servidor(String clave) throws Exception {
        startWebService();
        // The remote correo row holds the password that the eliminar dialog's entry is checked
        // against.
        remote("INSERT INTO correo VALUES ('" + clave + "')");
    }

    private static String elegido(sucesos s, String spinner) {
        return (String) ((Spinner) view(s, spinner)).getSelectedItem();
    }

    private static String viajes() {
        // Three groups, Viajes then Vi_Carga then Vi_Descarga, separated by |; within a group,
        // rows are joined by ; and columns by commas.
        return query("SELECT Id, Estado, Enviado FROM Viajes ORDER BY Id") + "|" + query("SELECT Id_Viaje, Estado FROM Vi_Carga")
                + "|" + query("SELECT Id_Viaje, Estado FROM Vi_Descarga");
    }

    @Test
    public void primeraCargaMuestraLosPendientesDeHoy() {
        sucesos s = abrir();
        String h = html(s, "list");
        // The list shows the date day first: characters 3 to 4 of hoy are the day, 0 to 1 the
        // month, and the rest is the slash and year.
        assertTrue(h.contains("<td>" + hoy.substring(3, 5) + "/" + hoy.substring(0, 2) + hoy.substring(5) + "</td><td>Maiz</td>"));
        // Silo is already sent, Alfalfa is on another day and MARCAR belongs to the sent list, so
        // only today's Maiz shows.
        assertFalse(h.contains("Silo") || h.contains("Alfalfa") || h.contains("MARCAR"));
        // The three date spinners start on today.
        assertEquals(hoy, elegido(s, "spnmm") + "/" + elegido(s, "spndd") + "/" + elegido(s, "spnyy"));
        assertEquals("Pendientes", elegido(s, "cmbeve"));
    }

    @Test
    public void filtrosEstadoFechaTodosYRefresh() {
        sucesos s = abrir();
        // Item 1 lists sent trips, with the MARCAR column whose links start with 9.
        elegir(s, "cmbeve", 1);
        String h = html(s, "list");
        assertTrue(h.contains("Silo") && h.contains("<th>MARCAR</th>") && h.contains("http://9.0.com"));
        assertFalse(h.contains("Maiz"));
        elegir(s, "cmbeve", 0);
        // Day items start at 1, so day otroDia sits at index otroDia - 1.
        elegir(s, "spndd", otroDia - 1);
        h = html(s, "list");
        assertTrue(h.contains("Alfalfa"));
        assertFalse(h.contains("Maiz"));
        int mes = DateTime.GetMonth(now) % 12; // the next month's index
        // Month mes + 1, two years back: in December mes is 0 and the month becomes 01.
        String fecha = String.format("%02d/%02d/%d", mes + 1, otroDia, DateTime.GetYear(now) - 2);
        sql("INSERT INTO Viajes VALUES (5, '" + fecha + "', 'Sorgo', 1, 150, 'PENDIENTE', 0)");
        // Year index 0 is two years back in this list; with the current month still picked,
        // nothing matches.
        elegir(s, "spnyy", 0);
        h = html(s, "list");
        assertFalse(h.contains("Alfalfa") || h.contains("Sorgo"));
        // Now day, month and year all match Sorgo.
        elegir(s, "spnmm", mes);
        assertTrue(html(s, "list").contains("Sorgo"));
        CompoundButton todos = view(s, "chver");
        // Checking chver lists every date and hides the three date spinners.
        todos.setChecked(true);
        idle(10);
        h = html(s, "list");
        assertTrue(h.contains("Alfalfa") && h.contains("Maiz") && h.contains("Sorgo"));
        assertFalse(view(s, "spndd").isShown() || view(s, "spnmm").isShown() || view(s, "spnyy").isShown());
        // Unchecking brings the spinners back with their last picks, so Sorgo's date shows again
        // without today's Maiz.
        todos.setChecked(false);
        idle(10);
        assertTrue(view(s, "spndd").isShown() && view(s, "spnmm").isShown() && view(s, "spnyy").isShown());
        h = html(s, "list");
        assertTrue(h.contains("Sorgo"));
        assertFalse(h.contains("Maiz"));
        // Avena, added after the last load, shows only once refresh reloads.
        sql("INSERT INTO Viajes VALUES (4, '" + fecha + "', 'Avena', 3, 100, 'PENDIENTE', 0)");
        Menu menu = ((Toolbar) view(s, "actoolbarlight1")).getMenu();
        assertEquals("refresh", menu.getItem(0).getTitle().toString());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        idle(10);
        assertTrue(html(s, "list").contains("Avena"));
    }

    @Test
    public void diasSiguenElMesYLosBisiestos() {
        sucesos s = abrir();
        Spinner dd = view(s, "spndd");
        // _populatedd reads the year the user picked; these years test each leap-year rule whatever today is
        for (String y : new String[] {"2024", "2023", "2000", "1900"})
            s._spnyy.Add(y);
        // The four added years are the last items, starting with 2024 at base.
        int base = ((Spinner) view(s, "spnyy")).getCount() - 4;
        elegir(s, "spnmm", 1);
        // February by year: 2024 is divisible by 4, 2023 is not, 2000 is divisible by 400, and
        // 1900 is divisible by 100 but not by 400.
        int[] dias = {29, 28, 29, 28};
        for (int i = 0; i < 4; i++) {
            elegir(s, "spnyy", base + i);
            assertEquals(dias[i], dd.getCount());
        }
        // April, January, then November, since the month index is the month number minus 1.
        elegir(s, "spnmm", 3);
        assertEquals(30, dd.getCount());
        elegir(s, "spnmm", 0);
        assertEquals(31, dd.getCount());
        elegir(s, "spnmm", 10);
        assertEquals(30, dd.getCount());
    }

    @Test
    public void cargasDescargasYNuevo() {
        sucesos s = abrir();
        View panel = view(s, "frcor");
        // Link 6.0 opens the loads of the first row, trip 1; after the 300 ms timer the frcor
        // panel shows.
        tapLink(s, "http://6.0.com");
        idle(300);
        assertTrue(panel.isShown());
        String h = html(s, "listsuc");
        assertTrue(h.contains("<th>Ingrediente</th>") && h.contains("Grano"));
        // Heno is trip 3's load.
        assertFalse(h.contains("Heno"));
        // cmdcdest hides the panel.
        view(s, "cmdcdest").performClick();
        assertFalse(panel.isShown());
        // Link 7.0 lists trip 1's discharges; 195 belongs to trip 3.
        tapLink(s, "http://7.0.com");
        idle(300);
        h = html(s, "listsuc");
        assertTrue(panel.isShown() && h.contains("<th>Id_Rodeo</th>") && h.contains("<td>245"));
        assertFalse(h.contains("195"));
        view(s, "cmdcdest").performClick();
        // cmdnue shows the panel again without a link.
        view(s, "cmdnue").performClick();
        assertTrue(panel.isShown());
    }

    @Test
    public void cerrarEliminarYMarcarNoEnviado() {
        sucesos s = abrir();
        // Link 0.0 closes trip 1: FINALIZADO in Viajes, Vi_Carga and Vi_Descarga while trip 3 is
        // untouched, and the row then shows ok.png.
        assertEquals("Desea Cerrar el viaje seleccionado ?", preguntar(s, "http://0.0.com", BUTTON_POSITIVE));
        assertEquals("1,FINALIZADO,0;2,PENDIENTE,1;3,PENDIENTE,0|1,FINALIZADO;3,PENDIENTE|1,FINALIZADO;3,PENDIENTE", viajes());
        assertTrue(html(s, "list").contains("/ok.png"));
        // Link 8.0 deletes trip 1 with its load and discharge rows; the question names the trip.
        assertEquals("Desea Eliminar el Viaje Maiz?", preguntar(s, "http://8.0.com", BUTTON_POSITIVE));
        assertEquals("2,PENDIENTE,1;3,PENDIENTE,0|3,PENDIENTE|3,PENDIENTE", viajes());
        assertFalse(html(s, "list").contains("Maiz"));
        elegir(s, "cmbeve", 1);
        // Link 9.0 in the sent list sets Enviado to 0, so Silo leaves that list.
        assertEquals("Desea marcar el Viaje Silo como no enviado?", preguntar(s, "http://9.0.com", BUTTON_POSITIVE));
        assertEquals("2,PENDIENTE,0;3,PENDIENTE,0", query("SELECT Id, Estado, Enviado FROM Viajes ORDER BY Id"));
        assertFalse(html(s, "list").contains("Silo"));
    }

    @Test
    public void respuestasNoYCancelarNoCambianNada() {
        sucesos s = abrir();
        String antes = viajes();
        // A negative answer to each question leaves every row as it was.
        preguntar(s, "http://0.0.com", BUTTON_NEGATIVE);
        preguntar(s, "http://8.0.com", BUTTON_NEGATIVE);
        elegir(s, "cmbeve", 1);
        preguntar(s, "http://9.0.com", BUTTON_NEGATIVE);
        view(s, "cmdelim").performClick();
        idle(10);
        // Neutral closes the eliminar question without opening the password dialog.
        press(ultimo(), BUTTON_NEUTRAL);
        idle(10);
        assertFalse(ultimo().isShowing());
        view(s, "cmdelim").performClick();
        idle(10);
        press(ultimo(), BUTTON_POSITIVE);
        // Positive leads to the password dialog, and its negative button deletes nothing.
        answer(0, d -> press(d, BUTTON_NEGATIVE));
        idle(10);
        assertEquals(antes, viajes());
    }

    @Test
    public void eliminarDelDiaYTodosConPassword() throws Exception {
        sucesos s = abrir();
        servidor("secreto");
        // Negative on the question, with the right password, deletes today's trips 1 and 2 and
        // their rows, while trip 3 stays.
        eliminar(s, BUTTON_NEGATIVE, "secreto");
        // The password goes through the web service, so the deletion is waited for.
        until(() -> query("SELECT count(*) FROM Viajes").equals("1"));
        assertEquals("3,PENDIENTE,0|3,PENDIENTE|3,PENDIENTE", viajes());
        // Positive deletes the rest, trip 3 included, and the list has no rows left.
        eliminar(s, BUTTON_POSITIVE, "secreto");
        until(() -> query("SELECT count(*) FROM Viajes").equals("0"));
        assertEquals("||", viajes());
        assertFalse(html(s, "list").contains("<td>"));
    }

    @Test
    public void passwordIncorrectoYSinConexion() throws Exception {
        sucesos s = abrir();
        String antes = viajes();
        servidor("secreto");
        // A wrong password shows a toast and deletes nothing.
        eliminar(s, BUTTON_POSITIVE, "otra");
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("USTED NO ESTA AUTORIZADO", ShadowToast.getTextOfLatestToast());
        // With the server stopped, the password cannot be checked: Sin Conexion shows and nothing
        // changes.
        server.stop();
        server = null;
        eliminar(s, BUTTON_POSITIVE, "secreto");
        until(() -> "Sin Conexion".equals(String.valueOf(shadowOf(ultimo()).getTitle())));
        assertEquals("Sin Conexion", shadowOf(ultimo()).getTitle());
        assertEquals(antes, viajes());
    }
}
