// Stand-in for an internal type of the measurement SDK (not served here): reads flag zzdw.b.
package com.google.android.gms.internal.measurement;

import com.google.android.gms.measurement.internal.zzdw;

public final class zzne {
    public static Long b() {
        return zzdw.b.get();
    }
}
