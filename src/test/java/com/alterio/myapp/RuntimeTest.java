/*
 * Exercises the event runtime and cursor wrapper the app runs on. It covers raising events to subs
 * by name while the activity is paused, resuming a WaitFor only on its sender's event, and reading
 * cursor columns by name.
 */
package com.alterio.myapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import org.junit.Test;

public class RuntimeTest extends AppTest {
    @Test
    public void eventsReachSubsByNameButNotAPausedModuleUnlessAllowed() {
        startApp();
        main_2.processBA.setActivityPaused(true);
        // While the activity is paused, a plain raiseEvent does not reach the sub, so no activity
        // is started.
        main_2.processBA.raiseEvent(null, "CmdCabezas_Click");
        assertNull(shadowOf(main).getNextStartedActivity());
        // The true argument allows the event during the pause, so the sub runs and starts
        // cabezasm; an unknown sub name gives null.
        main_2.processBA.raiseEvent2(null, true, "CmdCabezas_Click", false);
        assertEquals(cabezasm.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(main_2.processBA.raiseEvent2(null, true, "no_such_sub", false));
    }

    @Test
    public void waitForTakesTheNextEventFromItsSenderOnly() {
        startApp();
        Object job = new Object();
        Object[][] got = new Object[1][];
        BA.ResumableSub sub = new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) {
                got[0] = result;
            }
        };
        Common.WaitFor("jobdone", main_2.processBA, sub, job);
        // Same event name but another sender, so the waiting sub is not resumed.
        main_2.processBA.raiseEvent(new Object(), "jobdone", "other");
        assertNull(got[0]);
        // The event name matches regardless of case, and the sub receives the event's arguments.
        main_2.processBA.raiseEvent(job, "JobDone", "mine");
        assertArrayEquals(new Object[] {"mine"}, got[0]);
        // A WaitFor resumes once; a later event from the same sender does not reach it.
        main_2.processBA.raiseEvent(job, "jobdone", "again");
        assertArrayEquals(new Object[] {"mine"}, got[0]);
    }

    @Test
    public void columnLookupsDropATablePrefixAndKeepTheDeclaredCase() {
        startApp();
        sql("insert into Rodeos (id, Descripcion, Cabezas) values (1, 'Norte', 100)");
        SQL.CursorWrapper rs = new SQL.CursorWrapper();
        rs.setObject(main_2._cn.ExecQuery("select Descripcion, Cabezas from rodeos where id = 1"));
        rs.setPosition(0);
        // The r. prefix is dropped before the column is looked up.
        assertEquals("Norte", rs.GetString("r.Descripcion"));
        assertEquals(100, rs.GetInt("r.Cabezas"));
        // The lookup keeps the case declared in the query, so descripcion is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> rs.GetString("r.descripcion"));
        rs.Close();
    }
}
