package com.bumptech.glide;

/**
 * The interstitial gate: HomeFragment shows an ad only while a is 2.
 */
public final class d_2 {
    public static int a;
}
