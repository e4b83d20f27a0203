package ca.alvabex.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/*
 * The Class TU.
 * 
 * Generic tools/generators
 */
public class TU {
	/**
	 *  Floating point output
	 */
	public static DecimalFormat dfs = new DecimalFormat("0.00");
	/**
	 * Four-decimal format used by ComplexDouble.toShortString.
	 */
	public static DecimalFormat df = new DecimalFormat("0.0000");
	public static DecimalFormat dfl = new DecimalFormat("0.0000000");
	
	/** The date formatter. */
	public static SimpleDateFormat dateformatter =  new SimpleDateFormat("yyyy.MM.dd.HH.mm");
	
	/**
	 * User nice endl. Don't hardcode "\n" for Windows installations.
	 */ 
	public static String endl = System.getProperty("line.separator");
	
	/** The generator for the class. Initially created without a fixed seed. */
	public static Random gen = new Random();

	/**
	 * Initilize the random generator.
	 *
	 * @param seed the seed for testing runs.
	 */
	public static void initilizeRandomGenerator(int seed) {
		// Replaces the shared generator that Samplers read on every draw. The same seed repeats
		// the same sequence from here on.
		gen = new Random(seed);
	}
	
	/**
	 * Initilize the random generator without a fixed seed.
	 * Use this for real runs.
	 *
	 */
	public static void initilizeRandomGenerator() {
		gen = new Random();
	}
	
	/**
	 * Numify a number. We want it to be four digits, and that's that, by god.
	 * Good for filenames, that's what it's for.
	 *
	 * @param num the number
	 * @return the string. Should still be printable as an int, though.
	 */
	public static String numify (int num) {
		// Pads to at least four digits: 7 becomes "0007", and 12345 stays "12345".
		String outStr = ""+num;
		if (num < 10) {
			outStr = "0" + outStr;
		}
		if (num < 100) {
			outStr = "0" + outStr;
		}
		if (num < 1000) {
			outStr = "0" + outStr;
		}		
		return outStr;
	}
	
	/**
	 * Numify a number. We want it to be nine digits, and that's that, by god.
	 * Good for filenames, that's what it's for.
	 *
	 * @param num the number
	 * @return the string. Should still be printable as an int, though.
	 */
	public static String numifyLong(long num) {
		// Same scheme to nine digits: 42 becomes "000000042".
		String outStr = ""+num;
		if (num < 10) {
			outStr = "0" + outStr;
		}
		if (num < 100) {
			outStr = "0" + outStr;
		}
		if (num < 1000) {
			outStr = "0" + outStr;
		}		
		if (num < 10000) {
			outStr = "0" + outStr;
		}
		if (num < 100000) {
			outStr = "0" + outStr;
		}
		if (num < 1000000) {
			outStr = "0" + outStr;
		}	
		if (num < 10000000) {
			outStr = "0" + outStr;
		}
		if (num < 100000000) {
			outStr = "0" + outStr;
		}
		return outStr;
	}

	/** 
	 * Nice date.
	 *
	 * Return a string suitable for use in a filename, right now and correct. 
	 *
	 * @return the string, formatted nicely
	 */
	public static String niceDate() {
		// Minute resolution with dots as separators, so calls within the same minute return the
		// same string.
		return dateformatter.format(new Date());
	}

	/**
	 * Prints the memory usage.
	 */
	public static void printMemoryUsage() {
		// Converts bytes to megabytes. "Used" is the allocated heap minus its free part, not the
		// maximum heap.
		double totalMemory = (double) Runtime.getRuntime().totalMemory() / 1024 / 1024;
		double freeMemory = (double) Runtime.getRuntime().freeMemory() / 1024 / 1024;
		double usedMemory = totalMemory-freeMemory;
		System.out.println("Total memory: "+TU.dfs.format(totalMemory)+"MB, used: "+TU.dfs.format(usedMemory)+" MB.");
	}

	/**
	 * Returns a double from a string, or prints an error and exits.
	 *
	 * @param inStr the string
	 * @return the double represented by the string
	 */
	public static double getDoubleFromString(String inStr) {
		try {
			return Double.parseDouble(inStr);
		} catch (Exception e) {
			System.out.println("ERROR: cannot parse double: "+inStr+".");
			e.printStackTrace();
			System.exit(1);
			// Never reached once exit runs, but the compiler still requires a return value.
			return Double.NaN;
		}
	}
	
	/**
	 * Returns a boolean from a string, or prints an error and exits.
	 *
	 * @param inStr the string
	 * @return the boolean represented by the string
	 */
	public static boolean getBooleanFromString(String inStr) {
		try {
			// parseBoolean does not throw. Anything other than "true", ignoring case, yields
			// false, and so does null.
			return Boolean.parseBoolean(inStr);
		} catch (Exception e) {
			System.out.println("ERROR: cannot parse boolean: "+inStr+".");
			e.printStackTrace();
			System.exit(0);
			return false;
		}
	}
	
	/**
	 * Returns a integer from a string, or prints an error and exits.
	 *
	 * @param inStr the string
	 * @return the integer represented by the string
	 */
	public static int getIntFromString(String inStr) {
		try {
			return Integer.parseInt(inStr);
		} catch (Exception e) {
			System.out.println("ERROR: cannot parse integer: "+inStr+".");
			e.printStackTrace();
			System.exit(1);
			return -1;
		}
	}
	
	/** 
	 * Unique name.
	 *
	 * Returns an identifier for this run, built from the current time in milliseconds.
	 *
	 * @return the string
	 */
	public static String uniqueName() {
		// Two calls in the same millisecond yield the same name.
		return "r"+System.currentTimeMillis();
	}
}
