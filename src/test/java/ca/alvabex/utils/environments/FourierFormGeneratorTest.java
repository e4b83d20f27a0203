/*
 * Checks FourierFormGenerator's inverseFT against values worked by hand, and its parameter string
 * format. It also checks that getDoubleMatrix and the saved PNG are the sign of inverseFT sampled
 * on a grid. Pixel (x,y) of a W by H image is sampled at (2x/W-1, 2y/H-1), so the samples cover
 * [-1,1) on each axis.
 */
package ca.alvabex.utils.environments;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ca.alvabex.utils.ComplexDouble;

public class FourierFormGeneratorTest {

	private static final ComplexDouble[] FIXED = { new ComplexDouble(1, 2), new ComplexDouble(-3, 0.5) };

	/** The program's path: random params, an image of them, a PNG black where the signal is not positive. */
	@Test
	public void savedImageIsTheSignOfTheSignal(@TempDir Path dir) throws Exception {
		// Random parameters, six of them, with the same sampling compared point by point below.
		ComplexDouble[] params = FourierFormGenerator.generateRandomParams(6);
		File file = dir.resolve("floop.png").toFile();
		FourierFormGenerator.getTarasImage(40, 30, params).savePNGImage(file.getPath());
		BufferedImage read = ImageIO.read(file);
		assertEquals(40, read.getWidth());
		assertEquals(30, read.getHeight());
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 30; y++) {
				double signal = FourierFormGenerator.inverseFT(x * 2 / 40.0 - 1, y * 2 / 30.0 - 1, params);
				// The alpha byte is masked off. A signal of exactly zero must give black, like a
				// negative one.
				assertEquals(signal > 0 ? 0xFFFFFF : 0, read.getRGB(x, y) & 0xFFFFFF);
			}
		}
	}

	@Test
	public void inverseFTIsNormalised() {
		// At (0,0) every phase is 0: (2*1 + 2*-3)/4. At (0.5,0) the u=1 terms turn by pi/2: (2*1 - 2 - 0.5)/4.
		assertEquals(-1.0, FourierFormGenerator.inverseFT(0, 0, FIXED), 1e-12);
		assertEquals(-0.125, FourierFormGenerator.inverseFT(0.5, 0, FIXED), 1e-12);
	}

	@Test
	public void matrixIsTheSignOfInverseFT() {
		ComplexDouble[] params = { new ComplexDouble(2, -1), new ComplexDouble(-1, 3), new ComplexDouble(0.5, 1) };
		double[][] matrix = FourierFormGenerator.getDoubleMatrix(8, 6, params);
		int ones = 0;
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 6; y++) {
				// x/4-1 is 2x/8-1, the same mapping as for the PNG.
				double signal = FourierFormGenerator.inverseFT(x / 4.0 - 1, y / 3.0 - 1, params);
				assertEquals(signal > 0 ? 1.0 : 0.0, matrix[x][y]);
				ones += (int) matrix[x][y];
			}
		}
		// The matrix must hold both values, so these parameters put the signal on both sides of
		// zero.
		assertTrue(ones > 0 && ones < 48);
	}

	@Test
	public void paramsStringJoinsShortStrings() {
		// Each parameter's short string, joined with a comma and a space.
		assertEquals("1.0000+2.0000, -3.0000+0.5000", FourierFormGenerator.paramsString(FIXED));
	}
}
