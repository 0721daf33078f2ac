/*
 * Keeps a quality text view and a fragment's quality value in step with a seek bar, and logs the
 * final value when the user lets go.
 */
package com.teldavo.appinspector.ui.appdetail;

import android.widget.SeekBar;
import android.widget.TextView;

import app.base.FragmentContext;

import utils.MessageUtils;

/**
 *
 * 处理进度条的回调方法OnSeekBarChangeListener
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView qualityText;
    public final FragmentContext fragment;

    // 当进度发生变化时
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 设置质量视图展示的选中质量
        qualityText.setText(String.valueOf(progress));
        // 管理保存图标对话框中的质量值
        fragment.quality = progress;
    }

    // 当开始进度跟踪触控时，不做任何事
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    // 当停止进度跟踪时，打印选中的质量
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Integer progress;
        // A null seek bar logs "Quality: null" instead of throwing; otherwise the current progress
        // is logged, for example "Quality: 80".
        if (seekBar == null) {
            progress = null;
        } else {
            progress = seekBar.getProgress();
        }
        MessageUtils.logMessage("Quality: " + progress);
    }

    public SeekBarListener(TextView qualityText, FragmentContext fragment) {
        this.qualityText = qualityText;
        this.fragment = fragment;
    }
}
