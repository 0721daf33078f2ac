/*
 * Compares two objects with a rule chosen by a case number. Views are ordered by a float value,
 * descending; c6_2 values by p(); ordered entries by order, ascending; and prefetch tasks by a
 * chain of keys. Each case casts both arguments to its own type, so arguments of another type
 * throw ClassCastException.
 */
import R.H_2;
import R.U_2;

import ads_mobile_sdk.c6_2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import java.util.WeakHashMap;

import app.recycler.OrderedEntry;
import app.recycler.PrefetchTask;
            case 0: {
                WeakHashMap viewMap = U_2.a;
                // Both values come from H_2.m. For 4.0 against 2.0 the result is -1, so the first
                // view sorts first.
                float depth = H_2.m((View) first);
                float otherDepth = H_2.m((View) second);
                // Higher values first; incomparable values count as equal
                if (depth > otherDepth) {
                    return -1;
                }
                if (depth < otherDepth) {
                    return 1;
                }
                return 0;
            }
            case 20:
                return ComparisonUtils.compareValues(((c6_2) first).p(), ((c6_2) second).p());
            case 28:
                // Ascending; the subtraction keeps the sign only while the two orders differ by
                // less than 2^31.
                return ((OrderedEntry) first).order - ((OrderedEntry) second).order;
            // Order: tasks with a RecyclerView first, then urgent ones, then higher speed, then
            // smaller distance.
            default: {
                PrefetchTask task = (PrefetchTask) first;
                PrefetchTask otherTask = (PrefetchTask) second;
                RecyclerView recyclerView = task.recyclerView;
                if ((recyclerView == null) != (otherTask.recyclerView == null)) {
                    // Tasks without a RecyclerView go last
                    if (recyclerView != null) {
                        return -1;
                    }
                    return 1;
                }
                boolean urgent = task.urgent;
                if (urgent != otherTask.urgent) {
                    if (urgent) {
                        return -1;
                    }
                    return 1;
                }
                // Reversed operands, so the higher speed sorts first.
                int difference = otherTask.speed - task.speed;
                if (difference != 0) {
                    return difference;
                }
                // Distance sorts ascending: distances 10 and 4 give 6, which puts the nearer task
                // first.
                difference = task.distance - otherTask.distance;
                if (difference != 0) {
                    return difference;
                }
                // Tasks that are equal on all four keys compare as 0.
                return 0;
            }
