// Stand-in for navigation-ui's AppBarConfiguration (not served): the top-level destination ids.
package androidx.navigation.ui;

import java.util.HashSet;
import java.util.Set;

public final class AppBarConfiguration {
    private final Set<Integer> topLevelDestinations;

    /**
     * Public here; the library builds one only through AppBarConfiguration.Builder.
     */
    public AppBarConfiguration(Set<Integer> topLevelDestinationIds) {
        this.topLevelDestinations = new HashSet<>(topLevelDestinationIds);
    }

    public Set<Integer> getTopLevelDestinations() {
        return topLevelDestinations;
    }
}
