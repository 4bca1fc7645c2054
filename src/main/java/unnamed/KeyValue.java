package unnamed;

/** One entry for Maps.mapOf. */
public final class KeyValue {
    final Object key;
    final Object value;

    public KeyValue(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
