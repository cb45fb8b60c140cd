package unnamed;

import com.google.android.gms.internal.ads.zzeat;
import com.google.android.gms.internal.ads.zzebf;

/**
 * A zzeat over the source it was made from.
 */
public final class EatAdapter implements zzeat {
    private final zzebf source;

    public EatAdapter(zzebf source) {
        this.source = source;
    }

    public zzebf getSource() {
        return source;
    }
}
