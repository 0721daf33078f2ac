/*
 * Read-only list view over the groups of the java.util.regex.Matcher stored in the y5.c_2 field
 * b_3. get asks the matcher on every call instead of copying, so the contents follow the matcher's
 * current state.
 */
package regex;

import java.util.regex.Matcher;

public final class MatchGroupCollection extends f6.d_2 {
    public final y5.c_2 matcher;

    public MatchGroupCollection(y5.c_2 matcher) {
        super(0);
        this.matcher = matcher;
    }

    @Override // f6.d_2, java.util.List
    public final boolean contains(Object obj) {
        // A non-string can never be a group, so contains, indexOf and lastIndexOf answer false or
        // -1 without consulting the parent list.
        if (!(obj instanceof String)) {
            return false;
        }
        CharSequence element = (String) obj;
        return super.contains(element);
    }

    @Override // java.util.List
    public final Object get(int i) {
        // Matcher returns null for an optional group that did not take part, and that shows here
        // as the empty string. An index above groupCount makes Matcher throw.
        String group = ((Matcher) this.matcher.b_3).group(i);
        return group == null ? "" : group;
    }

    @Override // f6.d_2, java.util.List
    public final int indexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.indexOf((String) obj);
    }

    @Override // f6.d_2, java.util.List
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) obj);
    }

    // Group 0 is the whole match, so there is one more entry than groupCount().
    @Override // f6.d_2, f6.a_2
    public final int a() {
        return ((Matcher) this.matcher.b_3).groupCount() + 1;
    }
}
