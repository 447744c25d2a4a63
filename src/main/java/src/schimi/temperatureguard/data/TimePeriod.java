/*
 * Gives each history period a display string through ResourceIds and a query from TempDataStorage.
 * getQuery chooses the query by comparing this against the constants.
 */
package src.schimi.temperatureguard.data;

import android.content.Context;

import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;
import src.schimi.temperatureguard.ResourceIds;

/**
 * The periods of the history diagram, in spinner order.
 */
public enum TimePeriod {
    TODAY(ResourceIds.periodToday),
    LAST_48_HOURS(ResourceIds.periodLast48Hours),
    THIS_WEEK(ResourceIds.periodThisWeek),
    LAST_MONTH(ResourceIds.periodLastMonth);

    private final int nameId;

    TimePeriod(int nameId) {
        this.nameId = nameId;
    }

    public String getDisplayName(Context context) {
        return ThemeUtils.getString(context, nameId);
    }

    public String getQuery() {
        // A constant that matches none of the first three branches gets lastMonthQuery, so a new
        // constant added without its own branch would silently use the monthly query.
        return this == TODAY ? TempDataStorage.todayQuery()
                : this == LAST_48_HOURS ? TempDataStorage.last48HoursQuery()
                : this == THIS_WEEK ? TempDataStorage.thisWeekQuery() : TempDataStorage.lastMonthQuery();
    }
}
