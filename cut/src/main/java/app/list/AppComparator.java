/*
 * Ranks objects for sorting. In its default mode it treats both objects as buttons of one toggle
 * group, so sorted lists keep the group's layout order among buttons that tie on both flags.
 */
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
 * extra. Every other mode orders MaterialButtons inside the MaterialButtonToggleGroup held in
            default: {
                // Both casts throw ClassCastException unless each argument is a MaterialButton.
                final MaterialButton materialButton = (MaterialButton)o;
                final MaterialButton materialButton2 = (MaterialButton)o2;
                // Buttons compare by o, then by pressed state, then by position in the group.
                // false sorts before true.
                final int compareTo = Boolean.valueOf(materialButton.o).compareTo(materialButton2.o);
                int compareTo2;
                // compareTo2 carries the first non-zero result out, so a later key is read only on
                // a tie. For example, buttons with equal o where only the second is pressed give
                // -1.
                if ((compareTo2 = compareTo) == 0) {
                    final int compareTo3 = Boolean.valueOf(materialButton.isPressed()).compareTo(materialButton2.isPressed());
                    compareTo2 = compareTo3;
                    if (compareTo3 == 0) {
                        // indexOfChild gives -1 for a button outside the group, so such a button
                        // sorts before every member.
                        final MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup)this.extra;
                        return Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(materialButtonToggleGroup.indexOfChild(materialButton2));
                    }
                }
                return compareTo2;
            }
