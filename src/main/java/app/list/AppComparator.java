package app.list;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.teldavo.appinspector.domain.AppInfo;

import java.util.Comparator;
import java.util.Map;

import ordering.ComparisonUtils;

/**
 * Modes 0 and 1 order AppInfo entries by the Long stored under their packName in the map held in
 * extra. Every other mode orders MaterialButtons inside the MaterialButtonToggleGroup held in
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
            default: {
                final MaterialButton materialButton = (MaterialButton)o;
                final MaterialButton materialButton2 = (MaterialButton)o2;
                // Buttons compare by o, then by pressed state, then by position in the group.
                // false sorts before true.
                final int compareTo = Boolean.valueOf(materialButton.o).compareTo(materialButton2.o);
                int compareTo2;
                if ((compareTo2 = compareTo) == 0) {
                    final int compareTo3 = Boolean.valueOf(materialButton.isPressed()).compareTo(materialButton2.isPressed());
                    compareTo2 = compareTo3;
                    if (compareTo3 == 0) {
                        final MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup)this.extra;
                        return Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(materialButtonToggleGroup.indexOfChild(materialButton2));
                    }
                }
                return compareTo2;
            }
            case 1: {
                final String packName = ((AppInfo)o).packName;
                final Map map = (Map)this.extra;
                final Long n = (Long)map.get(packName);
                // A package missing from the map counts as 0.
                final long longValue = (n != null) ? n : 0L;
                final Long n2 = (Long)map.get(((AppInfo)o2).packName);
                return ComparisonUtils.compareValues(longValue, (n2 != null) ? n2 : 0L);
            }
            // Same comparison as mode 1. sortApps passes storage sizes here and last-used times to
            // mode 1.
            case 0: {
                final String packName2 = ((AppInfo)o).packName;
                final Map map2 = (Map)this.extra;
                final Long n3 = (Long)map2.get(packName2);
                final long n4 = (n3 != null) ? n3 : 0L;
                final Long n5 = (Long)map2.get(((AppInfo)o2).packName);
                return ComparisonUtils.compareValues(n4, (n5 != null) ? n5 : 0L);
            }
        }
    }
}
