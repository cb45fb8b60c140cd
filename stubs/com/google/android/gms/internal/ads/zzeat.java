// Stand-in for an internal type of the ad SDK (not served here): what EatAdapterFactory makes.
package com.google.android.gms.internal.ads;

public interface zzeat {
}
