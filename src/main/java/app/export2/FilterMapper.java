/*
 * Turns one field of an ExportableApp into an export value, with the field fixed once by the index
 * given at construction. Text and counts go through FieldValues helpers tagged with
 * AppField.FIELD, while booleans and lists are wrapped directly, using EmptyValue.INSTANCE when
 * the field is null or empty.
 */
package app.export2;

import app.ads2.FieldValues;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

// Maps an app to the export value of the field selected by index.
public final class FilterMapper implements Function1 {
    public final int index;

    public FilterMapper(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        // Indexes 0 to 7 each pick one field; any other index, negatives included, falls to
        // default and reads permissions.
        switch (this.index) {
            case 0:
                // The cast throws ClassCastException for any argument that is not an
                // ExportableApp, and a null argument fails checkNotNullParameter in every branch.
                ExportableApp app = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(app, "it");
                return FieldValues.strValue(AppField.FIELD, app.installSource);
            case 1:
                ExportableApp app2 = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(app2, "it");
                Integer num = app2.uid;
                // The int uid is widened to Long, e.g. 10123 becomes 10123L; a null uid passes
                // null on to numValue.
                return FieldValues.numValue(AppField.FIELD, num != null ? Long.valueOf(num.intValue()) : null);
            case 2:
                ExportableApp app3 = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(app3, "it");
                List list = app3.flags;
                // The list is wrapped as is rather than copied, so later changes to it show
                // through the ItemsValue.
                return list.isEmpty() ? EmptyValue.INSTANCE : new ItemsValue(list);
            case 3:
                ExportableApp app4 = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(app4, "it");
                Boolean bool = app4.enabled;
                // A null enabled yields EmptyValue rather than a false BoolValue, so an unknown
                // state stays distinct from a disabled one.
                return bool == null ? EmptyValue.INSTANCE : new BoolValue(bool.booleanValue());
            case 4:
                ExportableApp app5 = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(app5, "it");
                Integer num2 = app5.activitiesCount;
                return FieldValues.numValue(AppField.FIELD, num2 != null ? Long.valueOf(num2.intValue()) : null);
            case 5:
                ExportableApp app6 = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(app6, "it");
                Integer num3 = app6.servicesCount;
                return FieldValues.numValue(AppField.FIELD, num3 != null ? Long.valueOf(num3.intValue()) : null);
            case 6:
                ExportableApp app7 = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(app7, "it");
                Integer num4 = app7.receiversCount;
                return FieldValues.numValue(AppField.FIELD, num4 != null ? Long.valueOf(num4.intValue()) : null);
            case 7:
                ExportableApp app8 = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(app8, "it");
                Boolean bool2 = app8.isSplit;
                return bool2 == null ? EmptyValue.INSTANCE : new BoolValue(bool2.booleanValue());
            default:
                ExportableApp app9 = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(app9, "it");
                List list2 = app9.permissions;
                return list2.isEmpty() ? EmptyValue.INSTANCE : new ItemsValue(list2);
        }
    }
}
