/*
 * Checks ComplexDouble arithmetic against values worked by hand for 3+4i, and checks both of its
 * string forms when the imaginary part is negative.
 */
package ca.alvabex.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class ComplexDoubleTest {

	private static void assertComplex(double re, double im, ComplexDouble c) {
		assertEquals(re, c.getRe(), 1e-12);
		assertEquals(im, c.getIm(), 1e-12);
	}

	@Test
	public void arithmetic() {
		ComplexDouble c = new ComplexDouble(3, 4);
		// (1+2i)(3+4i) = 3 + 4i + 6i + 8i² = -5+10i.
		assertComplex(-5, 10, new ComplexDouble(1, 2).times(c));
		// 1/(3+4i) = (3-4i)/25 = 0.12-0.16i.
		assertComplex(0.12, -0.16, c.getReciprocal());
		assertComplex(1, 0, c.times(c.getReciprocal()));
		assertComplex(3, -4, c.getConjugate());
		assertEquals(5.0, c.getMagnitude(), 1e-12);
		assertComplex(0, 1, ComplexDouble.getExponent(Math.PI / 2));
	}

	@Test
	public void stringsWithNegativeImaginaryPart() {
		ComplexDouble c = new ComplexDouble(1, -2);
		// No '+' is added before a negative imaginary part; the short form prints four decimals.
		assertEquals("1.0-2.0", c.toString());
		assertEquals("1.0000-2.0000", c.toShortString());
		assertEquals("1.0+2.0", c.getConjugate().toString());
	}
}
