/*
 * Stand-in for Umeng's share SDK (com.umeng.socialize.shareboard.SnsPlatform): a platform on the
 * share board; the app only passes it along.
 */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
