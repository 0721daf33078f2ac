/*
 * A closed set of component kinds, each carrying the string resource of its group title.
 */
package app.components.model;

import com.teldavo.appinspector.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Kind of an app component. The declaration order is the order of the groups on the components
 * screen and the first sort key of the list.
 */
public enum ComponentType {
    ACTIVITY(R.string.component_type_activities),
    SERVICE(R.string.component_type_services),
    RECEIVER(R.string.component_type_receivers),
    PROVIDER(R.string.component_type_providers);

    /**
     * Lists the constants in declaration order, ACTIVITY first and PROVIDER last.
     */
    public static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    /** Title of the group header. */
    public final int labelRes;

    /**
     * Each constant fixes its label resource once, at class load.
     */
    ComponentType(int labelRes) {
        this.labelRes = labelRes;
    }
}
