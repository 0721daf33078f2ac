/*
 * Declares a no-argument hook that produces an Object on each call.
 */
package app.alloc;

public interface Factory {

    Object create();

}
