// Stand-in for an internal type of the ad SDK (not served here): a factory of adapters.
package com.google.android.gms.internal.ads;

public interface zzebh {
    Class<?> a();

    Class<?> b();

    Object c(zzebf source);
}
