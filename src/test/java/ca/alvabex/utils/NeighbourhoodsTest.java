/*
 * Checks the three index-to-offset mappings of Neighbourhoods (cross, von Neumann, Moore) against
 * their inverses. It also checks that a zoomed offset equals the unzoomed one multiplied by the
 * zoom, that cached lookups agree with direct calls, and that decode names each kind.
 */
package ca.alvabex.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class NeighbourhoodsTest {

	/**
	 * Int2D does not override equals, so points are compared coordinate by coordinate.
	 */
	private static void assertPoint(Int2D expected, Int2D actual, String what) {
		assertEquals(expected.getX(), actual.getX(), what);
		assertEquals(expected.getY(), actual.getY(), what);
	}

	@Test
	public void addressesRoundTrip() {
		for (int n = 0; n < 500; n++) {
			assertEquals(n, Neighbourhoods.resurrect(Neighbourhoods.crucify(n)));
			assertEquals(n, Neighbourhoods.unVNify(Neighbourhoods.VNify(n)));
			assertEquals(n, Neighbourhoods.unMoorify(Neighbourhoods.Moorify(n)));
		}
		// The inverse Moore mapping also takes a bare pair or a java.awt.Point.
		assertEquals(24, Neighbourhoods.unMoorify(-2, 1));
		assertEquals(8, Neighbourhoods.unMoorify(new java.awt.Point(-1, 0)));
	}

	@Test
	public void zoomScalesAndCachesAgree() {
		// Both caches are filled before any cached lookup; the loop below stays within the 60
		// indices and the zooms 1 to 3 given here.
		Neighbourhoods.initializeCache(60);
		Neighbourhoods.initializeCacheWithZoom(60, 3);
		for (int n = 0; n < 60; n++) {
			assertPoint(Neighbourhoods.crucify(n), Neighbourhoods.cachedCrucify(n), "cross " + n);
			assertPoint(Neighbourhoods.VNify(n), Neighbourhoods.cachedVNify(n), "VN " + n);
			assertPoint(Neighbourhoods.Moorify(n), Neighbourhoods.cachedMoorify(n), "Moore " + n);
			Int2D m = Neighbourhoods.Moorify(n);
			Int2D v = Neighbourhoods.VNify(n);
			Int2D c = Neighbourhoods.crucify(n);
			for (int zoom = 1; zoom <= 3; zoom++) {
				// For example, the cross offset (1,0) at zoom 3 must come back as (3,0).
				assertPoint(new Int2D(zoom * c.getX(), zoom * c.getY()), Neighbourhoods.crucify(n, zoom), "cross " + n);
				assertPoint(new Int2D(zoom * v.getX(), zoom * v.getY()), Neighbourhoods.VNify(n, zoom), "VN " + n);
				assertPoint(new Int2D(zoom * m.getX(), zoom * m.getY()), Neighbourhoods.Moorify(n, zoom), "Moore " + n);
				assertPoint(Neighbourhoods.crucify(n, zoom), Neighbourhoods.cachedCrucify(n, zoom), "cross " + n);
				assertPoint(Neighbourhoods.VNify(n, zoom), Neighbourhoods.cachedVNify(n, zoom), "VN " + n);
				assertPoint(Neighbourhoods.Moorify(n, zoom), Neighbourhoods.cachedMoorify(n, zoom), "Moore " + n);
			}
		}
		// The caches hand out copies.
		Neighbourhoods.cachedCrucify(1).setLocation(9, 9);
		// The cross offset for index 1 is still (1,0), even though the earlier result was moved to
		// (9,9).
		assertPoint(new Int2D(1, 0), Neighbourhoods.cachedCrucify(1), "cache copy");
	}

	@Test
	public void decode() {
		assertEquals("cross", Neighbourhoods.decode(Neighbourhoods.CROSS));
		assertEquals("VN", Neighbourhoods.decode(Neighbourhoods.VN));
		assertEquals("Moore", Neighbourhoods.decode(Neighbourhoods.MOORE));
		// An unknown code returns a message rather than throwing.
		assertTrue(Neighbourhoods.decode(3).endsWith("No such nbhd: 3."));
	}
}
