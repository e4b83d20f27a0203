package ca.alvabex.utils;

/**
 * A point in three dimensions, such as a sample on the unit sphere.
 */
public class Float3D {
	/** The x, y and z coordinates, in that order */
	private float[] xyz;
	
	/**
	 * Instantiates a new point.
	 *
	 * @param xyz the x, y and z coordinates, in that order
	 */
	public Float3D(float[] xyz) {
		this.xyz = xyz;
	}
	
	/**
	 * @return the x coordinate
	 */
	public float getX() {
		return xyz[0];
	}
	
	/**
	 * @return the y coordinate
	 */
	public float getY() {
		return xyz[1];
	}
	
	/**
	 * @return the z coordinate
	 */
	public float getZ() {
		return xyz[2];
	}
}
