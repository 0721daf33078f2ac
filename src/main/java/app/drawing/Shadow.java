/*
 * Immutable shadow settings: a color int, x and y offsets, and a radius.
 */
package app.drawing;

public final class Shadow {
    public final int color;
    public final float dx;
    public final float dy;
    public final float radius;

    public Shadow(int color, float dx, float dy, float radius) {
        this.color = color;
        this.dx = dx;
        this.dy = dy;
        this.radius = radius;
    }
}
