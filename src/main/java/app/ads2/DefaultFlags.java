/*
 * C2.h_2 subclass implementing FlagSource that adds a DEFAULT_LONG constant of zero.
 */
package app.ads2;

public abstract class DefaultFlags extends C2.h_2 implements FlagSource {
    public static final int DEFAULT_LONG = 0;
}
