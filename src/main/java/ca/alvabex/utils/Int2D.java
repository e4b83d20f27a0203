package ca.alvabex.utils;

/**
 * A point on an integer grid, such as a pixel or a neighbourhood offset. Mutable.
 */
public class Int2D {
	/** The x coordinate */
	private int x;
	
	/** The y coordinate */
	private int y;
	
	/**
	 * Instantiates a new grid point.
	 *
	 * @param x the x coordinate
	 * @param y the y coordinate
	 */
	public Int2D(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Moves this point.
	 *
	 * @param x the new x coordinate
	 * @param y the new y coordinate
	 */
	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * @return the x coordinate
	 */
	public int getX() {
		return x;
	}
	
	/**
	 * @return the y coordinate
	 */
	public int getY() {
		return y;
	}
	
	/**
	 * Creates a separate copy of this point.
	 */
	@Override
	public Int2D clone() {
		return new Int2D(x, y);
	}
}
