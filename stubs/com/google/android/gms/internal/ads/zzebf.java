// Stand-in for an internal type of the ad SDK (not served here): the source an adapter wraps.
package com.google.android.gms.internal.ads;

public class zzebf {
}
