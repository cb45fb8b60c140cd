package unnamed;

/**
 * Supplies one measurement setting's value.
 */
public interface MeasurementSupplier {
    Object getValue();
}
