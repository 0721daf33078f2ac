/*
 * Adds nothing to Marker; it only forwards the string to Marker's constructor.
 */
package app.bridge;

public final class TextMarker extends Marker {
    public TextMarker(String str) {
        super(str);
    }
}
