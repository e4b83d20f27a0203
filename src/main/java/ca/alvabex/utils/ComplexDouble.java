package ca.alvabex.utils;

/*
 * The Class ComplexDouble.
 * 
 * Encapsulates a complex number, providing methods such as + and *
 */
public class ComplexDouble {
	/** The real component */
	private double re;
	
	/** The imaginary component */
	private double im;
	
	/**
	 * @return the real component
	 */
	public double getRe() {
		return re;
	}

	/**
	 * @return the imaginary component
	 */
	public double getIm() {
		return im;
	}
	
	/**
	 * @param val the val to set real
	 */
	public void setReal(double val) {
		this.re = val;
	}
	
	/**
	 * @param val the val to set imaginary
	 */
	public void setIm(double val) {
		this.im = val;
	}
	
	/**
	 * Instantiates a new complex double.
	 *
	 * @param re the real part
	 * @param im the imaginary part
	 */
	public ComplexDouble(double re, double im)
	{
		this.re = re;
		this.im = im;
	}
	
	/**
	 * Instantiates a new complex double.
	 */
	public ComplexDouble()
	{
		this.re = 0.0;
		this.im = 0.0;
	}
	
	/**
	 * Plus. Implements addition of two complex numbers
	 *
	 * @param that the other complex number
	 * @return this+that
	 */
	public ComplexDouble plus(ComplexDouble that) {
        // Returns a new instance; neither operand is modified.
        return new ComplexDouble(this.getRe() + that.getRe(),
        							this.getIm() + that.getIm());
    }
	
	/**
	 * Times. Scales both components by a real factor.
	 *
	 * @param factor the real factor
	 * @return this*factor, a complex number
	 */
	public ComplexDouble times(double factor) {
        return new ComplexDouble(this.getRe() * factor, this.getIm() * factor);
    }
	
	/**
	 * Times. In complex numbers, multiplication has a different form. This implement that.
	 *
	 * @param that the complex number
	 * @return this*that, a complex number
	 */
	public ComplexDouble times(ComplexDouble that) {
        // (a+bi)(c+di) = (ac-bd) + (bc+ad)i. For example, (1+2i)(3+4i) = -5+10i.
        return new ComplexDouble(this.getRe() * that.getRe() - this.getIm() * that.getIm(),
        							this.getIm() * that.getRe() + this.getRe() * that.getIm());
    }
	
	/**
	 * Gets the conjugate. Essentially, negates the imaginary portion.
	 *
	 * @return conjugate
	 */
	public ComplexDouble getConjugate() {
		return new ComplexDouble(this.getRe(), -this.getIm());
	}
	
	/**
	 * Gets the normalizer. The square of the magnitude.
	 *
	 * @return the scalar normalizer
	 */
	public double getNormalizer() {
		// Squared magnitude, without the square root: 3+4i gives 25.
		return this.getRe() * this.getRe() + this.getIm() * this.getIm();
	}
	
	/**
	 * Gets the magnitude. It's length, pretty much.
	 *
	 * @return magnitude
	 */
	public double getMagnitude() {
		return Math.sqrt(this.getNormalizer());
	}
	
	/**
	 * Gets the reciprocal. That is, 1/this
	 *
	 * @return the reciprocal
	 */
	public ComplexDouble getReciprocal() {
		double n = this.getNormalizer();
        // 1/z is the conjugate divided by |z|^2, so 1/(3+4i) = (3-4i)/25 = 0.12-0.16i. For 0+0i, n
        // is 0 and both parts come out NaN.
        return new ComplexDouble(this.getRe() / n, -1.0 * this.getIm() / n);
    }
	
	/**
	 * Gets an imaginary exponential. That is, e^(xi)
	 *
	 * @param x the exponent
	 * @return the exponent complex
	 */
	public static ComplexDouble getExponent(double x) {
		// Euler's formula: cos x + i sin x, of magnitude 1 up to rounding.
		return new ComplexDouble(Math.cos(x), Math.sin(x));
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		String outStr = "" + this.getRe();
		// A negative imaginary part prints its own minus sign, so only a non-negative one needs
		// "+". Thus 1-2i prints as "1.0-2.0".
		if (this.getIm()>=0) {
			outStr+="+";
		}
		outStr+=this.getIm();
		return outStr;
	}
	
	/**
	 * To a short string.
	 *
	 * @return the short string
	 */
	public String toShortString() {
		// Uses the shared four-decimal format from TU.
		String outStr = "" + TU.df.format(this.getRe());
		if (this.getIm()>=0) {
			outStr+="+";
		}
		outStr+=TU.df.format(this.getIm());
		return outStr;
	}
}
