/*
 * Builds the about screen from the fragment_about layout through data binding. It fills in the app
 * name and a version line, then wires the two buttons to one listener class that tells them apart
 * only by an index.
 */
package com.teldavo.appinspector.ui.about;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.teldavo.appinspector.R;

import kotlin.jvm.internal.Intrinsics;

import bindings.AboutBinding;

import about.AboutClickListener;

/**
 * A fragment representing info about the app.
 *
 *
 * 关于APP的fragment
 */
public final class AboutFragment extends Fragment {

    // 数据绑定
    public AboutBinding binding;

    // 默认索引
    public static final int DEFAULT_INDEX = 0;

    // 视图绑定动作执行方法
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated without attaching it to the container, because the fragment returns
        // the root and the container attaches it later.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            inf\u2026ontainer, false\n        )");
        binding = (AboutBinding) inflate;
        binding.appName.setText(getResources().getString(R.string.app_name));
        // The line joins the localized version label, one space and the fixed text 1.2.3.
        binding.version.setText(getResources().getString(R.string.version)+' '+"1.2.3");
        // Index 0 (DEFAULT_INDEX) marks the GitHub button and 1 marks the feedback button, so
        // these values must stay in step with AboutClickListener.
        binding.githubButton.setOnClickListener(new AboutClickListener(this, DEFAULT_INDEX));
        binding.feedbackButton.setOnClickListener(new AboutClickListener(this, 1));
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
}
