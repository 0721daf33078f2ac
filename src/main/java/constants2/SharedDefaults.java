/*
 * Holds one shared default Spec, built with 5, as a constant.
 */
package constants2;

import components.Component;

import specs.Spec;

public final class SharedDefaults implements Component {
    public static final Spec DEFAULT_SPEC = new Spec(5);
}
