/*
 * Exposes a zoom factor and a readiness flag.
 */
package pdf.render;

public interface PageMetrics {
    public abstract float getZoom();

    public abstract boolean isReady();
}
