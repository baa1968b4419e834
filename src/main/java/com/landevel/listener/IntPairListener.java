/*
 * Callback interface whose implementers receive two int values through onPairChanged.
 */
package com.landevel.listener;

public interface IntPairListener {
	public void onPairChanged(int first, int second);
}
