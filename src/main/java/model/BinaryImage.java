package model;

/**
 * A loaded binary image: its base address, size, name and uuid.
 */
public final class BinaryImage {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public BinaryImage(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    /** Fields are set one by one as the keys are read; absent ones stay unset. */
    public static final class BinaryImageBuilder {
        /**
         * Unread longs stay 0 and strings stay null. build checks for no missing key.
         */
        public long baseAddress;
        public long size;
        public String name;
        public String uuid;

        /**
         * Each call returns a new image holding the current field values.
         */
        public BinaryImage build() {
            return new BinaryImage(baseAddress, size, name, uuid);
        }
    }
}
