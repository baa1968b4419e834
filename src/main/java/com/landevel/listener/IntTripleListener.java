package com.landevel.listener;

public interface IntTripleListener {
    public void onTripleChanged(int a, int b, int c);
}
