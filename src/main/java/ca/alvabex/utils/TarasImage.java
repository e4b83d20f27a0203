package ca.alvabex.utils;

import java.awt.Color;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * This class manages a standard image. It converts back and forth to various
 * formats and allows easy pixel value access.
 * 
 * It always stores a grayscale image, though access methods are not necessarily
 * grayscale. (eg: a color is clipped to a grayscale range, and you can access 
 * 0=black, 255=white arbitrarily)
 * 
 * Note that images are stored internally as [x][y] where (0,0) is the top-left of
 * an image. This means that computationally getX() and getY() should be used
 * appropriately to handle user-readable and mathematically-intuitive coordinate values.
 */
public class TarasImage {

    /**
     * Changes the number of bits stored per pixel (default 8)
     */
    public static int BITS = 8;
    
    /**
     * Maximum color value
     */
    public static int MAXVAL = (int) (Math.pow(2, BITS) -1);
    
    // Data -----------------------------------------------

    /**
     * White-to-black intensity image, from 0.0 to 1.0.
     * Note that this array will be width,height and will be
     * accessed [x][y]
     */
    private double[][] theImage;

    /**
     * Image width (number of columns)
     */
    private int width;
    public int getWidth() { return width; }

    /**
     * Image height (number of rows)
     */
    private int height;
    public int getHeight() { return height; }

    /**
     * Image area
     */
    public int getArea() { return width*height; }

    /**
     * Optional name of this image: defaults to untitled
     */
    private String name = "untitled";
    public String getName() { return name; }
    public void setName(String s) { name = s;}

    // Constructors -----------------------------------------------
    
    /**
     * Create a blank image of the given size
     */
    public TarasImage(int wT, int hT) {
        width = wT;
        height = hT;
        // A new blank image holds 1.0 everywhere, which toByteArray writes as MAXVAL, the
        // brightest gray.
        theImage = new double[width][height];
        for (int i=0; i<width; i++) {
            for (int j=0; j<height; j++) {
                theImage[i][j]=1;
            }
        }
    }

    /**
     * Create a new image from a buffered image
     */
    public TarasImage(BufferedImage bI) {
        // Only the red channel of each pixel is kept, scaled by MAXVAL, so red 255 becomes 1.0 and
        // green and blue are ignored.
        makeImageFromBufferedImage(bI);
    }

    /**
     * Create a new image from a file
     */
    public TarasImage(String fileName) {
        // Save the input name
        name = fileName;
        
        // Retrieve the image
        BufferedImage bI = null;
        try {
            bI = ImageIO.read(new File(fileName));
        } catch (IOException e) {
            // A missing or unreadable file is passed on to the caller.
            throw new UncheckedIOException(e);
        }
        if (bI == null) {
            // ImageIO returns null when no reader knows the format.
            throw new IllegalArgumentException("Unsupported image format: "+fileName);
        }
        makeImageFromBufferedImage(bI);
    }
    
    /**
     * Create a new image from a matrix of double values [x][y]
     */
    public TarasImage(double[][] imageValues) {
        // Set the image to the give data
        theImage = imageValues;
        
        // Set the image size
        width = imageValues.length;
        // The height is taken from the first column, so an empty outer array throws here and every
        // column must have the same length.
        height = imageValues[0].length;
    }
    
    //===============================================

    /**
     * generates a taras image out of a buffered image
     */
    public void makeImageFromBufferedImage(BufferedImage bI) {
        width = bI.getWidth();
        height = bI.getHeight();
        theImage = new double[width][height];
        for (int y = 0; y<height; y++) {
            for (int x = 0; x<width; x++) {
                Color currColor = new Color(bI.getRGB(x,y));
                setPixelIntensity(x,y,currColor.getRed());
            }
        }
    }


    //===============================================
    
    /**
     * Check to see if a value is legal
     * @param x pixel x location
     * @param y pixel y location
     * @return true if this is a valid position
     */
    public boolean inBounds(int x, int y) {
        return (0 <= x && x < width) && (0 <= y && y < height);
    }

    /**
     * Check a given double value to see if it falls within range...
     * this one based in cartesian coordinates
     * @param x cartesian x location
     * @param y cartesian y location
     * @return true if this x and y are in the current bounds
     */
    public boolean inBounds(double x, double y) {
        return inBounds(getX(x), getY(y));
    }
    
    /**
     * This x and y version uses the standard y-notation
     * @param d point in cartesian coordinates
     * @return true if the 2D value is in bounds on the image
     */
    public boolean inBounds(Double2D d) {
        return inBounds((getX(d.getX())), (getY(d.getY())));
    }
    
    /**
     * Calls the same test function on an x and y value in pixel coordinates.
     * @param p point in pixel coordinates
     */
    public boolean inBounds(Int2D p) {
        return inBounds(p.getX(), p.getY());
    }
    
    // Functions to convert back and forth between coordinate systems
    // we allow the upper-left corner to be (0,0) as per typical images
    // yet we alter the value to be -1 to 1, with positive going up, for
    // cartesian coordinates
    
    /**
     * Converts an image x value to a cartesian x value
     */
    public double getX(int x) {
        // Pixel 0 maps to -1 and pixel width would map to 1. For example, with a width of 100,
        // pixel 50 gives 0.0.
        return (2 * ((double) x / width)) - 1;
    }


    /**
     * Converts a cartesian x value to an image x value
     */
    public int getX(double x) {
        // With a width of 100, x=0 rounds to 50. An x of exactly 1 gives 100, which is clamped to
        // the last column; values outside [-1,1] are not clamped.
        int outX = (int) Math.round (width*((x+1)/2)); 
        if (outX == width) { outX = width-1 ; } 
        return outX;
    }

    /**
     * Converts an image y value to a cartesian y value
     */
    public double getY(int y) {
        // The y axis is flipped, so row 0 is +1. With a height of 100, row 25 gives 0.5.
        return 1-((2 * ((double) y / height)));
    }

    /**
     * Converts a cartesian y value to an image y value
     */
    public int getY(double y) {
        // This inverts getY(int): with a height of 100, y=0.5 gives round(100-75)=25, and y=-1
        // gives 100, which is clamped to row 99.
        int outY = (int) (Math.round(height-height*((y+1)/2)));
        if (outY == height) { outY = height -1; }
        return outY;
    }

    /**
     * Converts a 0-1 double to an integer representation
     * @param d double value in [0,1]
     */
    public int toInt(double d) {
        // This floors, while toByteArray rounds, so 0.999 gives 254 here but 255 in the byte
        // output.
        return (int) Math.floor(d*MAXVAL);
    }

    /**
     * Converts an integer color value to a double
     * @param x integer in [0,255]
     */
    public double toDoub(int x) {
        return (double) x / MAXVAL;
    }
    
    /**
     * Returns an integer representing this position's intensity in [0,255]
     * @param x x location of desired pixel
     * @param y y location of desired pixel
     */
    public int getPixelInteger(int x, int y) {
        return toInt(theImage[x][y]);
    }

    // ----------------------------------------------------
    // Pixel Access: Setting
    // ----------------------------------------------------

    /**
     * Simpler form of pixel intensity with integer value
     */
    public void setPixelIntensity(int x, int y, int val) {
        // There is no clamping, so values outside [0,MAXVAL] are stored outside [0,1].
        setPixelIntensity(x,y,toDoub(val));
    }

    /**
     * As above but using non-image cartesian coordinates
     */
    public void setPixelIntensity(double x, double y, int val) {
        setPixelIntensity(x,y,toDoub(val));
    }

    /**
     * Simpler form of pixel intensity with double value
     */
    public void setPixelIntensity(int x, int y, double val) {
        theImage[x][y] = val;
    }

    // ----------------------------------------------------
    // Pixel Access: Getting
    // ----------------------------------------------------

    /**
     * Simpler form of pixel intensity
     */
    public double getPixelIntensity(int x, int y) {
        return theImage[x][y];
    }

    /**
     * General form of pixel intensity
     */
    public void setPixelIntensity(double x, double y, double val) {
        setPixelIntensity(getX(x),getY(y),val);
    }
    
    /**
     * General form of pixel Access
     */
    public double getPixelIntensity(double x, double y) {
        return getPixelIntensity(getX(x),getY(y));
    }

    
    // ----------------------------------------------------
    // Neighbourhoods
    // ----------------------------------------------------

    /**
     * Surround a given pixel with neighbours, generally
     * used as inputs for a neural network.
     * @param x pixel x location
     * @param y pixel y location
     * @param size size of the neighbourhood desired
     * @return a double[] array of pixel values from the neighbourhood.
     * Note that this array includes a few off-image values "-1" if
     * the neighborhood crosses the edge
     */
    public double[] getSquareNeighbourhood(int x, int y, int size) {
        // The result is filled in x-major order, with y varying fastest.
        double[] nbhd = new double[size*size];

        //Find how many to go up and down
        int halfUp = (int) Math.round(size / 2.0);
        // Offsets run from -halfDown to halfUp-1: size 3 gives -1..1, and size 4 gives -2..1.
        // Either way, each axis has exactly size steps.
        int halfDown = (int) Math.floor(size / 2.0);

        int nbhdIndex = 0;
        for (int dx=-halfDown; dx<halfUp; dx++) {
            for (int dy=-halfDown; dy<halfUp; dy++) {
                if (inBounds(x+dx,y+dy)) {
                    nbhd[nbhdIndex] = theImage[x+dx][y+dy];
                } else {
                    // Off the image: so fill with -1
                    nbhd[nbhdIndex] = -1;
                }
                nbhdIndex++;
            }
        }
        return nbhd;
    }
    
    /**
     * Perform a cross-shaped neighbourhood grab
     * @param x pixel x location
     * @param y pixel y location
     * @param size number of neighbours desired in neighbourhood
     * @param zoom how far out you go: 1 is standard
     * @return neighbourhood values, -1 for off-image positions
     */
    public double[] getCrossNeighbourhood(int x, int y, int size, int zoom) {
        double[] nbhd = new double[size];
        for (int count=0; count<size; count++) {
            // Each entry samples (x,y) plus the offset returned for this index and zoom, so the
            // order of the result follows that offset sequence.
            Int2D op = Neighbourhoods.cachedCrucify(count, zoom);
            if (inBounds(x+op.getX(), y+op.getY())) {
                nbhd[count] = theImage[x+op.getX()][y+op.getY()];
            } else {
                nbhd[count] = -1;
            }
        }
        return nbhd;
    }
    
    /**
     * The typical VonNeumann neighbourhood
     */
    public double[] getVonNeumannNeighbourhood(int x, int y, int size, int zoom) {
       double[] nbhd = new double[size];
        for (int count=0; count<size; count++) {
            Int2D op = Neighbourhoods.cachedVNify(count, zoom);
            if (inBounds(x+op.getX(), y+op.getY())) {
                nbhd[count] = theImage[x+op.getX()][y+op.getY()];
            } else {
                nbhd[count] = -1;
            }
        } 
        return nbhd;
        
    }

    public double[] getMooreNeighbourhood(int x, int y, int size, int zoom) {
        double[] nbhd = new double[size];
        for (int count=0; count<size; count++) {
            Int2D op = Neighbourhoods.Moorify(count, zoom);
            if (inBounds(x+op.getX(), y+op.getY())) {
                nbhd[count] = theImage[x+op.getX()][y+op.getY()];
            } else {
                nbhd[count] = -1;
            }
        }
        return nbhd;

    }
    
    // Save to File ---------------------------------------
    
    /**
     * Outputs matrix values to the console
     */
    public void printMatrix() {
        for (int i=0; i<height; i++) {
            for (int j=0; j<width; j++) {
                // The indexes are swapped so that the output prints one image row per line.
                System.out.print (theImage[j][i] + " ");
            }
            System.out.println("");
        }
    }
    
    /**
     * Creates identical copy
     */
    @Override
    public TarasImage clone() {
        // The pixel values are copied, but the name is not, so the copy is named "untitled".
        double[][] newData = new double[width][height]; 
        for (int i=0; i<height; i++)
            for (int j=0; j<width; j++) 
                newData[j][i] = theImage[j][i];
        return new TarasImage(newData);
    }
    

    /**
     * Converts an image into an array of bytes for storage
     * NOTE THAT THIS IS BY ROW.
     * @return new array with pixels stored by row
     */
    public byte[] toByteArray() {
        byte[] byteImage = new byte[width*height];
        for (int i=0; i<height; i++) {
            for (int j=0; j<width; j++) {
                // The value is rounded and clamped to [0,MAXVAL]; 0.5 gives round(127.5)=128. The
                // byte cast turns 128..255 into negative bytes, but the raster reads those bit
                // patterns back as 128..255.
                int val = (int) Math.round(theImage[j][i]*MAXVAL);
                if (val < 0) val = 0;
                if (val > MAXVAL) val = MAXVAL;
                // The layout is row-major: pixel (j,i) goes to i*width+j, which matches the
                // raster's scanline order.
                byteImage[(i*width)+j] = (byte) val;
            }
        }
        return byteImage;
    }
    
    /**
     * Converts our matrix scheme into a double[] array, stored by row
     */
    public double[] toDoubleArray() {
        double[] doubleImage = new double[width*height];
        for (int i=0; i<height; i++)
            for (int j=0; j<width; j++) 
                doubleImage[i*width+j] = theImage[j][i];
        return doubleImage;
    }
    
    /**
     * Converts this image into an 8-bit grayscale buffered image
     * @return a buffered image generated from this image's byte values
     */
    public BufferedImage toBufferedImage() {
        byte[] byteArray = toByteArray();
        
        ColorSpace cs = ColorSpace.getInstance(ColorSpace.CS_GRAY);
        // The raster always has 8 bits per sample, matching the one byte per pixel produced by
        // toByteArray.
        int[] nBits = { 8 };
        ColorModel cm = new ComponentColorModel(cs, nBits, false, true,
        Transparency.OPAQUE,DataBuffer.TYPE_BYTE);
        SampleModel sm = cm.createCompatibleSampleModel(width, height);
        // The byte array becomes the raster's backing storage, not a copy of it.
        DataBufferByte db = new DataBufferByte(byteArray, width*height);
        WritableRaster raster = Raster.createWritableRaster(sm, db, null);
        // Create the Buffered Image
        return new BufferedImage(cm, raster, false, null);
    }

    /**
     * Simple code to generate PNG image and save it under a given filename
     */
    public void savePNGImage(String fileName) {
        try {
            ImageIO.write(this.toBufferedImage(), "PNG", new File(fileName));
        } catch (IOException e) {
            // A failed write is passed on, so the caller knows the file was not written.
            throw new UncheckedIOException(e);
        }
    }
    
    /**
     * Same as above but passes in the filename and directory separately
     */
    public void savePNGImage(File parentDir, String fileName) {
        try {
            ImageIO.write(this.toBufferedImage(), "PNG", new File(parentDir, fileName));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        
    }
    
}
