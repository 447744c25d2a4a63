/*
 * Checks the apps page of TemperatureGuardPremium under each theme. For Dark and then Light, it
 * stores the theme, builds the activity and opens drawer item 6. It then checks the page count,
 * the counter text, the first icon and the counter after moving to page 3, and that tapping the
 * shown icon opens the store page of the matching app.
 */
package src.schimi.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import src.schimi.Phone;
import src.schimi.basicslidingmenuapp.ui.ThemeSettings;
import src.schimi.temperatureguardpremium.R;
import src.schimi.temperatureguardpremium.TemperatureGuardPremium;

@RunWith(RobolectricTestRunner.class)
public class AppsFragmentTest {

    @Before
    public void setUp() throws Exception {
        // reset clears the database connection that TempDataStorage keeps in a static field.
        // battery then sends the sticky broadcast for 38.5 degrees, unplugged.
        Phone.reset();
        Phone.battery(385, 0, 2);
    }

    @Test
    public void pagerShowsThemeIconsCountsPagesAndOpensStore() {
        String[] themes = {"Dark", "Light"};
        int[] firstIcons = {AppIcons.whereIsMyAppDark, AppIcons.whereIsMyAppLight};
        // Expected page counts, index-aligned with themes: 6 for Dark and 5 for Light.
        int[] sizes = {6, 5};
        for (int t = 0; t < 2; t++) {
            ThemeSettings.setThemeName(RuntimeEnvironment.getApplication(), themes[t]);
            ActivityController<TemperatureGuardPremium> controller =
                    Robolectric.buildActivity(TemperatureGuardPremium.class).setup();
            // Drawer position 6 must put an AppsFragment in contentFrame, or the cast below
            // throws; idleMainLooper runs the pending fragment change first.
            controller.get().selectItem(6);
            ShadowLooper.idleMainLooper();
            AppsFragment page = (AppsFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.contentFrame);
            TextView counter = (TextView) page.getView().findViewById(IdRes.counterId);
            ViewPager pager = (ViewPager) page.getView().findViewById(IdRes.pagerId);
            assertEquals(sizes[t], pager.getAdapter().getCount());
            // The counter is the 1-based page over the total, so index 0 of 6 reads "1/6".
            assertEquals("1/" + sizes[t], counter.getText().toString());
            assertEquals(firstIcons[t], page.apps.get(0).iconResId);

            pager.setCurrentItem(2);
            ShadowLooper.idleMainLooper();
            // Index 2 is the third page, so the counter reads "3/6" for Dark or "3/5" for Light.
            assertEquals("3/" + sizes[t], counter.getText().toString());

            // The pager's first child need not be the current page, so the app is found by the
            // icon's resource id rather than by position.
            ImageView icon = (ImageView) pager.getChildAt(0);
            int shown = shadowOf(icon.getDrawable()).getCreatedFromResId();
            int clicked = 0;
            for (AppEntry app : page.apps) {
                if (app.iconResId == shown) {
                    icon.performClick();
                    assertEquals("market://details?id=" + app.packageName,
                            shadowOf(controller.get()).getNextStartedActivity().getDataString());
                    clicked++;
                }
            }
            // Exactly one app must own the shown icon; two apps with the same icon id would fail
            // here.
            assertEquals(1, clicked);
            // Destroyed before the next theme, so each pass starts from a fresh activity.
            controller.destroy();
        }
    }
}
