/*
 * Holds one row of report_snapshot_table, whose eight columns and generated_at primary key match
 * the table that migration step 1 creates. Every field is primitive, so no column is ever null,
 * and equality compares all eight values directly. The hash and text forms cover the same fields
 * in column order.
 */
package app.inspector;

public final class ReportSnapshotTable {
    /**
     * This is the table's primary key, so two stored snapshots cannot share a generatedAt value.
     */
    public final long generatedAt;
    public final int score;
    public final int totalApps;
    /**
     * Unlike the counts, this is a long, so byte totals above Integer.MAX_VALUE fit.
     */
    public final long reclaimableBytes;
    public final int heavyUnusedCount;
    public final int dangerousCount;
    public final int staleCount;
    public final int oldSdkCount;

    public ReportSnapshotTable(long generatedAt, int score, int totalApps, long reclaimableBytes, int heavyUnusedCount, int dangerousCount, int staleCount, int oldSdkCount) {
        this.generatedAt = generatedAt;
        this.score = score;
        this.totalApps = totalApps;
        this.reclaimableBytes = reclaimableBytes;
        this.heavyUnusedCount = heavyUnusedCount;
        this.dangerousCount = dangerousCount;
        this.staleCount = staleCount;
        this.oldSdkCount = oldSdkCount;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReportSnapshotTable)) {
            return false;
        }
        ReportSnapshotTable other2 = (ReportSnapshotTable) other;
        return this.generatedAt == other2.generatedAt && this.score == other2.score && this.totalApps == other2.totalApps && this.reclaimableBytes == other2.reclaimableBytes && this.heavyUnusedCount == other2.heavyUnusedCount && this.dangerousCount == other2.dangerousCount && this.staleCount == other2.staleCount && this.oldSdkCount == other2.oldSdkCount;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the same 31-multiplier chain as the app row, written inside out: generatedAt starts
        // it, each step multiplies by 31 before the next field is added, and oldSdkCount is added
        // last. Long.hashCode combines the high and low 32 bits with XOR.
        return Integer.hashCode(this.oldSdkCount) + ((((((Long.hashCode(this.generatedAt) * 31 + Integer.hashCode(this.score)) * 31 + Integer.hashCode(this.totalApps)) * 31 + Long.hashCode(this.reclaimableBytes)) * 31 + Integer.hashCode(this.heavyUnusedCount)) * 31 + Integer.hashCode(this.dangerousCount)) * 31 + Integer.hashCode(this.staleCount)) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        long generatedAt = this.generatedAt;
        int score = this.score;
        int totalApps = this.totalApps;
        long reclaimableBytes = this.reclaimableBytes;
        int heavyUnusedCount = this.heavyUnusedCount;
        int dangerousCount = this.dangerousCount;
        int staleCount = this.staleCount;
        int oldSdkCount = this.oldSdkCount;
        // Labels use the column names, matching the table definition.
        StringBuilder sb = new StringBuilder("ReportSnapshotTable(generated_at=");
        sb.append(generatedAt);
        sb.append(", score=");
        sb.append(score);
        sb.append(", total_apps=");
        sb.append(totalApps);
        sb.append(", reclaimable_bytes=");
        sb.append(reclaimableBytes);
        sb.append(", heavy_unused_count=");
        sb.append(heavyUnusedCount);
        sb.append(", dangerous_count=");
        sb.append(dangerousCount);
        sb.append(", stale_count=");
        sb.append(staleCount);
        sb.append(", old_sdk_count=");
        sb.append(oldSdkCount);
        sb.append(")");
        return sb.toString();
    }
}
