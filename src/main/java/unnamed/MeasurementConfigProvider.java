/*
 * Singleton MeasurementSupplier, shared through INSTANCE; its getValue() returns whatever zzne.b()
 * returns on each call.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzne;

public final class MeasurementConfigProvider implements MeasurementSupplier {
    public static final MeasurementSupplier INSTANCE = new MeasurementConfigProvider();

    @Override
    public final Object getValue() {
        return zzne.b();
    }
}
