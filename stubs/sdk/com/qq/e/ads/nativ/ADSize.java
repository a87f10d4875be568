// Stand-in for GDT's ADSize: the size asked for a native express ad.
package com.qq.e.ads.nativ;

public class ADSize {

    public ADSize(int width, int height) {
    }
}
