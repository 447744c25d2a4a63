package src.schimi.temperatureguard;

import android.preference.Preference;

final class NotificationClickListener implements Preference.OnPreferenceClickListener {

    final TemperatureIconPreferencesAct activity;

    NotificationClickListener(TemperatureIconPreferencesAct activity) {
        this.activity = activity;
    }

    public final boolean onPreferenceClick(Preference preference) {
        // Opens a new dialog on each click. The choice is stored in its onChoiceSelected, not here.
        new NotificationTypeSelectionListener(activity).show(activity);
        return true;
    }
}
