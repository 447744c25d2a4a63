/*
 * Receives the billing service binding for BasicSlidingMenuApp and stores the interface on the
 * activity. It then uses that interface at once to choose between hiding the ad area and loading
 * ads.
 */
package src.schimi.basicslidingmenuapp;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

final class BillingServiceConnection
  implements ServiceConnection
{
  final BasicSlidingMenuApp activity;

  BillingServiceConnection(BasicSlidingMenuApp activity)
  {
    this.activity = activity;
  }

  public final void onServiceDisconnected(ComponentName name)
  {
    // With the field cleared, isPurchased returns false until the service connects again.
    this.activity.billingService = null;
    Log.d("BasicSlidingMenuApp", "billing v3 service connection disconnected");
  }

  public final void onServiceConnected(ComponentName name, IBinder binder)
  {
    Log.d("BasicSlidingMenuApp", "billing v3 service connection connected");
    this.activity.billingService = IInAppBillingService.Stub.a(binder);
    // The check runs on each connect: a purchased copy hides the ad area instead of loading a
    // banner, and any failed check falls through to loadAds.
    if (this.activity.isPurchased())
    {
      BasicSlidingMenuApp app = this.activity;
      BasicSlidingMenuApp.hideAdLayout(app);
    }
    else
    {
      this.activity.loadAds();
    }
  }
}
