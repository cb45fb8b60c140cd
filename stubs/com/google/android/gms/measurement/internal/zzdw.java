// Stand-in for an internal type of the measurement SDK (not served here): its flags.
package com.google.android.gms.measurement.internal;

public final class zzdw {
    public static final zzdv<Long> b = new zzdv<>("measurement.config.cache_time", 86400000L);
}
