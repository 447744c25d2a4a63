/*
 * Main screen, built on the sliding menu base. On creation it applies the saved theme, matches the
 * status icon to the notification type and charging state, and schedules the alarm. Menu taps go
 * to the drawer toggle first, and the settings item opens TemperaturePreferencesActivity.
 */
package src.schimi.temperatureguard;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import src.schimi.basicslidingmenuapp.BasicSlidingMenuApp;
import src.schimi.basicslidingmenuapp.ui.ThemeSettings;
import src.schimi.basicslidingmenuapp.ui.base.SlidingListViewAdapter;
import src.schimi.temperatureguard.checker.AlarmScheduler;
import src.schimi.temperatureguard.checker.TempAlarmService;
import src.schimi.temperatureguard.ui.fragments.TempGuardMenuAdapter;
import src.schimi.temperatureguard.data.TemperatureUtils;

public class TempGuardActivity extends BasicSlidingMenuApp {

    String logTag = TempGuardActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate, so the base class builds its views with it.
        setTheme(ThemeSettings.getThemeId(getApplicationContext()));

        super.onCreate(savedInstanceState);

        // Type 0 always shows the icon. Type 1 shows it while charging and removes it otherwise.
        // Type 2 and any other stored value are left untouched here.
        if (TemperatureIconPreferencesAct.isNotificationTypeFirst(getApplicationContext()))
            TempAlarmService.updateIconFromBattery(getApplicationContext());

        if (TemperatureIconPreferencesAct.isNotificationTypeSecond(getApplicationContext())
            && TemperatureUtils.isCharging(getApplicationContext()))
            TempAlarmService.updateIconFromBattery(getApplicationContext());

        if (TemperatureIconPreferencesAct.isNotificationTypeSecond(getApplicationContext())
            && !TemperatureUtils.isCharging(getApplicationContext()))
            TempAlarmService.cancelIconNotification(getApplicationContext());

        // Runs on every creation of this screen, so each opening of the app re-arms the alarm.
        AlarmScheduler.scheduleAlarm(this);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        boolean handled = true;

        int itemId = menuItem.getItemId();
        // The drawer toggle gets the first chance at the tap. If it consumes it, handled stays
        // true and nothing else runs.
        if (drawerToggle.onOptionsItemSelected(menuItem)) {
            // handled by the sliding menu toggle
        }
        else if (itemId == IdRes.settingsItem) {
            Intent prefIntent = new Intent(this, TemperaturePreferencesActivity.class);
            startActivity(prefIntent);
        }
        else
            handled = super.onOptionsItemSelected(menuItem);

        return handled;

    }

    @Override
    public final SlidingListViewAdapter createAdapter() {
        return new TempGuardMenuAdapter(getApplicationContext(), this);
    }

}
