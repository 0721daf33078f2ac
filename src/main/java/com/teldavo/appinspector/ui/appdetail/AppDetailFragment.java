/*
 * Shows the details of the app passed in through Navigation arguments and offers menu actions on
 * it. onCreateView reads the selected AppInfo and gets or creates an AppDetailViewModel in the
 * fragment's ViewModelStore. It then binds the model to the layout, records whether the app counts
 * as installed and registers four observers tied to the view lifecycle. The options menu opens the
 * system settings page, hands an ExtractApkCoroutine to the view model's scope, or opens a dialog
 * for saving the icon. That dialog's spinners and seek bar write the chosen resolution, format and
 * quality into this fragment's public fields, and its save listener is given this fragment and the
 * dialog.
 */
package com.teldavo.appinspector.ui.appdetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider.KeyedFactory;
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavArgsLazy;

import com.teldavo.appinspector.R;
import com.teldavo.appinspector.domain.AppInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import bindings.AppDetailBinding;

import callbacks.DialogCallbacks;

import appdetail.AppDetailFragmentArgs;
import appdetail.AppDetailObserver;
import appdetail.AppDetailViewModel;
import appdetail.AppDetailViewModelFactory;
import appdetail.CancelButtonClickListener;
import appdetail.ExtractApkCoroutine;
import appdetail.SaveButtonClickListener;

import utils.MessageUtils;

/**
 * A fragment representing a selected App's details.
 *
 *
 * 显示一个用户选择的应用的详细信息
 */
public final class AppDetailFragment extends Fragment implements AdapterView.OnItemSelectedListener, DialogCallbacks {

    // 默认索引
    public static final int DEFAULT_INDEX = 0;

    // 选中的应用信息
    public AppInfo appInfo;

    // APP详情视图绑定
    public AppDetailBinding binding;

    // 选中分辨率
    public String selectedResolution = "512x512";

    // 选中图片格式为一个比特图
    public Bitmap.CompressFormat selectedFormat = Bitmap.CompressFormat.PNG;

    // 选中质量
    public int selectedQuality = 100;

    // 图标质量布局，LinearLayout内部多个View
    public LinearLayout iconQualityLayout;

    // ViewModel变量
    public AppDetailViewModel viewModel;

    // Navigation JetPack组件，args属性为其参数
    public final NavArgsLazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(AppDetailFragmentArgs.class),
            new FragmentArgumentsProvider(this));

    /**
     * This function creates the view and initializes the ViewModel.
     *
     * 视图绑定动作执行方法
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_detail, container, false);
        // args resolves lazily through FragmentArgumentsProvider, so this first read throws
        // IllegalStateException if the fragment was created without an arguments Bundle.
        AppInfo app = ((AppDetailFragmentArgs) args.getValue()).getSelectedApp();
        Intrinsics.checkNotNullExpressionValue(app, "args.selectedApp");
        // The app is kept in a field so the settings menu action can build its package URI; that
        // action throws if the field was never set.
        appInfo = app;

        // 绑定开始时，所有绑定表达的生命周期属于这个Fragment的生命周期
        ViewDataBinding viewDataBinding = binding;
        Intrinsics.checkNotNull(viewDataBinding);
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        viewDataBinding.setLifecycleOwner(this);

        // 初始化ViewModel，进行数据绑定
        AppDetailViewModelFactory factory = new AppDetailViewModelFactory();
        // 获取ViewModelStore
        ViewModelStore store = getViewModelStore();
        // A null canonical name means a local or anonymous class, which cannot form a key, so the
        // method throws before it touches the store.
        String canonicalName = AppDetailViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            // 通过ViewModel类名构建AppDetailViewModel的key，用于管理
            Class<AppDetailViewModel> modelClass = AppDetailViewModel.class;
            // With the class imported here, the key becomes
            // "androidx.lifecycle.ViewModelProvider.DefaultKey:appdetail.AppDetailViewModel", so
            // the store keeps at most one entry under it.
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            // 先从ViewModelStore中查找已有的model
            ViewModel viewModel = store.mMap.get(key);
            // 如果正好获取了相应类型的viewModel
            if (modelClass.isInstance(viewModel)) {
                // 如果factory是OnRequeryFactory的实例
                if ((Object) factory instanceof OnRequeryFactory) {
                    ((OnRequeryFactory) (Object) factory).onRequery(viewModel);
                }
            } else {
                // 如果factory是KeyedFactory的实例
                viewModel = ((Object) factory instanceof KeyedFactory) ? ((KeyedFactory) (Object) factory).create(key, AppDetailViewModel.class) :
                        // 如果不是就会用factory提供的创建对象
                        factory.create(AppDetailViewModel.class);
                // 替换掉的旧model需要被清理
                ViewModel oldViewModel = store.mMap.put(key, viewModel);
                // put returns the previous entry under the key. This branch runs only when that
                // entry was missing or of another type, and a non-null old object is cleared so it
                // releases what it holds.
                if (oldViewModel != null) {
                    oldViewModel.onCleared();
                }
            }
            // When the view is recreated while the store survives, the first branch returns the
            // same model, so its LiveData values are kept instead of being rebuilt.
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026ailViewModel::class.java)");
            // 这里获取ViewModel成功，把它赋值给viewModel
            this.viewModel = (AppDetailViewModel) viewModel;
            AppDetailBinding viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            AppDetailViewModel viewModel2Model = this.viewModel;
            if (viewModel2Model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Gives the layout's binding expressions access to the view model's data.
            viewBinding.setViewModel(viewModel2Model);
            // On API levels below 24 the icon download button is hidden.
            if (Build.VERSION.SDK_INT < 24) {
                AppDetailBinding binding2 = this.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.iconDownloadButton.setVisibility(View.GONE);
            }
            // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
            // this fragment.
            setHasOptionsMenu(true);
            AppDetailViewModel viewModel2 = this.viewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            AppInfo selectedApp = ((AppDetailFragmentArgs) args.getValue()).getSelectedApp();
            Intrinsics.checkNotNullExpressionValue(selectedApp, "args.selectedApp");
            // An empty package name is treated as not installed: TRUE is passed to appNotInstalled
            // and appInfo is left alone. Otherwise FALSE is passed and the selected app is handed
            // to appInfo.
            if (selectedApp.packageName.length() == 0) {
                viewModel2.appNotInstalled.j(Boolean.TRUE);
            } else {
                viewModel2.appNotInstalled.j(Boolean.FALSE);
                viewModel2.appInfo.j(selectedApp);
            }
            AppDetailViewModel viewModel3 = this.viewModel;
            if (viewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Each observer is bound to the view lifecycle owner, not the fragment, so it is
            // removed when the view is destroyed and a recreated view does not pile up duplicates.
            // The indices 0 to 3 follow the registration order and are all that distinguish the
            // four AppDetailObserver instances.
            viewModel3.appInfo.observe(getViewLifecycleOwner(), new AppDetailObserver(this, 0));
            AppDetailViewModel viewModel4 = this.viewModel;
            if (viewModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel4.apkPath.observe(getViewLifecycleOwner(), new AppDetailObserver(this, 1));
            AppDetailViewModel viewModel5 = this.viewModel;
            if (viewModel5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel5.toastMessage.observe(getViewLifecycleOwner(), new AppDetailObserver(this, 2));
            AppDetailViewModel viewModel6 = this.viewModel;
            if (viewModel6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel6.appNotInstalled.observe(getViewLifecycleOwner(), new AppDetailObserver(this, 3));
            AppDetailViewModel viewModel7 = this.viewModel;
            if (viewModel7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // 如果应用没有安装
            if (Intrinsics.areEqual(viewModel7.appNotInstalled.getValue(), true)) {
                AppDetailBinding binding3 = this.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.appContent.setVisibility(View.GONE);
                AppDetailBinding binding4 = this.binding;
                Intrinsics.checkNotNull(binding4);
                binding4.notInstalledMessage.setVisibility(View.VISIBLE);
            }

            // 返回绑定的根视图
            ViewDataBinding rootBinding = this.binding;
            Intrinsics.checkNotNull(rootBinding);
            View root = rootBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }
    }

    // 销毁绑定的视图
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding holds the view tree, so it is dropped with the view while the fragment may
        // live on in the back stack. Any later access fails on its null check.
        binding = null;
    }

    // 设置选中item菜单
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Every branch, and any unmatched item id, ends at return true, so this fragment reports
        // every menu item as handled.
        switch (item.getItemId()) {
            // 如果选中home，则返回上一个Fragment
            case android.R.id.home:
                FragmentActivity activity = getActivity();
                // When the fragment is detached there is no activity, and home does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                    break;
                } else {
                    break;
                }
            // 展示App Settings
            case R.id.app_settings:
                AppDetailViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // 应用已安装时打开系统的应用详情设置
                    if (Intrinsics.areEqual(viewModel.appNotInstalled.getValue(), false)) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        AppInfo info = appInfo;
                        if (info != null) {
                            // The settings screen is addressed by a package URI; for example,
                            // package name com.example.app gives "package:com.example.app".
                            intent.setData(Uri.parse("package:" + info.packageName));
                            startActivity(intent);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                            throw null;
                        }
                    } else {
                        FragmentActivity fragmentActivity_1 = requireActivity();
                        String message = getResources().getString(R.string.no_app_found_short);
                        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.no_app_found_short)");
                        MessageUtils.showSnackbar(fragmentActivity_1, R.id.coordinadorLayoutDetail, message);
                        break;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case R.id.extract_apk:
                FragmentActivity fragmentActivity_2 = requireActivity();
                // The snackbar is shown before the coroutine object is handed over, so the message
                // appears no matter how long the later work takes.
                String message = requireActivity().getResources().getString(R.string.extracting_apk);
                Intrinsics.checkNotNullExpressionValue(message, "requireActivity().resour\u2026(R.string.extracting_apk)");
                MessageUtils.showSnackbar(fragmentActivity_2, R.id.coordinadorLayoutDetail, message);
                AppDetailViewModel viewModel_1 = this.viewModel;
                if (viewModel_1 != null) {
                    // requireContext throws IllegalStateException if the fragment is not attached,
                    // so the coroutine is never built without a context.
                    Context context = requireContext();
                    b.c_2.c(viewModel_1.viewModelScope, null, null, new ExtractApkCoroutine(viewModel_1, context, null), 3, null);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case R.id.save_icon:
                // selectedResolution and selectedFormat keep their values from any earlier dialog
                // until a spinner reports a selection, while selectedQuality is reset from the
                // seek bar each time.
                showIconDialog();
                break;
        }

        return true;
    }

    // 展示图标对话框
    public final void showIconDialog() {
        // A new Dialog with its own views is built on every call, so iconQualityLayout is
        // repointed at the latest dialog's layout.
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_download_icon);
        // 设置分辨率下拉框
        Spinner resolutionSpinner = (Spinner) dialog.findViewById(R.id.icon_resolution_spinner);
        Context context = dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "dialog.context");
        Intrinsics.checkNotNullExpressionValue(resolutionSpinner, "resolutionSpinner");
        // Choices come from the icon_resolutions string array, and the selected item's text is
        // stored as it is in selectedResolution.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.icon_resolutions, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        resolutionSpinner.setAdapter(adapter);
        // Both spinners share this fragment as listener, and onItemSelected tells them apart by
        // view id.
        resolutionSpinner.setOnItemSelectedListener(this);
        // 设置格式下拉框
        Spinner formatSpinner = (Spinner) dialog.findViewById(R.id.icon_format_spinner);
        Context context1 = dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "dialog.context");
        Intrinsics.checkNotNullExpressionValue(formatSpinner, "formatSpinner");
        ArrayAdapter<CharSequence> formatAdapter = ArrayAdapter.createFromResource(context1, R.array.icon_formats, android.R.layout.simple_spinner_item);
        formatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        formatSpinner.setAdapter(formatAdapter);
        formatSpinner.setOnItemSelectedListener(this);
        // 设置质量进度条
        SeekBar qualitySeekbar = (SeekBar)dialog.findViewById(R.id.icon_quality_seekbar);
        TextView qualityTextView = (TextView)dialog.findViewById(R.id.quality_progress_textview);
        // 将View控件中展示的质量值设置为seekBar当前的质量值
        qualityTextView.setText(String.valueOf(qualitySeekbar.getProgress()));
        /// 并将的该质量值管理起来
        selectedQuality = qualitySeekbar.getProgress();
        // 质量布局，仅在选中JPEG时可见
        View layout = dialog.findViewById(R.id.icon_quality_layout);
        Intrinsics.checkNotNullExpressionValue(layout, "dialog.findViewById(R.id.icon_quality_layout)");
        // Kept in a field so onItemSelected can show or hide it when the format changes. It must
        // be set before the format spinner reports a selection, otherwise that callback throws.
        iconQualityLayout = (LinearLayout) layout;
        // 监听质量进度变化
        qualitySeekbar.setOnSeekBarChangeListener(new SeekBarListener(qualityTextView, this));
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
        // Cancel only needs the dialog; save also gets this fragment, whose public fields hold the
        // selected resolution, format and quality.
        cancelButton.setOnClickListener(new CancelButtonClickListener(dialog));
        Button saveButton = (Button) dialog.findViewById(R.id.save_button);
        saveButton.setOnClickListener(new SaveButtonClickListener(this, dialog));
        dialog.show();
    }

    // 将菜单视图加入到menu中
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Adds the items from menu_detail, whose ids are the ones handled in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.menu_detail, menu);
    }


    // 设置每个菜单选中item
    @Override
    public void onItemSelected(AdapterView<?> parent, View selectedView, int pos, long id) {
        Object obj;
        String prefix;
        // 如果选中分辨率
        if ((parent != null && parent.getId() == R.id.icon_resolution_spinner)) {
            String resolution = parent.getSelectedItem().toString();
            obj = resolution;
            selectedResolution = resolution;
            prefix = "Resolution: ";
            // 选中Format
        } else if ((parent != null && parent.getId() == R.id.icon_format_spinner)) {
            // ArrayAdapter uses the position as the item id, so id 0 maps to PNG and 1 to JPEG,
            // which relies on that order in icon_formats. Any other id leaves selectedFormat
            // unchanged but still logs it.
            switch ((int) id) {
                case 0:
                    selectedFormat = Bitmap.CompressFormat.PNG;
                    // 这个只有在选中PNG时候，才设置为不可见
                    LinearLayout linearLayout = iconQualityLayout;
                    if (linearLayout != null) {
                        // Bitmap compression ignores the quality setting for PNG, so the quality
                        // controls are hidden.
                        linearLayout.setVisibility(View.GONE);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("iconQualityLayout");
                        throw null;
                    }
                case 1:
                    selectedFormat = Bitmap.CompressFormat.JPEG;
                    // JPEG时会把质量布局设置为可见
                    LinearLayout layout = iconQualityLayout;
                    if (layout != null) {
                        layout.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("iconQualityLayout");
                        throw null;
                    }
            }
            obj = selectedFormat;
            prefix = "Format: ";
        } else {
            return;
        }

        // Logs text such as "Resolution: 512x512" or "Format: JPEG", using the enum's name as its
        // text.
        MessageUtils.logMessage(prefix + obj);
    }

    // 不选中item，什么都不做
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
