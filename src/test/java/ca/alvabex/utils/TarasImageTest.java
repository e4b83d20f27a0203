/*
 * Exercises TarasImage through PNG save and reload, reading a colour file, and failures on missing
 * or non-image files. It also covers mapping between pixel indices and Cartesian coordinates in
 * [-1,1], bounds checks in each argument form, cloning, and flattening. Neighbourhood extraction
 * is tested on a grid whose distinct pixel values show exactly which pixels each array read.
 */
package ca.alvabex.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class TarasImageTest {

	/** A 7x7 image whose pixel (x,y) holds 10*x+y. */
	private static TarasImage grid() {
		double[][] values = new double[7][7];
		for (int x = 0; x < 7; x++) {
			for (int y = 0; y < 7; y++) {
				values[x][y] = 10 * x + y;
			}
		}
		return new TarasImage(values);
	}

	@Test
	public void blackAndWhiteSurviveBothSaves(@TempDir Path dir) {
		// Only two pixels are set; both save methods must give back the same array when the files
		// are read again.
		TarasImage image = new TarasImage(3, 2);
		image.setPixelIntensity(0, 0, 0.0);
		image.setPixelIntensity(2, 1, 0);
		image.savePNGImage(dir.resolve("a.png").toString());
		image.savePNGImage(dir.toFile(), "b.png");
		for (String name : new String[] { "a.png", "b.png" }) {
			TarasImage read = new TarasImage(dir.resolve(name).toString());
			assertArrayEquals(image.toDoubleArray(), read.toDoubleArray(), name);
		}
	}

	@Test
	public void colourImageIsReadAsRed(@TempDir Path dir) throws Exception {
		BufferedImage colour = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
		colour.setRGB(0, 0, 0xFF0000);
		colour.setRGB(1, 0, 0x00FFFF);
		File file = dir.resolve("colour.png").toFile();
		ImageIO.write(colour, "PNG", file);
		// A colour file is read by its red channel: pure red gives 1.0 and cyan, which has no red,
		// gives 0.0.
		TarasImage read = new TarasImage(file.getPath());
		assertEquals(1.0, read.getPixelIntensity(0, 0));
		assertEquals(0.0, read.getPixelIntensity(1, 0));
	}

	@Test
	public void missingOrUnknownFileIsReported(@TempDir Path dir) throws Exception {
		// A missing file and a file that holds no image fail with different exception types.
		assertThrows(UncheckedIOException.class, () -> new TarasImage(dir.resolve("missing.png").toString()));
		Path text = Files.writeString(dir.resolve("text.png"), "not an image");
		assertThrows(IllegalArgumentException.class, () -> new TarasImage(text.toString()));
	}

	@Test
	public void cartesianAndPixelCoordinates() {
		// On a 100-pixel side, pixel 50 is the origin. x=1.0 lands on the last column, 99, not
		// 100. The y axis is flipped: row 25 is y=0.5 and y=-1.0 is row 99, so (0.5,0.5) writes
		// pixel (75,25).
		TarasImage image = new TarasImage(100, 100);
		assertEquals(0.0, image.getX(50));
		assertEquals(50, image.getX(0.0));
		assertEquals(99, image.getX(1.0));
		assertEquals(0.5, image.getY(25));
		assertEquals(25, image.getY(0.5));
		assertEquals(99, image.getY(-1.0));
		image.setPixelIntensity(0.5, 0.5, 0.25);
		assertEquals(0.25, image.getPixelIntensity(75, 25));
		assertEquals(0.25, image.getPixelIntensity(0.5, 0.5));
	}

	@Test
	public void inBoundsInEachForm() {
		TarasImage image = new TarasImage(4, 3);
		assertTrue(image.inBounds(3, 2));
		assertFalse(image.inBounds(4, 0));
		assertFalse(image.inBounds(0, -1));
		// Cartesian bounds take in the edges ±1.0. An Int2D (3,0) fits width 4, but (0,3) is past
		// height 3.
		assertTrue(image.inBounds(1.0, -1.0));
		assertFalse(image.inBounds(1.5, 0.0));
		assertTrue(image.inBounds(new Double2D(0.0, 0.0)));
		assertFalse(image.inBounds(new Double2D(0.0, 2.0)));
		assertTrue(image.inBounds(new Int2D(3, 0)));
		assertFalse(image.inBounds(new Int2D(0, 3)));
	}

	@Test
	public void cloneIsSeparateAndArrayIsByRow() {
		TarasImage image = new TarasImage(new double[][] { { 1, 2, 3 }, { 4, 5, 6 } });
		TarasImage copy = image.clone();
		copy.setPixelIntensity(0, 0, 9.0);
		assertArrayEquals(new double[] { 1, 4, 2, 5, 3, 6 }, image.toDoubleArray());
		assertArrayEquals(new double[] { 9, 4, 2, 5, 3, 6 }, copy.toDoubleArray());
	}

	@Test
	public void squareNeighbourhood() {
		TarasImage image = grid();
		// The square is read with x outer and y inner. With even size 2 at (0,1), the window spans
		// x from -1 to 0 and y from 1 to 2, and off-image pixels read as -1.
		assertArrayEquals(new double[] { 22, 23, 24, 32, 33, 34, 42, 43, 44 }, image.getSquareNeighbourhood(3, 3, 3));
		assertArrayEquals(new double[] { -1, -1, 0, 1 }, image.getSquareNeighbourhood(0, 1, 2));
	}

	@Test
	public void crossVonNeumannAndMooreAtZoomOneAndTwo() {
		// Fills the zoomed offset cache for the nine Moore indices at zoom up to 2 before these
		// lookups.
		Neighbourhoods.initializeCacheWithZoom(9, 2);
		TarasImage image = grid();
		// The cross order is centre, x+1, y-1, x-1, y+1. At zoom 2 from (5,3), the step to x=7
		// leaves the image and reads -1.
		assertArrayEquals(new double[] { 33, 43, 32, 23, 34 }, image.getCrossNeighbourhood(3, 3, 5, 1));
		assertArrayEquals(new double[] { 53, -1, 51, 33, 55 }, image.getCrossNeighbourhood(5, 3, 5, 2));
		// The von Neumann order differs from the cross: centre, x-1, y+1, x+1, y-1, with each step
		// doubled at zoom 2.
		assertArrayEquals(new double[] { 33, 23, 34, 43, 32 }, image.getVonNeumannNeighbourhood(3, 3, 5, 1));
		assertArrayEquals(new double[] { 33, 13, 35, 53, 31 }, image.getVonNeumannNeighbourhood(3, 3, 5, 2));
		// Moore goes from the centre once around the ring, starting at (x-1, y+1).
		assertArrayEquals(new double[] { 33, 24, 34, 44, 43, 42, 32, 22, 23 }, image.getMooreNeighbourhood(3, 3, 9, 1));
		assertArrayEquals(new double[] { 33, 15, 35, 55, 53, 51, 31, 11, 13 }, image.getMooreNeighbourhood(3, 3, 9, 2));
	}
}
