/*
 * Stand-in for the Matisse image picker's image engine (com.zhihu.matisse.a.a.a_2), written for
 * this app from its callers. The system picker that Matisse opens draws its own thumbnails, so
 * the engine is only handed over and kept.
 */
package com.zhihu.matisse.a.a;

public class a_2 {
}
