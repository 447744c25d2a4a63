/*
 * String resource ids for the temperature screens, each copied from the R.string entry with the
 * same name in the premium app's R class. The fields are sorted alphabetically by name, not
 * grouped by screen, so a new field goes at its alphabetical place.
 */
package src.schimi.temperatureguard;

import src.schimi.temperatureguardpremium.R;

public final class ResourceIds
{
  /**
   * day and days, and hour and hours, are separate plain strings rather than one plurals resource,
   * so the caller must pick the singular or the plural form itself.
   */
  public static final int day = R.string.day;
  public static final int days = R.string.days;
  public static final int emptyTemperatureMessage = R.string.emptyTemperatureMessage;
  public static final int hour = R.string.hour;
  public static final int hours = R.string.hours;
  public static final int infoText = R.string.infoText;
  public static final int launch_activity_class = R.string.launch_activity_class;
  public static final int liveTitlePrefix = R.string.liveTitlePrefix;
  /**
   * The menu* strings are kept in alphabetical order here, which says nothing about their order in
   * the drawer.
   */
  public static final int menuAgenda = R.string.menuAgenda;
  public static final int menuApps = R.string.menuApps;
  public static final int menuHelp = R.string.menuHelp;
  public static final int menuHistoryDiagram = R.string.menuHistoryDiagram;
  public static final int menuInfo = R.string.menuInfo;
  public static final int menuLiveDiagram = R.string.menuLiveDiagram;
  public static final int menuPremium = R.string.menuPremium;
  public static final int menuSettings = R.string.menuSettings;
  public static final int menuStatus = R.string.menuStatus;
  public static final int notificationSummary = R.string.notificationSummary;
  public static final int notificationTitle = R.string.notificationTitle;
  public static final int notificationTypeAlways = R.string.notificationTypeAlways;
  public static final int notificationTypeCharging = R.string.notificationTypeCharging;
  public static final int notificationTypeFirst = R.string.notificationTypeFirst;
  public static final int notificationTypeOff = R.string.notificationTypeOff;
  public static final int notificationTypeSecond = R.string.notificationTypeSecond;
  public static final int notificationTypeThird = R.string.notificationTypeThird;
  public static final int notificationTypeTitle = R.string.notificationTypeTitle;
  /**
   * TimePeriod binds its four constants to these four period strings, one each.
   */
  public static final int periodLast48Hours = R.string.periodLast48Hours;
  public static final int periodLastMonth = R.string.periodLastMonth;
  public static final int periodThisWeek = R.string.periodThisWeek;
  public static final int periodToday = R.string.periodToday;
  public static final int reflectionDefaultActivity = R.string.reflectionDefaultActivity;
  public static final int statusBarDescription = R.string.statusBarDescription;
  public static final int temperatureWarningActivatedTitle = R.string.temperatureWarningActivatedTitle;
  public static final int temperatureWarningDesc = R.string.temperatureWarningDesc;
  public static final int themeSummary = R.string.themeSummary;
  /**
   * StringResIds also exposes R.string.themeTitle, so both constants name the same resource.
   */
  public static final int themeTitle = R.string.themeTitle;
  public static final int warningTemperatureTitle = R.string.warningTemperatureTitle;
}
