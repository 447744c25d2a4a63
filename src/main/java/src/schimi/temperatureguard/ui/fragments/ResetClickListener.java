/*
 * Reset-button click handler: setting the size seek bar to 22 lets that bar's change listener save
 * the size and refresh the preview and widgets.
 */
package src.schimi.temperatureguard.ui.fragments;

import android.view.View;
import android.widget.SeekBar;

final class ResetClickListener implements View.OnClickListener {
    final TemperaturePreferencesFragment owner;
    final SeekBar seekBar;

    ResetClickListener(TemperaturePreferencesFragment temperaturePreferencesFragment,
            SeekBar sizeSB) {
        owner = temperaturePreferencesFragment;
        seekBar = sizeSB;
    }

    @Override
    public final void onClick(View v) {
        seekBar.setProgress(22);
    }
}
