/*
 * Callback that receives a single new boolean value.
 */
package app.ads2;

public interface BooleanCallback {
    public void onValueChanged(boolean newValue);
}
