// Shim: ui.actions.FindingActionListener = kotlin.collections.EmptyMap (INSTANCE = emptyMap()) (obfuscated name)
package ui.actions;

public final class FindingActionListener {
    private FindingActionListener() {
    }

    public static final java.util.Map INSTANCE = kotlin.collections.MapsKt.emptyMap();
}
