/*
 * Checks ronda_x_mixer, which for each mixer and recipe totals the kilos each shift must load and
 * the rounds needed. The result is an HTML table with a totals row, filtered by a mixer spinner
 * and by the operator set in main_2. The open helper seeds two mixers, two recipes, an operator
 * and two corrals, then opens the screen. The cells, row and totals helpers rebuild the expected
 * HTML.
 */
package com.alterio.myapp;

import static org.junit.Assert.*;

import android.widget.Spinner;
import android.widget.Toolbar;

import org.junit.Test;

public class RondaTest extends AppTest {
    private ronda_x_mixer open(int operario, String... data) {
        startApp();
        // With operator 0, every corral is counted and the rows carry _nom_operario.
        main_2._operario = operario;
        main_2._nom_operario = "D'Angelo";
        sql("insert into Mixers values (1,'Mixer A',1000),(2,'Mixer B',800)",
            "insert into Recetas values (1,'Base',50,0),(2,'Final',25,600)",
            "insert into operarios values (7,'Pedro')",
            "insert into Corrales (id,nombre,total,portur1,turno1,portur2,turno2,operario) values (1,'C1',1000.25,100,1,0,0,0),(2,'C2',150,0,0,100,2,0)");
        // The extra statements run after the seed rows, so they can change them.
        sql(data);
        return open("cmdronda", ronda_x_mixer.class);
    }

    private static String cells(Object... cells) {
        StringBuilder sb = new StringBuilder();
        for (Object c : cells)
            sb.append("<td>").append(c instanceof Integer ? "<div align='right'>" + c + "</div>" : c).append("</td>");
        return sb.toString();
    }

    /** The row of a mixer and recipe: capacity, then kilos and rounds of shifts 1 and 2 (shifts 3 to 6 are 0). */
    private static String row(String mixer, String op, String cap, String receta, int... t) {
        return cells(mixer, op, cap, receta, t[0], t[1], t[2], t[3], 0, 0, 0, 0, 0, 0, 0, 0);
    }

    private static String totals(int... t) {
        return "<tr style='height:50px;'>" + cells("", "", "Totales: ", "", t[0], t[1], t[2], t[3], 0, 0, 0, 0, 0, 0, 0, 0) + "</tr>";
    }

    @Test
    public void kilosAndRoundsPerMixerAndRecipeWithTotals() {
        ronda_x_mixer a = open(0);
        Spinner mixers = view(a, "cmbmixers");
        assertEquals(3, mixers.getCount());
        assertEquals("Todos", mixers.getItemAtPosition(0));
        assertEquals("Mixer B", mixers.getItemAtPosition(2));
        String h = html(a, "list");
        assertTrue(h.contains("<th>Mixer</th><th>Operario</th><th>capacidad</th><th>Receta</th><th>Kg T1</th><th>Rondas T1</th>"));
        // 1000.25 / 0.5 = 2000.5 kg: 2001, in 2000.5 / 1000 and 2000.5 / 800 rounds: 3 each
        assertTrue(h.contains(row("Mixer A", "D'Angelo", "1000", "Base", 2001, 3, 0, 0)
            + "</tr>\n<tr class='odd'>" + row("Mixer A", "D'Angelo", "600", "Final", 0, 0, 600, 1)));
        assertTrue(h.contains(row("Mixer B", "D'Angelo", "800", "Base", 2001, 3, 0, 0)));
        // 4002 is 2001 kg on each of the two mixers, with 3 + 3 rounds. Shift 2 gives 600 kg on
        // each mixer from corral 2's 150 / 0.25, which is 1 round each because the Final rows use
        // 600 as capacity.
        assertTrue(h.contains(totals(4002, 6, 1200, 2)));

        // Selecting Mixer B alone halves every total.
        mixers.setSelection(2);
        idle(10);
        h = html(a, "list");
        assertFalse(h.contains("Mixer A"));
        assertTrue(h.contains(totals(2001, 3, 600, 1)));
        mixers.setSelection(0);
        idle(10);
        assertTrue(html(a, "list").contains(totals(4002, 6, 1200, 2)));
    }

    @Test
    public void operatorCases() {
        String ops = "update Corrales set operario = id + 6";
        // operario = id + 6 gives corral 1 operator 7, Pedro, and corral 2 operator 8, who is not
        // in operarios, so its Final row shows Anonimo.
        assertTrue(html(open(0, ops), "list").contains(row("Mixer B", "Anonimo", "600", "Final", 0, 0, 600, 1)));
        // operator 7 has corral 1 only: his kilos and rounds count it alone
        main_2._operario = 7;
        // Corral 2 now also loads 500 kg on shift 1, but its operator is 8. For operator 7 the
        // totals therefore keep corral 1 only: 4002 kg and 6 rounds, and nothing on shift 2.
        sql("update Corrales set turno1 = 1, portur1 = 100, total = 500 where id = 2");
        String h = html(open("cmdronda", ronda_x_mixer.class), "list");
        assertTrue(h.contains(row("Mixer A", "Pedro", "1000", "Base", 2001, 3, 0, 0)));
        assertFalse(h.contains("Final"));
        assertTrue(h.contains(totals(4002, 6, 0, 0)));
    }

    @Test
    public void refreshReloadsNewData() {
        ronda_x_mixer a = open(0);
        sql("insert into Corrales (id,nombre,total,portur1,turno1) values (3,'C3',100,100,1)");
        Toolbar bar = view(a, "actoolbarlight1");
        assertEquals("refresh", bar.getMenu().getItem(0).getTitle());
        // Item id 0 is passed directly; the call returns true when a handler ran.
        assertTrue(bar.getMenu().performIdentifierAction(0, 0));
        // C3's 100 / 0.5 = 200 kg joins shift 1, so 2200.5 rounds to 2201 per mixer and 4402 in
        // all. 2200.5 / 1000 and 2200.5 / 800 still need 3 rounds each.
        assertTrue(html(a, "list").contains(totals(4402, 6, 1200, 2)));
    }
}
