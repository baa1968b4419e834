/*
 * Callback interface whose implementers receive three int values through onTripleChanged.
 */
package com.landevel.listener;

public interface IntTripleListener {
    public void onTripleChanged(int first, int second, int third);
}
