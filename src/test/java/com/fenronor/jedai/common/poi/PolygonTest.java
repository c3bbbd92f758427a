/*
 * Checks Polygon.contains on a convex square and on a concave U shape, each made with the builder.
 * It also checks that build gives the square all four sides and that converting a polygon to Poi's
 * byte array and back yields an equal polygon.
 */
package com.fenronor.jedai.common.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Polygon.contains, which PoiScorer uses to score the POIs around a location.
 */
public class PolygonTest {

    private static final Polygon SQUARE = Polygon.Builder()
            .addVertex(new Point(0, 0)).addVertex(new Point(0, 2))
            .addVertex(new Point(2, 2)).addVertex(new Point(2, 0)).build();

    /** A U open towards latitude 3: the notch between longitudes 1 and 2 is outside. */
    private static final Polygon U_SHAPE = Polygon.Builder()
            .addVertex(new Point(0, 0)).addVertex(new Point(0, 3)).addVertex(new Point(3, 3))
            .addVertex(new Point(3, 2)).addVertex(new Point(1, 2)).addVertex(new Point(1, 1))
            .addVertex(new Point(3, 1)).addVertex(new Point(3, 0)).close().build();

    @Test
    public void containsPointsInsideOnly() {
        assertTrue(SQUARE.contains(new Point(1, 1)));
        // A point just inside a corner, at (0.1, 1.9), still counts as inside.
        assertTrue(SQUARE.contains(new Point(0.1, 1.9)));
        // These three points lie beside, below and diagonally outside the square, so each must be
        // rejected.
        assertFalse(SQUARE.contains(new Point(3, 1)));
        assertFalse(SQUARE.contains(new Point(1, -0.5)));
        assertFalse(SQUARE.contains(new Point(-1, -1)));
    }

    @Test
    public void concavePolygonExcludesItsNotch() {
        assertTrue(U_SHAPE.contains(new Point(2, 0.5)));
        assertTrue(U_SHAPE.contains(new Point(2, 2.5)));
        assertTrue(U_SHAPE.contains(new Point(0.5, 1.5)));
        // The point (2, 1.5) sits in the notch between the arms and inside the bounding box, yet
        // must be outside; (4, 1.5) lies past the open end.
        assertFalse(U_SHAPE.contains(new Point(2, 1.5)));
        assertFalse(U_SHAPE.contains(new Point(4, 1.5)));
    }

    @Test
    public void buildClosesAndPoiBlobKeepsThePolygon() {
        assertEquals(4, SQUARE.getSides().size());
        // A polygon stored as a POI blob must come back equal to the one that was written.
        assertEquals(U_SHAPE, Poi.convertPolygonByteArrayToPolygon(Poi.convertPolygonToByteArray(U_SHAPE)));
    }
}
