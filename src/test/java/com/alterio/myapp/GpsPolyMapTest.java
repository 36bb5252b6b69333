/*
 * Checks gpspolymap's point-in-polygon test through _isinside, with each polygon built from
 * latitude and longitude pairs. The cases are a plain square, an empty polygon and a rectangle
 * that crosses the 180th meridian, with the third argument both true and false.
 */
package com.alterio.myapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.collections.List;

import java.util.HashMap;

import org.junit.Test;

public class GpsPolyMapTest extends AppTest {
    /**
     * Takes a flat list lat1, lng1, lat2, lng2 and so on; each pair becomes a map with keys lat
     * and lng, kept in order, and an odd count fails on the last index. No arguments gives an
     * empty polygon.
     */
    private gpspolymap polygon(double... latLng) throws Exception {
        List points = new List();
        points.Initialize();
        for (int i = 0; i < latLng.length; i += 2) {
            HashMap<String, Object> p = new HashMap<>();
            p.put("lat", latLng[i]);
            p.put("lng", latLng[i + 1]);
            points.Add(p);
        }
        gpspolymap g = new gpspolymap();
        g._initialize(main_2.processBA, points);
        return g;
    }

    @Test
    public void tellsPointsInsideAndOutside() throws Exception {
        startApp();
        gpspolymap square = polygon(-34, -60, -34, -59, -35, -59, -35, -60);
        for (boolean greatCircles : new boolean[] {true, false}) {
            assertTrue(square._isinside(-34.5, -59.5, greatCircles));
            assertFalse(square._isinside(-33.5, -59.5, greatCircles));
            assertFalse(square._isinside(-34.5, -58.5, greatCircles));
            // A vertex itself counts as inside.
            assertTrue(square._isinside(-34, -60, greatCircles));
        }
        // With no vertices, no point is inside.
        assertFalse(polygon()._isinside(0, 0, true));
    }

    @Test
    public void polygonAcrossThe180thMeridian() throws Exception {
        startApp();
        // Its edges run from longitude 179 to -179, so the inside is the 2-degree strip around the
        // meridian, not the 358 degrees between; 178 and 0 lie outside.
        gpspolymap fiji = polygon(-16, 179, -16, -179, -18, -179, -18, 179);
        assertTrue(fiji._isinside(-17, 179.5, true));
        assertTrue(fiji._isinside(-17, -179.5, false));
        assertFalse(fiji._isinside(-17, 178, true));
        assertFalse(fiji._isinside(-17, 0, true));
    }
}
