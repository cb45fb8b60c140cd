/*
 * Implements zzebh: a() and b() both report zzeat.class, and c() wraps each given zzebf in a new
 * EatAdapter.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeat;
import com.google.android.gms.internal.ads.zzebf;
import com.google.android.gms.internal.ads.zzebh;

public final class EatAdapterFactory implements zzebh {
    @Override
    public final Class<zzeat> a() {
        return zzeat.class;
    }

    @Override
    public final Class<zzeat> b() {
        return zzeat.class;
    }

    @Override
    public final Object c(zzebf source) {
        return new EatAdapter(source);
    }
}
