/*
 * Checks app startup from main_2: default settings, the empty Viajes table, files placed in the
 * internal folder and the hay_wifi service start. It then checks that each main button opens its
 * screen with its table. A second test writes config.txt first and expects startup to read it.
 */
package com.alterio.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import anywheresoftware.b4a.keywords.Common;

import java.io.File;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void startsWithSettingsDatabaseAndServiceThenOpensEachScreen() {
        startApp();
        assertEquals("Feedlot", main_2._rubro);
        assertEquals(1, main_2._mtweb);
        assertEquals(":8080/ws", main_2._servidor);
        // Viajes exists but has no rows, so the query returns an empty string.
        assertEquals("", query("select * from Viajes"));
        for (String file : new String[] {"m.png", "modif.png", "cancelar.png", "config.txt"})
            assertTrue(file, new File(Common.File.getDirInternal(), file).exists());
        // The first service that main started is hay_wifi.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(hay_wifi.class.getName(), service.getComponent().getClassName());

        assertTrue(html(open("cmdcabezas", cabezasm.class), "list").contains("LISTADO DE CORRALES"));
        assertTrue(html(open("cmdcomederos", lectura_comederos.class), "list").contains("<th>Porcentaje</th>"));
        assertTrue(html(open("cmdronda", ronda_x_mixer.class), "list").contains("Totales: "));
        assertTrue(html(open("cmdsucesos", sucesos.class), "list").contains("<th>KgCarga</th>"));
    }

    @Test
    public void keepsSettingsChangedInTheInternalFolder() throws Exception {
        java.nio.file.Path cfg = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "config.txt").toPath();
        java.nio.file.Files.createDirectories(cfg.getParent());
        // The file is written before startApp, so startup reads these values instead of the
        // defaults the first test sees: Campo, not Feedlot.
        java.nio.file.Files.writeString(cfg, "rubro=Campo\nmtweb=0\ngraba_auto=1\nrecep_auto=0\noperario=3\nnom_operario=Ana\nserv=x\nservidor=y\n");
        startApp();
        assertEquals("Campo", main_2._rubro);
        assertEquals(0, main_2._mtweb);
        assertEquals(1, main_2._graba_auto);
        assertEquals(3, main_2._operario);
    }
}
