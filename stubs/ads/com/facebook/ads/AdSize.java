// Stand-in for the Facebook Audience Network AdSize, only the member the games call. The ad
// service itself is not rebuilt.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    private final int height;

    AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
