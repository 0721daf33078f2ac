/*
 * Holds an integer type, a byte array and a compressed flag in final fields.
 */
package app.asset;

public final class ChunkData {
    public final int type;

    public final byte[] data;

    public final boolean compressed;

    public ChunkData(int type, byte[] data, boolean compressed) {
        this.type = type;
        this.data = data;
        this.compressed = compressed;
    }
}
