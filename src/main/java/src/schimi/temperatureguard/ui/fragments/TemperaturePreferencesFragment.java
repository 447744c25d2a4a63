/*
 * Fragment for the widget preferences screen that links a live text preview to a size seek bar.
 * When its view is created, it fills the preview with the current temperature text and loads the
 * saved widget size into the bar. It then attaches a TemperatureSeekBarListener, which saves each
 * new size and refreshes the widgets, and a ResetClickListener, which sets the bar back to 22.
 */
package src.schimi.temperatureguard.ui.fragments;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import src.schimi.basicslidingmenuapp.ui.base.SlidingMenuFragment;
import src.schimi.temperatureguard.IdRes;
import src.schimi.temperatureguard.LayoutRes;
import src.schimi.temperatureguard.TemperaturePreferencesActivity;
import src.schimi.temperatureguard.data.TemperatureUtils;

public final class TemperaturePreferencesFragment extends
        SlidingMenuFragment {

    @Override
    public final int getLayoutId() {
        return LayoutRes.widget_preferences_fragment;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(LayoutRes.widget_preferences_menu, menu);
    }

    @Override
    public final void onViewCreated(View rootView) {
        TextView widgetPreview = (TextView) rootView
                .findViewById(IdRes.widget_preview);
        Button resetButton = (Button) rootView
                .findViewById(IdRes.reset_button);
        SeekBar sizeSB = (SeekBar) rootView
                .findViewById(IdRes.size_seekbar);
        widgetPreview.setText(TemperatureUtils
                .getTemperatureText(getActivity()));
        // This runs before the listener is attached, so loading the stored size is neither written
        // back nor pushed to the widgets.
        sizeSB.setProgress(TemperaturePreferencesActivity
                .getWidgetSize(getActivity()));
        sizeSB.setOnSeekBarChangeListener(new TemperatureSeekBarListener(
                this, widgetPreview, resetButton));
        resetButton.setOnClickListener(new ResetClickListener(this,
                sizeSB));
    }
}
