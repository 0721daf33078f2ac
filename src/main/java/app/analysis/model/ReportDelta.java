/*
 * Records an int scoreDelta, a long reclaimableDelta and a long previousAt as an immutable value,
 * with equality and hashing over all three.
 */
package app.analysis.model;

public final class ReportDelta {
    public final long previousAt;
    public final long reclaimableDelta;
    public final int scoreDelta;

    /**
     * The arguments run scoreDelta, reclaimableDelta, previousAt, which reverses the field
     * declaration order. equals, hashCode and toString follow the argument order.
     */
    public ReportDelta(int scoreDelta, long reclaimableDelta, long previousAt) {
        this.scoreDelta = scoreDelta;
        this.reclaimableDelta = reclaimableDelta;
        this.previousAt = previousAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportDelta)) {
            return false;
        }
        ReportDelta reportDelta = (ReportDelta) obj;
        if (this.scoreDelta != reportDelta.scoreDelta) {
            return false;
        }
        if (this.reclaimableDelta != reportDelta.reclaimableDelta) {
            return false;
        }
        return this.previousAt == reportDelta.previousAt;
    }

    @Override
    public final int hashCode() {
        // For example, scoreDelta 1, reclaimableDelta 2 and previousAt 3 give (1*31 + 2)*31 + 3 =
        // 1026.
        return Long.hashCode(this.previousAt) + (Integer.hashCode(this.scoreDelta) * 31 + Long.hashCode(this.reclaimableDelta)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ReportDelta(scoreDelta=");
        sb.append(this.scoreDelta);
        sb.append(", reclaimableDelta=");
        sb.append(this.reclaimableDelta);
        sb.append(", previousAt=");
        sb.append(this.previousAt);
        sb.append(")");
        return sb.toString();
    }
}
