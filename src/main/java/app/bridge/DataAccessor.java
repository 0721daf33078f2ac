/*
 * Wraps either a string or a byte array together with a DataPart array; kind records which
 * constructor ran, and checkAccessorType lets callers verify it before reading.
 */
package app.bridge;

import java.util.Objects;

public final class DataAccessor {
    public final byte[] bytes;
    // 0 for text data, 1 for binary data
    public final int kind;
    public final DataPart[] parts;
    public final String text;

    public DataAccessor(String str, DataPart[] dataPartArr) {
        this.text = str;
        this.bytes = null;
        this.parts = dataPartArr;
        this.kind = 0;
    }

    /**
     * With kind 0 and number 1 it throws "String expected, but got ArrayBuffer"; any value other
     * than 0 or 1 prints as Unknown.
     */
    public final void checkAccessorType(int number) {
        int expected = this.kind;
        if (number != expected) {
            throw new IllegalStateException("Wrong data accessor type detected. " + (expected != 0 ? expected != 1 ? "Unknown" : "ArrayBuffer" : "String") + " expected, but got " + (number != 0 ? number != 1 ? "Unknown" : "ArrayBuffer" : "String"));
        }
    }

    public DataAccessor(byte[] bArr, DataPart[] dataPartArr) {
        // Only this constructor rejects null input; the string constructor stores whatever it is
        // given.
        Objects.requireNonNull(bArr);
        this.bytes = bArr;
        this.text = null;
        this.parts = dataPartArr;
        this.kind = 1;
    }
}
