/*
 * Reacts to changes of the widget size seek bar, whether from a user drag or a setProgress call.
 * Each change resizes the preview text, stores the value as the widget size and tells the widgets
 * to update. It shows the reset button only when the size is not the default.
 */
package src.schimi.temperatureguard.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import src.schimi.temperatureguard.TemperaturePreferencesActivity;
import src.schimi.temperatureguard.checker.TempAlarmService;
import src.schimi.temperatureguard.data.TemperatureUtils;

final class TemperatureSeekBarListener implements
        SeekBar.OnSeekBarChangeListener {
    final TemperaturePreferencesFragment owner;
    final TextView textView;
    final Button button;

    TemperatureSeekBarListener(TemperaturePreferencesFragment temperaturePreferencesFragment,
            TextView textView, Button button) {
        owner = temperaturePreferencesFragment;
        this.textView = textView;
        this.button = button;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar arg0) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromuser) {
        // The raw progress value becomes the text size, so progress 30 gives setTextSize(30), in
        // scaled pixels.
        textView.setTextSize(progress);
        textView.setText(TemperatureUtils.getTemperatureText(owner
                .getActivity()));

        TemperaturePreferencesActivity.setWidgetSize(
                owner.getActivity(), progress);

        // This runs after the size is stored, so the widget refresh reads the new value.
        TempAlarmService.updateWidgets(owner.getActivity());
        // The reset button is only useful when the size differs from the default of 22
        if (progress == 22) {
            button.setVisibility(View.INVISIBLE);
        } else {
            button.setVisibility(View.VISIBLE);
        }
    }
}
