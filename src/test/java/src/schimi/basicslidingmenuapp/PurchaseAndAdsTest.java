/*
 * Checks how the activity handles ads and in-app purchase. The free activity with no owned item
 * shows an ad banner whose load failure gets logged. A stubbed billing service that reports the
 * item as owned hides the banner. The premium activity keeps the banner hidden even when loadAds
 * runs again, and the purchase button and purchase results produce toasts. Each test builds its
 * activity through start, and tearDown destroys that same controller, so every test has to call
 * start.
 */
package src.schimi.basicslidingmenuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import src.schimi.Phone;
import src.schimi.temperatureguard.TempGuardActivity;
import src.schimi.temperatureguardpremium.R;
import src.schimi.temperatureguardpremium.TemperatureGuardPremium;

@RunWith(RobolectricTestRunner.class)
public class PurchaseAndAdsTest {
    /**
     * Typed to any TempGuardActivity subclass so the same helpers drive both the free activity and
     * TemperatureGuardPremium.
     */
    private ActivityController<? extends TempGuardActivity> controller;

    @Before
    public void setUp() throws Exception {
        Phone.reset();
        // The first argument is the temperature in tenths of a degree, so 300 is 30.0 degrees, the
        // same scale that shows 553 as 55.3 in the widget tests.
        Phone.battery(300, 0, 2);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private TempGuardActivity start(Class<? extends TempGuardActivity> program) {
        controller = Robolectric.buildActivity(program).setup();
        // setup() returns with the activity resumed, but work it has posted to the main looper
        // runs only once the looper is idled.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static RelativeLayout banner(Activity activity) {
        return (RelativeLayout) activity.findViewById(R.id.adBanner);
    }

    @Test
    public void freeVariantUnpaidShowsAdThatHearsItsLoadFail() throws InterruptedException {
        TempGuardActivity activity = start(TempGuardActivity.class);
        assertFalse(activity.isPurchased());
        RelativeLayout banner = banner(activity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The AdView is expected as the banner's last child, after the layout's own children.
        assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof AdView);
        // the ads library answers from a background thread: without Google Play services it fails
        boolean failed = false;
        // Polls in 100 ms steps for up to 30000 ms, which is 300 rounds. It idles the main looper
        // each round so callbacks posted back from the background thread run and can write their
        // log line.
        for (int waited = 0; !failed && waited < 30000; waited += 100) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BasicSlidingMenuApp")) {
                // The |= keeps failed true once any matching log line has appeared, and that also
                // ends the outer loop.
                failed |= item.msg.startsWith("could not load ad");
            }
        }
        assertTrue(failed);
    }

    @Test
    public void ownedItemHidesBannerInsteadOfAds() {
        // Registers the stub for the store's billing component before start, so the binding made
        // at start-up reaches it. The stub is built with the app's sku string, which is what makes
        // the item count as owned here.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "Billing"),
                new IInAppBillingService.Stub(RuntimeEnvironment.getApplication().getString(R.string.sku)));
        TempGuardActivity activity = start(TempGuardActivity.class);
        assertTrue(activity.isPurchased());
        assertEquals(View.GONE, banner(activity).getVisibility());
        // Apart from being hidden, the banner also gets no AdView as its last child when the item
        // is owned.
        assertFalse(banner(activity).getChildAt(banner(activity).getChildCount() - 1) instanceof AdView);
    }

    @Test
    public void premiumLoadAdsHidesBanner() {
        TempGuardActivity activity = start(TemperatureGuardPremium.class);
        assertEquals(View.GONE, banner(activity).getVisibility());
        // Forces the banner visible first, so the next assertion proves that loadAds itself hides
        // it and not the state left by start.
        banner(activity).setVisibility(View.VISIBLE);
        activity.loadAds();
        assertEquals(View.GONE, banner(activity).getVisibility());
    }

    @Test
    public void purchaseButtonAndResultShowToasts() {
        TempGuardActivity activity = start(TempGuardActivity.class);
        ListView drawer = (ListView) activity.findViewById(R.id.drawerList);
        // Position 4 is the premium page in the free activity's drawer, and the id argument
        // repeats the position.
        drawer.performItemClick(null, 4, 4); // the premium page of an unpaid app
        ShadowLooper.idleMainLooper();
        // No billing stub is registered in this test, so the purchase attempt ends in a toast
        // starting with "Error: ".
        activity.findViewById(R.id.premiumButton).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));

        // Calls onActivityResult directly with a result whose purchase JSON has a productId, and
        // expects the thanks message as the latest toast.
        activity.onActivityResult(1001, Activity.RESULT_OK,
                new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"premium\"}"));
        assertEquals(activity.getString(R.string.thanksForBuying), ShadowToast.getTextOfLatestToast());
        // The truncated JSON "{" cannot be parsed, so the same call shows the error variant of the
        // thanks message.
        activity.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", "{"));
        assertEquals(activity.getString(R.string.thanksForBuyingError), ShadowToast.getTextOfLatestToast());
    }
}
