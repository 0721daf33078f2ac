/*
 * Exposes a Screen through a single getter.
 */
package app.events;

public interface ScreenProvider {
    Screen getScreen();
}
