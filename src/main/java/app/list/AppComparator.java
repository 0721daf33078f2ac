package app.list;

import com.teldavo.appinspector.domain.AppInfo;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

/**
 * Modes 0 and 1 order AppInfo entries by the Long stored under their packName in the map held in
 * extra.
 */
public final class AppComparator implements Comparator
{
    public final int mode;
    public final Object extra;
    
    public AppComparator(final int mode, final Object extra) {
        this.mode = mode;
        this.extra = extra;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        switch (this.mode) {
            // The default (MaterialButtonToggleGroup's child order, widget internals) is cut:
            // nothing in the app sorts buttons.
            default:
                throw new IllegalArgumentException("Unknown comparator mode " + this.mode);
            case 1: {
                final String packName = ((AppInfo)o).packName;
                final Map map = (Map)this.extra;
                final Long n = (Long)map.get(packName);
                // A package missing from the map counts as 0.
                final long longValue = (n != null) ? n : 0L;
                final Long n2 = (Long)map.get(((AppInfo)o2).packName);
                return ComparisonsKt.compareValues(longValue, (n2 != null) ? n2 : 0L);
            }
            // Same comparison as mode 1. sortApps passes storage sizes here and last-used times to
            // mode 1.
            case 0: {
                final String packName2 = ((AppInfo)o).packName;
                final Map map2 = (Map)this.extra;
                final Long n3 = (Long)map2.get(packName2);
                final long n4 = (n3 != null) ? n3 : 0L;
                final Long n5 = (Long)map2.get(((AppInfo)o2).packName);
                return ComparisonsKt.compareValues(n4, (n5 != null) ? n5 : 0L);
            }
        }
    }
}
