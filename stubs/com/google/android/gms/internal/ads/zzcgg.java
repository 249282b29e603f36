package com.google.android.gms.internal.ads;

import android.content.Context;

import admob.AdSize;

/**
 * Stand-in for the ad SDK's banner size factory (ads are not rebuilt here).
 */
public final class zzcgg {
    public static AdSize zzc(Context context, int width, int height, int unused) {
        return new AdSize(width, height);
    }
}
