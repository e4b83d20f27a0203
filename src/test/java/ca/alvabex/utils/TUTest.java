/*
 * Checks TU's zero padding of numbers and its parsing of doubles, ints and booleans from strings.
 */
package ca.alvabex.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class TUTest {

	@Test
	public void numifyPads() {
		// numify pads to four digits and numifyLong to nine; longer numbers are kept whole.
		assertEquals("0007", TU.numify(7));
		assertEquals("0123", TU.numify(123));
		assertEquals("12345", TU.numify(12345));
		assertEquals("000000042", TU.numifyLong(42));
		assertEquals("1234567890", TU.numifyLong(1234567890L));
	}

	@Test
	public void parsesGoodInput() {
		assertEquals(2.5, TU.getDoubleFromString("2.5"));
		assertEquals(-3, TU.getIntFromString("-3"));
		assertTrue(TU.getBooleanFromString("TRUE"));
		assertFalse(TU.getBooleanFromString("no"));
	}
}
