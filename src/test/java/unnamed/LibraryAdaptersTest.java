package unnamed;

import static org.junit.Assert.*;

import com.google.android.gms.internal.ads.zzebf;
import com.google.android.gms.measurement.internal.zzdw;

import org.junit.Test;

public class LibraryAdaptersTest {
    @Test
    public void eatAdapterFactoryWrapsEachSourceAnew() {
        EatAdapterFactory factory = new EatAdapterFactory();
        zzebf source = new zzebf();
        Object first = factory.c(source);
        assertSame(source, ((EatAdapter) first).getSource());
        assertNotSame(first, factory.c(source));
    }

    @Test
    public void measurementConfigGivesTheFlagsCurrentValue() {
        Long before = zzdw.b.get();
        // zzdw.b is static, so the old value is put back in finally to leave other tests
        // unaffected.
        zzdw.b.set(42L);
        try {
            assertEquals(42L, MeasurementConfigProvider.INSTANCE.getValue());
        } finally {
            zzdw.b.set(before);
        }
    }
}
