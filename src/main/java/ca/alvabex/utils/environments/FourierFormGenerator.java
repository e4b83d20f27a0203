/*
 * Builds random two-valued images by testing the sign of a sum of complex exponentials.
 * generateRandomParams draws the coefficients, getDoubleMatrix maps each pixel to coordinates in
 * [-1, 1) and asks inverseFT for the signal there, and getTarasImage wraps the resulting 0/1
 * matrix. main repeats this with random parameter counts and saves each result as a PNG.
 */
package ca.alvabex.utils.environments;

import ca.alvabex.utils.ComplexDouble;
import ca.alvabex.utils.TU;
import ca.alvabex.utils.TarasImage;

/**
 * Creates a classification environment as a form of fourier-based noise.
 */
public class FourierFormGenerator {

    /**
     * Fairly straightforward inverse FT.
     * @param x coordinate
     * @param y coordinate (0,0 is center)
     * @param params: an arbitrary array of complex values
     * @return real value of a signal -- will be >0 or <0, what we want.
     */
    public static double inverseFT(double x, double y, ComplexDouble[] params) {
        int paramSize = params.length;
        // The frequency step is 1/n for n parameters, and its square scales the whole sum; a
        // positive scale never changes the sign that callers test.
        double uAndVSub0 = 1.0 / paramSize;

        // We can pull the uAndVSub0 terms out front
        double doubleNormalization = uAndVSub0*uAndVSub0;

        ComplexDouble output = new ComplexDouble();
        for (int uC = 0; uC<paramSize; uC++) {
            for (int vC = 0; vC<paramSize; vC++) {

                double xuu0 = uC * x * uAndVSub0;
                double yvv0 = vC * y * uAndVSub0;

                // The phase is 2π(u·x + v·y)/n; for example, n=4, u=1, v=2, x=0.5, y=0 gives
                // 2π·0.125 = π/4.
                double expParam = (xuu0 + yvv0) * 2 * Math.PI;
                ComplexDouble wholeExp = ComplexDouble.getExponent(expParam);

                // Each term takes its real part from the u-th parameter and its imaginary part
                // from the v-th, so n parameters yield n² coefficients.
                ComplexDouble Fuv = new ComplexDouble(params[uC].getRe(),params[vC].getIm());

                ComplexDouble sumBit = Fuv.times(wholeExp);
                output = output.plus(sumBit);
            }
        }
        output = output.times(doubleNormalization);

        return output.getRe();
    }

    public static ComplexDouble[] generateRandomParams(int num) {
        ComplexDouble[] params = new ComplexDouble[num];
        for (int pC=0; pC < num; pC++) {
            // Both parts are uniform in [-10, 10).
            params[pC] = new ComplexDouble(Math.random()*20.0 - 10.0, Math.random()*20.0-10.0);
        }
        return params;
    }

    public static String paramsString(ComplexDouble[] params) {
        String outStr = "";
        for (int pC=0; pC<params.length; pC++) {
            if (pC != 0) outStr += ", ";
            outStr += params[pC].toShortString();
        }
        return outStr;
    }

    public static double[][] getDoubleMatrix(int width, int height, ComplexDouble[] params) {
        double[][] matrix = new double[width][height];
        for (int y = 0; y<height; y++) {
            for (int x=0; x<width; x++) {
                // Pixel 0 maps to -1 and pixel width/2 to 0, while the last pixel stays just under
                // 1.
                double contX = (((double) x) * 2/width) - 1;
                double contY = (((double) y) * 2/height) - 1;
                // Only a positive signal sets a cell to 1; every other cell keeps Java's default
                // 0.
                if (inverseFT(contX, contY, params) > 0) {
                    matrix[x][y] = 1;
                }
            }
        }

        return matrix;
    }

    public static TarasImage getTarasImage(int width, int height, ComplexDouble[] params) {
        return new TarasImage(getDoubleMatrix(width, height, params));
    }

    public static void main(String[] args) {
        for(int i=0; i<300; i++) {
            // Truncating a value in [1, 76) gives a count from 1 to 75.
            int paramSize = (int) ((Math.random() * 75.0) + 1.0);
            ComplexDouble[] params = generateRandomParams(paramSize);
            System.out.println ("Params (" + paramSize + "): " + paramsString(params));
            TarasImage tI = getTarasImage(250, 250, params);
            tI.savePNGImage("floop_"+TU.numify(paramSize)+"_"+i+".png");
        }

    }
}
