/*
 * Immutable width and height pair with value equality; it gives the target size of a saved icon.
 */
package icons;

public final class Dimensions {
    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Dimensions)) {
            return false;
        }
        Dimensions dimensions = (Dimensions) o;
        if (width != dimensions.width || height != dimensions.height) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so this is 31 * width + height; for 2x3 that
        // is 65, which matches equals.
        return Integer.hashCode(height) + (Integer.hashCode(width) * 31);
    }

    @Override
    public final String toString() {
        return "Dimensions(width=" + width + ", height=" + height + ")";
    }
}
