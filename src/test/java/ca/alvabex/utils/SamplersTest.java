package ca.alvabex.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class SamplersTest {

	/** Checks both gamma branches: a seed repeats a draw, and the mean is near k*theta. */
	@Test
	public void gammaIsRepeatableAndHasMeanKTheta() {
		for (double k : new double[] { 0.5, 3.0 }) {
			TU.initilizeRandomGenerator(7);
			double first = Samplers.sampleGamma(k, 2.0);
			TU.initilizeRandomGenerator(7);
			assertEquals(first, Samplers.sampleGamma(k, 2.0));
			double sum = 0;
			for (int i = 0; i < 20000; i++) {
				sum += Samplers.sampleGamma(k, 2.0);
			}
			assertEquals(k * 2.0, sum / 20000, 0.05 * k * 2.0, "shape " + k);
		}
	}

	@Test
	public void fisherSamplesLieNearThePole() {
		TU.initilizeRandomGenerator(11);
		for (int i = 0; i < 100; i++) {
			float[] v = Samplers.sampleFisher(100f);
			assertEquals(1.0, Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]), 1e-5);
			assertTrue(v[2] > 0.9);
			// The pole (0,0,1) is turned to (0,-1,0) about x, and to (1,0,0) about y.
			assertTrue(Samplers.sampleFisher(100f, (float) (Math.PI / 2), 0f)[1] < -0.9);
			assertTrue(Samplers.sampleFisher3D(100f, 0f, (float) (Math.PI / 2)).getX() > 0.9);
		}
	}

	@Test
	public void rotationOfThePoleAboutX() {
		float[] p = Samplers.rotatePointOnUnitSphere(new float[] { 0, 0, 1 }, (float) (Math.PI / 2), 0f);
		assertArrayEquals(new float[] { 0, -1, 0 }, p, 1e-6f);
	}
}
