// Stand-in for an internal type of the measurement SDK (not served here): a named flag with a value.
package com.google.android.gms.measurement.internal;

public final class zzdv<T> {
    private final String name;
    private T value;

    public zzdv(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
