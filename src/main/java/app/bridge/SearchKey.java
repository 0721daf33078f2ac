/*
 * Value object keyed on name, tag and a set of values; equals and hashCode use the same three
 * fields, so equal keys hash alike and can serve as map or set keys.
 */
package app.bridge;

import java.util.Objects;
import java.util.Set;

public final class SearchKey {
    public final String name;
    public final String tag;
    public final Set values;

    public SearchKey(String str, String str2, Set set) {
        this.name = str;
        this.tag = str2;
        this.values = set;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchKey)) {
            return false;
        }
        SearchKey searchKey = (SearchKey) other;
        String otherName = searchKey.name;
        // Objects.equals accepts null fields, and values compare by Set.equals, so element order
        // does not matter.
        return Objects.equals(this.name, otherName) && Objects.equals(this.tag, searchKey.tag) && Objects.equals(this.values, searchKey.values);
    }

    @Override
    public final int hashCode() {
        String str = this.tag;
        Set set = this.values;
        return Objects.hash(this.name, str, set);
    }
}
