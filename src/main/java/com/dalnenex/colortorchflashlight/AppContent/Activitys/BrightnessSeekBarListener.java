/*
 * Seek bar listener that keeps brightness at 10 percent or above. On every change, whether from
 * the user or from code, it stores the value through AppSettingsManager and shows it as "N %" in
 * its own text view and in the Settings status text.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.widget.SeekBar;
import android.widget.TextView;

import com.dalnenex.colortorchflashlight.R;

class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Settings settings;
    final TextView valueText;

    BrightnessSeekBarListener(Settings settings, TextView textView) {
        this.settings = settings;
        this.valueText = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Values at or below 10 are clamped. For example, progress 4 snaps the bar to 10, stores
        // 10 and shows "10 %".
        if (progress <= 10) {
            // setProgress triggers this listener again with progress 10, which takes this branch
            // once more and repeats the same writes.
            seekBar.setProgress(10);
            AppSettingsManager.getInstance().putInt(this.settings.getString(R.string.valueof_brightness), 10, this.settings);
            this.valueText.setText("10 %");
            this.settings.statusText.setText(String.valueOf(10) + " %");
        } else {
            // Values 11 and up are stored and shown as given, for example 55 becomes "55 %".
            AppSettingsManager.getInstance().putInt(this.settings.getString(R.string.valueof_brightness), progress, this.settings);
            this.valueText.setText(progress + " %");
            this.settings.statusText.setText(String.valueOf(progress) + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
