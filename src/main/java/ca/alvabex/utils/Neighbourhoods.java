package ca.alvabex.utils;

import java.awt.Point;

/**
 * Maps integer neighbourhood addresses to grid offsets around a center cell in three layouts, and
 * back. Address 0 is always the center (0,0).
 */
public class Neighbourhoods {
	
	/** Identifiers for each of the neighbourhoods we know. */
	public static int CROSS = 0, VN = 1, MOORE = 2;
	
	// Cache of the coordinates of the various neighbourhoods
	private static Int2D[] crossPoints;
	private static Int2D[] vnPoints;
	private static Int2D[] moorePoints;
	
	// Cache of the coordinates of the various neighbourhoods, scaled by zoom
	private static Int2D[][] crossPointsWithZoom;
	private static Int2D[][] vnPointsWithZoom;
	private static Int2D[][] moorePointsWithZoom;
	
	/** Converts a neighbourhood ID to a string. */ 
	public static String decode(int n) {
		if (n == CROSS) return "cross";
		if (n == VN) return "VN";
		if (n == MOORE) return "Moore";
		return "WTF?!?!?!?!?!?!?!?!?!?!?!? No such nbhd: "+n+".";
	}
	
	/** Converts a neighbourhood address of the cross neighbourhood into a Cartesian coordinate pair. 
	 *  Input: i, a neighbourhood address, in "Cross" layout, as follows:
	 *		Address 0 is the center.
	 *		Each following group of four addresses lies one step further out, so points 1-4 are at
	 *		distance 1, 5-8 at distance 2, 9-12 at distance 3, etc.
	 *		Within a group the order is +x, -y, -x, +y.
	 */ 
	public static Int2D crucify(int i) {
		Int2D result = new Int2D (0,0);
		// Sign is +1 for i%4 in {0,1} and -1 for {2,3}. Magnitude is the ring, ceil(i/4). E.g.
		// i=6: sign -1, mag 2, y-axis, giving (0,-2).
		double sign = Math.pow(-1.0,Math.floor((i % 4)/2.0));
		double mag = Math.ceil(i/4.0);
		int val = (int) Math.round(sign*mag);
		if ((i % 4 == 0) || (i % 4 == 2)) {
			result.setLocation(0,val);
		} else { 
			result.setLocation(val,0);
		}
		return result;
	}
	
	/** As crucify(int), with the distance from the center multiplied by zoom.
	 */
	public static Int2D crucify (int i, int zoom) {
		Int2D result = new Int2D (0,0);
		double sign = Math.pow(-1.0,Math.floor((i % 4)/2.0));
		double mag = zoom * Math.ceil(i/4.0);
		int val = (int) Math.round(sign*mag);
		if ((i % 4 == 0) || (i % 4 == 2)) {
			result.setLocation(0,val);
		} else { 
			result.setLocation(val,0);
		}
		return result;
	}
	
	
	/**
	 * Converts Cartesian coordinate pair into a neighbourhood address, in cross layout.
	 * Set up to handle ints.
	 *
	 * @param x the x coordinate
	 * @param y the y coordinate
	 * @return the nbhd address of the coordinates
	 */
	public static int resurrect(int x, int y) {
		// Inverts crucify for points on an axis. Start at 4 times the ring, then subtract 3 for
		// +x, 2 for -y, 1 for -x, 0 for +y. E.g. (0,-2) gives 8-2 = 6.
		double tempResult = 4.0 * Math.max(Math.abs(x), Math.abs(y));
		if (x>0) {
			tempResult = tempResult - 3.0;
		}
		if (y<0) {
			tempResult = tempResult - 2.0;
		}
		if (x<0) {
			tempResult = tempResult - 1.0;
		}
		return (int)Math.round(tempResult);
	}
	
	/**
	 * Resurrect.
	 *
	 * @param p Point defining the coordinates
	 * @return the int
	 */
	public static int resurrect(Point p) {
		return resurrect((int) Math.round(p.getX()),(int) Math.round(p.getY())); 
	}
	
	/**
	 * Resurrect.
	 *
	 * @param p Point defining the coordinates
	 * @return the int
	 */
	public static int resurrect(Int2D p) {
		return resurrect(p.getX(),p.getY()); 
	}
	
	/**
	 * VNify. Converts a neighbourhood address into a Cartesian coordinate pair.
	 *
	 * @param n 		a neighbourhood address, in "VN" layout.
	 * @return  Int2D 	a point defining the Cartesian coordinates, where 0,0 is the center.
	 *		Addresses are grouped in diamond-shaped rings around the center; ring k holds 4*k cells.
	 *		Note that 2*k*(k-1) = number of cells in all rings < k (the center excluded).
	 */		
	public static Int2D VNify(int n) {
		Int2D result = new Int2D(0,0);
		if (n==0) { return result; }
		// Ring k holds addresses 2k(k-1)+1 to 2k(k+1). At a ring's last address 1+2n is (2k+1)^2,
		// so sqrt is exact and ceil stays in that ring: n=4 gives sqrt(9)=3, k=1.
		int k = (int) Math.ceil((-0.5+Math.sqrt(1.0+2.0*n)/2.0));
		int nprime = n - (int) (2.0*k*(k-1))-1;
		int positivey = nprime-k;
		int negativey = 3*k-nprime;
		int firstx = nprime;
		int secondx = 2*k-nprime;
		int lastx = nprime - 4*k;
		// Walks ring k from (-k,0) through (0,k), (k,0) and (0,-k). For n = 1..4 this gives
		// (-1,0), (0,1), (1,0), (0,-1).
		if (nprime<=k) {
			result.setLocation(positivey,firstx);
		} else if (nprime<=2*k) {
			result.setLocation(positivey,secondx);
		} else if (nprime<=3*k) {
			result.setLocation(negativey,secondx);
		} else {
			result.setLocation(negativey,lastx);
		}
		return result;
	}
	
	/** As VNify(int), with both coordinates multiplied by zoom.
	 */
	public static Int2D VNify(int n, int zoom) {
		Int2D result = new Int2D(0,0);
		if (n==0) { return result; }
		int k = (int) Math.ceil((-0.5+Math.sqrt(1.0+2.0*n)/2.0));
		int nprime = n - (int) (2.0*k*(k-1))-1;
		int positivey = nprime-k;
		int negativey = 3*k-nprime;
		int firstx = nprime;
		int secondx = 2*k-nprime;
		int lastx = nprime - 4*k;
		if (nprime<=k) {
			result.setLocation(positivey*zoom,firstx*zoom);
		} else if (nprime<=2*k) {
			result.setLocation(positivey*zoom,secondx*zoom);
		} else if (nprime<=3*k) {
			result.setLocation(negativey*zoom,secondx*zoom);
		} else {
			result.setLocation(negativey*zoom,lastx*zoom);
		}
		return result;
	}
	
	/**
	 * Un-VNify. Converts Cartesian coordinate pair into a neighbourhood address, in VN layout.
	 *
	 * @param x the x coordinate
	 * @param y the y coordinate
	 * @return neighbourhood address
	 */
	public static int unVNify(int x, int y) {
		double nx = Math.abs(x);
		double ny = Math.abs(y);
		if (nx + ny == 0) {
			return 0;
		}
		double quartWidth = Math.abs(x) + Math.abs(y);
		double tempResult = 0.0;
		// The ring is |x|+|y|. The upper half (y>=0) takes offsets x+k, 0..2k, and the lower half
		// takes 3k-x. E.g. (-1,-1): k=2, 7, plus 1 + 2*2*1, gives 12.
		if (y>=0) {
			tempResult = x + quartWidth;
		} else {
			tempResult = 2.0*quartWidth + (quartWidth - x);
		}
		tempResult = tempResult + 1.0 + 4.0*(quartWidth*(quartWidth-1.0)/2.0);
		return (int) Math.round(tempResult);
	}

	/** Overload of unVNify - works on a Point. */	
	public static int unVNify(Point p) {
		return unVNify((int) Math.round(p.getX()),(int) Math.round(p.getY()));
	}
	
	/** Overload of unVNify - works on a Int2D. */	
	public static int unVNify(Int2D p) {
		return unVNify(p.getX(),p.getY());
	}
	
	/** Converts a neighbourhood address of the Moore neighbourhood into a Cartesian coordinate pair. */ 
	public static Int2D Moorify(int n) {
		Int2D result = new Int2D(0,0);
		if (n == 0) { return result; }
		int k = 0;
		// k ends as the largest i with (2i+1)^2 <= n, or 0; the square is taken in long so it
		// cannot overflow. Ring m covers addresses (2m-1)^2 to (2m+1)^2-1, which is 8m cells.
		for (int i=1; (2L*i+1)*(2*i+1) <= n; i++) {
			k = i;
		}
		int S = (2*k+1)*(2*k+1);
		int nprime = n - S;
		int diam = (2*(k+1))+1; // the number of points on the side of the k+1th ring of a cell
		int m = k+1;
		// Clockwise from corner (-m,m). Each later side skips the corner shared with the previous
		// side, and the last side skips both. E.g. n=9: k=1, nprime=0, giving (-2,2).
		if (nprime<diam) {		// position on the side y = m of this next cell ring
			result.setLocation(-m+nprime,m);
		} else if (nprime<2*diam-1) { // position on the side x = m of this next cell ring 
			result.setLocation(m,m-(nprime-diam+1));
		} else if (nprime<3*diam-2) {	// position on the side y = -m of this next cell ring
			result.setLocation(m-(nprime-2*diam+2),-1*m);
		} else {							// position on the side x = -m of this next cell ring 
			result.setLocation(-1*m,-m+(nprime-3*diam+3));
		}
		return result;
	}
	
	/** As Moorify(int), with both coordinates multiplied by zoom.
	 */
	public static Int2D Moorify(int n, int zoom) {
		Int2D result = new Int2D(0,0);
		if (n == 0) { return result; }
		int k = 0;
		for (int i=1; (2L*i+1)*(2*i+1) <= n; i++) {
			k = i;
		}
		int S = (2*k+1)*(2*k+1);
		int nprime = n - S;
		int diam = (2*(k+1))+1; // the number of points on the side of the k+1th ring of a cell
		int m = k+1;
		if (nprime<diam) {		// position on the side y = m of this next cell ring
			result.setLocation(zoom*(-m+nprime),zoom*m);
		} else if (nprime<2*diam-1) { // position on the side x = m of this next cell ring 
			result.setLocation(zoom*m,zoom*(m-(nprime-diam+1)));
		} else if (nprime<3*diam-2) {	// position on the side y = -m of this next cell ring
			result.setLocation(zoom*(m-(nprime-2*diam+2)),-1*m*zoom);
		} else {							// position on the side x = -m of this next cell ring 
			result.setLocation(-1*m*zoom,zoom*(-m+(nprime-3*diam+3)));
		}
		return result;
	}
	
	/** un-Moorify. Converts Cartesian coordinate pair into a neighbourhood address, in Moore layout. */
	public static int unMoorify(int x, int y) 
	{
		// The ring m is the larger of |x| and |y|. It starts at address (2m-1)^2 in corner (-m,m)
		// and its sides follow Moorify's order, corners included the same way. E.g. (-2,1): m=2,
		// 9, plus 3*5-3 + 1+2 on the side x = -m, gives 24.
		int m = Math.max(Math.abs(x), Math.abs(y));
		if (m == 0) { return 0; }
		int S = (2*m-1)*(2*m-1);
		int diam = (2*m)+1;
		if (y == m) {
			return S + x + m;
		} else if (x == m) {
			return S + diam - 1 + m - y;
		} else if (y == -m) {
			return S + 2*diam - 2 + m - x;
		} else {
			return S + 3*diam - 3 + y + m;
		}
	}
	
	/** Overload for Point input */
	public static int unMoorify(Point p)
	{
		return unMoorify((int) Math.round(p.getX()),(int) Math.round(p.getY()));
	}
	
	/** Overload for Int2D input */
	public static int unMoorify(Int2D p)
	{
		return unMoorify(p.getX(),p.getY());
	}
	
	/**
	 * Initialize the cache.
	 *
	 * @param cacheSize the size of each of the caches
	 */
	public static void initializeCache(int cacheSize) {
		crossPoints = new Int2D[cacheSize]; 
		vnPoints = new Int2D[cacheSize]; 
		moorePoints = new Int2D[cacheSize]; 
		// Callers must pass indices below cacheSize. The cached methods throw NullPointerException
		// until this has run.
		for (int i=0; i<cacheSize; i++) {
			crossPoints[i] = crucify(i);
			vnPoints[i] = VNify(i);
			moorePoints[i] = Moorify(i);
		}
	}
	
	/**
	 * Cached VNify.
	 *
	 * @param index the slot in the cache
	 * @return the clone of the Int2D in the cache.
	 */
	public static Int2D cachedVNify(int index) {
		return vnPoints[index].clone();
	}
	
	/**
	 * Cached crucify.
	 *
	 * @param index the slot in the cache
	 * @return the clone of the Int2D in the cache.
	 */
	public static Int2D cachedCrucify(int index) {
		return crossPoints[index].clone();
	}

	/**
	 * Cached Moorify.
	 *
	 * @param index the slot in the cache
	 * @return the clone of the Int2D in the cache.
	 */
	public static Int2D cachedMoorify(int index) {
		return moorePoints[index].clone();
	}
	
	/**
	 * Initialize the zoomed caches. Slot wZ holds the coordinates scaled by wZ+1.
	 *
	 * @param cacheSize the size of each of the caches
	 * @param numZoom the number of zoom levels
	 */
	public static void initializeCacheWithZoom(int cacheSize, int numZoom) {
		crossPointsWithZoom = new Int2D[cacheSize][numZoom]; 
		vnPointsWithZoom = new Int2D[cacheSize][numZoom]; 
		moorePointsWithZoom = new Int2D[cacheSize][numZoom]; 
		for (int i=0; i<cacheSize; i++) {
			for (int wZ=0; wZ<numZoom; wZ++) {
				crossPointsWithZoom[i][wZ] = crucify(i,wZ+1);
				vnPointsWithZoom[i][wZ] = VNify(i,wZ+1);
				moorePointsWithZoom[i][wZ] = Moorify(i,wZ+1);
			}
		}
	}
	
	
	/**
	 * The zoom argument is the scale, from 1 to numZoom: it is kept in slot zoom-1.
	 */
	public static Int2D cachedVNify(int index, int zoom) {
		return vnPointsWithZoom[index][zoom-1].clone();
	}
	public static Int2D cachedCrucify(int index, int zoom) {
		return crossPointsWithZoom[index][zoom-1].clone();
	}
	public static Int2D cachedMoorify(int index, int zoom) {
		return moorePointsWithZoom[index][zoom-1].clone();
	}
}
