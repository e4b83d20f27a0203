package ca.alvabex.utils;

/**
 * A point in Cartesian coordinates.
 */
public class Double2D {
	/** The x coordinate */
	private double x;
	
	/** The y coordinate */
	private double y;
	
	/**
	 * Instantiates a new point.
	 *
	 * @param x the x coordinate
	 * @param y the y coordinate
	 */
	public Double2D(double x, double y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * @return the x coordinate
	 */
	public double getX() {
		return x;
	}
	
	/**
	 * @return the y coordinate
	 */
	public double getY() {
		return y;
	}
}
