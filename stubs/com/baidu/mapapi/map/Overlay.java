/* Stand-in for the Baidu map SDK: something put on the map. */
package com.baidu.mapapi.map;

public class Overlay {
}
