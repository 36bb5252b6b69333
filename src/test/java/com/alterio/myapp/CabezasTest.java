/*
 * Exercises the cabezasm screen from the start screen. Each test starts main_2, seeds the local
 * database, opens the screen with the cmdcabezas button, and checks the HTML table, the rows after
 * an edit, toasts and dialogs. Head-count edits come from tapping a row link or calling
 * _list_itemclick, and heads answers the input dialog through a timer posted in advance.
 */
package com.alterio.myapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toolbar;

import anywheresoftware.b4a.keywords.DateTime;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CabezasTest extends AppTest {
    private static final int OK = DialogInterface.BUTTON_POSITIVE, NO = DialogInterface.BUTTON_NEGATIVE;

    private cabezasm rodeos() {
        startApp();
        // Sets _mtweb to 0 before the screen opens; the seed has two rodeos, two scenarios and
        // three discharges.
        main_2._mtweb = 0;
        sql("insert into Rodeos values (1,'Vacas',100),(2,'Novillos',30)",
            "insert into Prg_Viajes values (10,'Invierno',0),(11,'Verano',0)",
            "insert into Prg_Descarga values (1,10,1,600),(2,10,2,301),(3,11,2,200)");
        return open("cmdcabezas", cabezasm.class);
    }

    /** Answers the head-count dialog due after ms with the text and button. */
    private static void heads(long ms, String text, int button) {
        answer(ms, d -> {
            if (text != null)
                field(d.getWindow().getDecorView()).setText(text);
            press(d, button);
        });
    }

    /**
     * Integer cells are right-aligned and others are written as is: row("Vacas",100) gives
     * <td>Vacas</td><td><div align='right'>100</div></td>.
     */
    private static String row(Object... cells) {
        StringBuilder sb = new StringBuilder();
        for (Object c : cells)
            sb.append("<td>").append(c instanceof Integer ? "<div align='right'>" + c + "</div>" : c).append("</td>");
        return sb.toString();
    }

    @Test
    public void rodeosOfTheFirstScenarioThenThePickedOne() {
        cabezasm a = rodeos();
        Spinner esc = view(a, "cmbesc");
        assertEquals(2, esc.getCount());
        assertEquals("Verano", esc.getItemAtPosition(1));
        String h = html(a, "list");
        assertTrue(h.contains("<th></th><th>Descripcion</th><th>Cabezas</th><th>Kg Diarios</th><th>Modificar</th>"));
        // Before any pick, the first scenario (Invierno) is shown, so Novillos has 301 kg and
        // Vacas 600.
        assertTrue(h.contains("<td>2</td>" + row("Novillos", 30, 301) + "<td><a href='http://4.0.com'>"));
        assertTrue(h.contains("<td>1</td>" + row("Vacas", 100, 600) + "<td><a href='http://4.1.com'>"));
        // Picking Verano leaves only its one discharge, 200 kg for Novillos.
        esc.setSelection(1);
        idle(10);
        h = html(a, "list");
        assertTrue(h.contains("<td>2</td>" + row("Novillos", 30, 200)));
        assertFalse(h.contains("Vacas"));
    }

    @Test
    public void rodeoLinkRescalesKilosHeadsAndTripTotals() {
        cabezasm a = rodeos();
        tapLink(a, "http://4.0.com");
        // Going from 30 to 20 heads scales kilos by 20/30 and truncates: 301 becomes 200 and 200
        // becomes 133. Trip totals become 600+200=800 for trip 10 and 133 for trip 11.
        heads(300, "20", OK);
        idle(300);
        assertEquals("1,600;2,200;3,133", query("select Id, Kilos from Prg_Descarga order by Id"));
        assertEquals("20", query("select Cabezas from Rodeos where id = 2"));
        assertEquals("10,800;11,133", query("select Id_Viaje, Tot_Carga from Prg_Viajes order by Id_Viaje"));
        assertEquals("Operacion Completada con exito", ShadowToast.getTextOfLatestToast());
        assertTrue(html(a, "list").contains(row("Novillos", 20, 200)));
    }

    @Test
    public void itemClickEditsARodeoCancelAndEmptyChangeNothing() throws Exception {
        rodeos();
        // The header line opens no dialog.
        cabezasm._list_itemclick(0, "ID | Descripcion");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Cancel gives the failure toast, and an empty OK only adds a second toast without
        // changing anything.
        heads(0, null, NO);
        cabezasm._list_itemclick(0, "1 | Vacas | 100");
        assertEquals("No se completo la operacion", ShadowToast.getTextOfLatestToast());
        heads(0, "", OK);
        cabezasm._list_itemclick(0, "1 | Vacas | 100");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("100", query("select Cabezas from Rodeos where id = 1"));
        // Halving Vacas from 100 to 50 heads halves its 600 kg discharge to 300.
        heads(0, "50", OK);
        cabezasm._list_itemclick(0, "1 | Vacas | 100");
        assertEquals("50", query("select Cabezas from Rodeos where id = 1"));
        assertEquals("300", query("select Kilos from Prg_Descarga where Id = 1"));
    }

    @Test
    public void sqlFailureShowsTheError() {
        cabezasm a = rodeos();
        tapLink(a, "http://4.1.com");
        // Dropping Prg_Viajes makes the edit fail, which shows the error dialog instead of a
        // toast.
        sql("drop table Prg_Viajes");
        heads(300, "50", OK);
        idle(300);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error al modificar cabezas", shadowOf(d).getTitle());
    }

    @Test
    public void corralLinkSetsHeadsAndTotal() {
        startApp();
        // Today is formatted like the date format set in newProcess, so the trip counts as
        // today's.
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date(DateTime.getNow()));
        sql("insert into Recetas values (1,'Base',50,0)",
            "insert into Corrales (id,nombre,cabezas,kgxcab,total,portur1,turno1) values (5,'Corral 5',10,10.8,108,100,1)",
            "insert into Viajes (Id,Fecha) values (1,'" + today + "')",
            "insert into Vi_Descarga (Id,Id_Viaje,Id_Rodeo,Kg_Real) values (1,1,5,150)");
        cabezasm a = open("cmdcabezas", cabezasm.class);
        assertTrue(html(a, "list").contains("<td>5</td>" + row("Corral 5", 10, 216, 150, 66) + "<td><a href='http://6.0.com'>"));
        tapLink(a, "http://6.0.com");
        // 12 heads at 10.8 kg gives 129.6, stored as 129, and the shown daily figure goes from 216
        // to 258, twice the total.
        heads(300, "12", OK);
        idle(300);
        assertEquals("12,129", query("select cabezas, total from Corrales"));
        assertTrue(html(a, "list").contains(row("Corral 5", 12, 258)));
    }

    @Test
    public void navigationIconAndBackCloseTheScreen() {
        cabezasm a = rodeos();
        Toolbar bar = view(a, "actoolbarlight1");
        // Clicks the toolbar's ImageButton child, the navigation icon.
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ImageButton)
                bar.getChildAt(i).performClick();
        assertTrue(a.isFinishing());
        a = open("cmdcabezas", cabezasm.class);
        // A Back key press on a freshly opened screen must finish it as well.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(10);
        assertTrue(a.isFinishing());
    }
}
