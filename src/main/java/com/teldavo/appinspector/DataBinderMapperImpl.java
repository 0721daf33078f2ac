/*
 * Turns a layout id and an inflated root view into the matching generated ViewDataBinding.
 * INTERNAL_LAYOUT_ID_LOOKUP translates the layout id into a case number. getDataBinder then checks
 * that the root's tag names the expected layout variant, collects the child views with
 * mapBindings, and builds the binding. It clears the tags it no longer needs and attaches the
 * binding to the root under R.id.dataBinding. Finally it seeds the dirty flags and requests the
 * first rebind. collectDependencies adds the library's base adapters mapper alongside this one.
 */
package com.teldavo.appinspector;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import ui.binding.AppInfoItemBindingImpl;
import ui.binding.TextItemBindingImpl;
import ui.binding.DetailBindingImpl;
import ui.binding.ListFragmentBindingImpl;
import ui.binding.MainBottomNavBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each layout id to a case number from 1 to 5 in getDataBinder; an id not present reads as 0.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    public DataBinderMapperImpl() {
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List collectDependencies() {
        // Capacity 1 for the single dependency added.
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so an unknown layout reaches the <= 0
        // check and yields null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag names the inflated layout variant, and every case below compares against it, so
        // an untagged view cannot be identified.
        if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                Object tag = view.getTag();
                if ("layout/activity_main_0".equals(tag)) {
                    // Six slots, one per index 0 to 5 used by the constructor call below.
                    Object[] bindings = new Object[6];
                    ViewDataBinding.mapBindings(view, bindings, MainBottomNavBindingImpl.VIEW_IDS, true);
                    MainBottomNavBindingImpl binding = new MainBottomNavBindingImpl(view, (AdView) bindings[5], (BottomNavigationView) bindings[3], (ConstraintLayout) bindings[0], (Toolbar) bindings[1]);
                    // While the binding is set up every dirty bit is on; -1L has all 64 bits set.
                    binding.dirtyFlags = -1L;
                    binding.container.setTag((Object) null);
                    view.setTag(R.id.dataBinding, binding);
                    // The flag write is done under the binding's own lock, and requestRebind comes
                    // after it.
                    synchronized (binding) {
                        binding.dirtyFlags = 1L;
                    }
                    binding.requestRebind();
                    return binding;
                }
                // A tag of the wrong layout is an error rather than a null, so a layout whose tag
                // does not match fails loudly.
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case 2:
                Object tag2 = view.getTag();
                if ("layout/app_item_0".equals(tag2)) {
                    // This binding is built straight from the view, with no bindings array here.
                    return new AppInfoItemBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for app_item is invalid. Received: " + tag2);
            case 3:
                Object tag3 = view.getTag();
                if ("layout/fragment_about_0".equals(tag3)) {
                    Object[] bindings2 = new Object[5];
                    ViewDataBinding.mapBindings(view, bindings2, TextItemBindingImpl.VIEW_IDS, true);
                    TextItemBindingImpl binding2 = new TextItemBindingImpl(view, (TextView) bindings2[1], (TextView) bindings2[2], (AppCompatImageView) bindings2[3], (TextView) bindings2[4]);
                    binding2.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings2[0]).setTag((Object) null);
                    view.setTag(R.id.dataBinding, binding2);
                    synchronized (binding2) {
                        binding2.dirtyFlags = 1L;
                    }
                    binding2.requestRebind();
                    return binding2;
                }
                throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag3);
            case 4:
                Object tag4 = view.getTag();
                if ("layout/fragment_app_detail_0".equals(tag4)) {
                    // 51 slots for indexes 0 to 50; the constructor arguments pick them out of
                    // order.
                    Object[] bindings3 = new Object[51];
                    ViewDataBinding.mapBindings(view, bindings3, DetailBindingImpl.VIEW_IDS, true);
                    DetailBindingImpl binding3 = new DetailBindingImpl(view, (TextView) bindings3[50], (TextView) bindings3[32], (LinearLayout) bindings3[31], (TextView) bindings3[44], (LinearLayout) bindings3[43], (CoordinatorLayout) bindings3[0], (TextView) bindings3[9], (LinearLayout) bindings3[25], (TextView) bindings3[7], (LinearLayout) bindings3[23], (TextView) bindings3[42], (LinearLayout) bindings3[41], (AppCompatImageView) bindings3[1], (LinearLayout) bindings3[13], (LinearLayout) bindings3[12], (TextView) bindings3[36], (LinearLayout) bindings3[35], (TextView) bindings3[2], (LinearLayout) bindings3[15], (TextView) bindings3[34], (LinearLayout) bindings3[33], (TextView) bindings3[30], (LinearLayout) bindings3[29], (TextView) bindings3[8], (LinearLayout) bindings3[24], (TextView) bindings3[3], (LinearLayout) bindings3[17], (TextView) bindings3[49], (LinearLayout) bindings3[47], (TextView) bindings3[48], (TextView) bindings3[38], (LinearLayout) bindings3[37], (TextView) bindings3[10], (LinearLayout) bindings3[26], (TextView) bindings3[46], (LinearLayout) bindings3[45], (TextView) bindings3[28], (LinearLayout) bindings3[27], (TextView) bindings3[6], (LinearLayout) bindings3[22], (TextView) bindings3[40], (LinearLayout) bindings3[39], (TextView) bindings3[5], (LinearLayout) bindings3[21], (TextView) bindings3[4], (LinearLayout) bindings3[19]);
                    binding3.dirtyFlags = -1L;
                    // These eleven views are cleared one by one once the binding has its
                    // references.
                    binding3.coordinatorRoot.setTag((Object) null);
                    binding3.secondValueText.setTag((Object) null);
                    binding3.packNameText.setTag((Object) null);
                    binding3.logoImage.setTag((Object) null);
                    binding3.permissionsText.setTag((Object) null);
                    binding3.longValueText.setTag((Object) null);
                    binding3.targetSdkText.setTag((Object) null);
                    binding3.timestampText.setTag((Object) null);
                    binding3.countText.setTag((Object) null);
                    binding3.versionText.setTag((Object) null);
                    binding3.firstValueText.setTag((Object) null);
                    view.setTag(R.id.dataBinding, binding3);
                    synchronized (binding3) {
                        // This layout and fragment_app_list start from 4L, while activity_main and
                        // fragment_about start from 1L.
                        binding3.dirtyFlags = 4L;
                    }
                    binding3.requestRebind();
                    return binding3;
                }
                throw new IllegalArgumentException("The tag for fragment_app_detail is invalid. Received: " + tag4);
            case 5:
                Object tag5 = view.getTag();
                if ("layout/fragment_app_list_0".equals(tag5)) {
                    Object[] bindings4 = new Object[8];
                    ViewDataBinding.mapBindings(view, bindings4, ListFragmentBindingImpl.VIEW_IDS, true);
                    ListFragmentBindingImpl binding4 = new ListFragmentBindingImpl(view, (RecyclerView) bindings4[1], (CoordinatorLayout) bindings4[0], (TextView) bindings4[6], (LinearLayout) bindings4[4], (FloatingActionButton) bindings4[7], (TextView) bindings4[5], (SwipeRefreshLayout) bindings4[3]);
                    binding4.dirtyFlags = -1L;
                    // Only these two views carry tags to clear here.
                    binding4.recyclerView.setTag((Object) null);
                    binding4.rootLayout.setTag((Object) null);
                    view.setTag(R.id.dataBinding, binding4);
                    synchronized (binding4) {
                        binding4.dirtyFlags = 4L;
                    }
                    binding4.requestRebind();
                    return binding4;
                }
                throw new IllegalArgumentException("The tag for fragment_app_list is invalid. Received: " + tag5);
            default:
                // The lookup holds only 1 to 5, and 0 already returned above, so this returns null
                // for any other value.
                return null;
        }
    }

    static {
        // The capacity matches the five entries. A new layout needs both an entry here and a case
        // in getDataBinder.
        SparseIntArray sparseArray = new SparseIntArray(5);
        // The field is assigned before the puts, so the fill below writes into the published
        // array.
        INTERNAL_LAYOUT_ID_LOOKUP = sparseArray;
        // Each layout resource id maps to the case number of its branch in getDataBinder, 1 to 5
        // in this order.
        sparseArray.put(R.layout.activity_main, 1);
        sparseArray.put(R.layout.app_item, 2);
        sparseArray.put(R.layout.fragment_about, 3);
        sparseArray.put(R.layout.fragment_app_detail, 4);
        sparseArray.put(R.layout.fragment_app_list, 5);
    }
}
