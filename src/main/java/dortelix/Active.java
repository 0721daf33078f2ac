/*
 * Search status for a running search: the query text, which match is current and how many matches
 * were found, compared and hashed by value over all three fields.
 */
package dortelix;

import kotlin.jvm.internal.Intrinsics;

import util.HashCodeUtils;
import util.StringBuilderUtils;

public final class Active implements SearchStatus {
    public final String query;
    public final int currentMatch;
    public final int totalMatches;

    /**
     * The parameter order is currentMatch, query, totalMatches, which differs from the field
     * order, so callers must pass the two ints in the right places.
     */
    public Active(int currentMatch, String query, int totalMatches) {
        // A null query throws here, so query is never null afterwards and hashCode can call
        // query.hashCode() without a check.
        Intrinsics.checkNotNullParameter(query, "query");
        this.query = query;
        this.currentMatch = currentMatch;
        this.totalMatches = totalMatches;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Active)) {
            return false;
        }
        Active active = (Active) obj;
        return Intrinsics.areEqual(this.query, active.query) && this.currentMatch == active.currentMatch && this.totalMatches == active.totalMatches;
    }

    public final int hashCode() {
        // Mixes all three fields that equals compares, so equal instances produce equal hashes.
        return Integer.hashCode(this.totalMatches) + ((HashCodeUtils.combine(this.currentMatch, this.query.hashCode() * 31, 31)));
    }

    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("Active(query=").append(this.query).append(", currentMatch=").append(this.currentMatch).append(", totalMatches="), this.totalMatches, ")");
    }
}
