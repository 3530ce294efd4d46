/*
 * Returns how far the heap may still grow: maximum heap minus the heap reserved so far.
 */
package com.jaltezo.utils;

public class MemoryUtils {

	public static long getFreeMemory() {
		Runtime runtime = Runtime.getRuntime();
		return runtime.maxMemory() - runtime.totalMemory();
	}

}
