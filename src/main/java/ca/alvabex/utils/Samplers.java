package ca.alvabex.utils;

public class Samplers {
	public static double sampleGamma(double k, double theta) {
		boolean accept = false;
		// Gamma with shape k and scale theta. A shape below 1 uses a Weibull-based rejection loop,
		// otherwise Cheng's is used. Both redraw until a candidate is accepted.
		if(k < 1) {
			// Weibull algorithm
			double c = (1 / k);
			double d = ((1 - k) * Math.pow(k, (k / (1 - k))));
			double x;
			do {
				double u = TU.gen.nextDouble();
				double v = TU.gen.nextDouble();
				double z = (-Math.log(u));
				double e = (-Math.log(v));
				x = Math.pow(z, c);
				if((z + e) >= (d + x)) {
					accept = true;
				}
			} while(!accept);
			return (x * theta);
		} else {
			// Cheng's algorithm
			double b = (k - Math.log(4));
			double c = (k + Math.sqrt(2 * k - 1));
			double lam = Math.sqrt(2 * k - 1);
			double cheng = (1 + Math.log(4.5));
			double x;
			do {
				double u = TU.gen.nextDouble();
				double v = TU.gen.nextDouble();
				double y = ((1 / lam) * Math.log(v / (1 - v)));
				x = (k * Math.exp(y));
				double z = (u * v * v);
				double r = (b + (c * y) - x);
				if((r >= ((4.5 * z) - cheng)) ||
						(r >= Math.log(z))) {
					accept = true;
				}
			} while(!accept);
			return (x*theta);
		}
	}
	
	public static float[] sampleFisher(float kappa) {
		float r1 = TU.gen.nextFloat();
		float r2 = TU.gen.nextFloat();
		
		// Inverse-CDF draw of the angle from the +z pole. t1 lies in [lambda, 1), so incl runs
		// from pi down towards 0, and larger kappa packs samples nearer the pole. kappa 0 gives
		// 0/0, which is NaN.
		float lambda = (float) Math.exp(-2*kappa);
		float t1 = (float) (r1*(1-lambda)+lambda);
		float incl = (float)(2*Math.asin(Math.sqrt(-1 * Math.log(t1)/(2*kappa))));
		// Azimuth is uniform over [0, 2*pi).
		float az = (float)(6.2831853*r2);
		
		return sphericalCoordsToNormalCoords(incl, az);
	}
	
	// Samples from the Fisher distribution, then rotates the sample by the given angles
	public static float[] sampleFisher(float kappa, float xAngle, float yAngle) {
		float[] fisherSample = sampleFisher(kappa);
		return rotatePointOnUnitSphere(fisherSample, xAngle, yAngle);
	}
	
	
	public static Float3D sampleFisher3D(float kappa, float xAngle, float yAngle) {
		return new Float3D(sampleFisher(kappa, xAngle, yAngle));
	}
	
	/** Input given as an inclination, azimuth */
	public static float[] sphericalCoordsToNormalCoords(float x, float y) {
		float[] v = new float[3];
		v[0] = (float) (Math.sin(x) * Math.cos(y));
		v[1] = (float) (Math.sin(x) * Math.sin(y));
		v[2] = (float) Math.cos(x);
		return v;
	}
	
	/** Rotates a point on the surface of the unit sphere.
	 * Rotates like so:
	 * First, rotate along the x axis (y, z plane) from the positive y-axis in the direction of
	 * the positive z axis.
	 * Then, rotate along the y axis (x, z plane) from the positive x-axis in the direction of
	 * the negative z axis.
	 * */
	public static float[] rotatePointOnUnitSphere(float[] point, float xAngle, float yAngle) {
		float[] newPoint = new float[3];
		float tempX, tempY, tempZ;
		
		tempX = point[0];
		// Rotates about x, then about y, preserving length. xAngle = pi/2 sends (0,0,1) to
		// (0,-1,0).
		tempY = (float) ((Math.cos(xAngle) * point[1]) - (Math.sin(xAngle) * point[2]));
		tempZ = (float) ((Math.sin(xAngle) * point[1]) + (Math.cos(xAngle) * point[2]));
		
		newPoint[0] = (float) ((Math.cos(yAngle) * tempX) + (Math.sin(yAngle) * tempZ));
		newPoint[1] = tempY;
		newPoint[2] = (float) ((-1) * (Math.sin(yAngle) * tempX) + (Math.cos(yAngle) * tempZ));
		
		return newPoint;
	}
}
