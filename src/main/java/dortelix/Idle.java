/*
 * Single shared instance standing for the idle search state.
 */
package dortelix;

public final class Idle implements SearchState {
    public static final Idle INSTANCE = new Idle();
}
