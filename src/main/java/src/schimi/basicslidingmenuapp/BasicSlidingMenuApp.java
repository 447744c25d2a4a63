/*
 * Base activity for a navigation-drawer app: subclasses supply the drawer adapter, and picking a
 * row swaps the matching fragment into the content frame. On create it also runs the rating prompt
 * and binds the in-app billing service. When that binding comes up, BillingServiceConnection calls
 * isPurchased and then either hides the ad area or calls loadAds. launchPurchase starts the buy
 * flow under request code 1001, which onActivityResult matches. The ad view and the service
 * binding are released in onDestroy.
 */
package src.schimi.basicslidingmenuapp;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import src.schimi.basicslidingmenuapp.ui.base.SlidingListViewAdapter;
import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;

public abstract class BasicSlidingMenuApp extends ActionBarActivity
{
	public DrawerLayout drawerLayout;  
	protected SlidingListViewAdapter fragmentAdapter;
	/**
	 * Null until BillingServiceConnection reports connected, and null again after a disconnect.
	 */
	protected IInAppBillingService billingService;
	private ListView drawerList;	
	public ActionBarDrawerToggle drawerToggle;
	/**
	 * Created only in loadAds, so the lifecycle methods check it for null before pause, resume and
	 * destroy.
	 */
	private AdView adView;	
	/**
	 * Built at field initialization, so the same connection object is passed to bindService in
	 * onCreate and to unbindService in onDestroy.
	 */
	protected ServiceConnection serviceConnection = new BillingServiceConnection(this); 

	/**
	 * Static so the billing connection callback can hide the banner container once a purchase is
	 * found.
	 */
	static void hideAdLayout(Activity activity)
	{
		activity.findViewById(ViewResIds.adLayout).setVisibility(View.GONE);
	}

	@Override 
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why these calls come
		// first.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(false);
		this.getSupportActionBar().show();
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The indeterminate spinner stays on only while the layout, the drawer and the rating
		// prompt are set up.
		this.setProgressBarIndeterminateVisibility(true);
		setContentView(LayoutResIds.main);
		this.drawerLayout = ((DrawerLayout)findViewById(ViewResIds.drawerLayout));
		this.drawerList = ((ListView)findViewById(ViewResIds.drawerList));			
		// The list gets its own createAdapter result, and selectItem creates a separate one for
		// fragmentAdapter, so createAdapter runs twice on a first create.
		this.drawerList.setAdapter(this.createAdapter());
		this.drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, DrawableRes.drawerIcon,
				StringResIds.drawerOpen, StringResIds.drawerClose);
		// The toggle follows drawer events to animate the home icon; syncState in onPostCreate
		// sets its starting state.
		this.drawerLayout.setDrawerListener(this.drawerToggle);

        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
        AppRater.appLaunched(this.getApplicationContext());
        AppRater.showRateDialogIfNeeded(this);
        this.setProgressBarIndeterminateVisibility(false);
        Log.d("BasicSlidingMenuApp", "bind billing");
        // Binding is asynchronous, so billingService stays null until onServiceConnected runs;
        // BIND_AUTO_CREATE starts the service if it is not running.
        bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), serviceConnection, Context.BIND_AUTO_CREATE);
        this.selectItem(0);
	}	
	@Override
	protected void onPause()
	{
		super.onPause();
		if (this.adView != null) { this.adView.pause(); }			
	}
    @Override
    public void onResume()
    {
    	super.onResume();
    	if (this.adView != null) { this.adView.resume(); }				
    }	
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		this.drawerToggle.syncState();		
	}
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    drawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Shows the fragment at position, checks its row, refreshes the options menu and closes the
	 * drawer. The position indexes fragmentAdapter's fragment list, so it must be below that
	 * list's size.
	 */
	public final void selectItem(int position)
	{		
		if (this.fragmentAdapter == null) { this.fragmentAdapter = this.createAdapter(); }
		final Fragment fragment = this.fragmentAdapter.getFragments().get(position);
		this.getSupportFragmentManager().beginTransaction().replace(ViewResIds.contentFrame, fragment).commit();
		this.drawerList.setItemChecked(position, true);			
		this.supportInvalidateOptionsMenu();
		this.drawerLayout.closeDrawer(this.drawerList);
	}

	public abstract SlidingListViewAdapter createAdapter();
	
	public void loadAds()
	{						
		Log.d("BasicSlidingMenuApp", "load admob");
		// The unit id comes from string resources, so each app built on this base sets its own.
		final String adUnitId = ThemeUtils.getString(this, StringResIds.adUnitId);

		// Create the adView
		this.adView = new AdView(this);
		this.adView.setAdUnitId(adUnitId);
		// SMART_BANNER sizes the banner to the screen width.
		this.adView.setAdSize(AdSize.SMART_BANNER);
		this.adView.setAdListener(new AdLoadListener(this, adUnitId));
        // Create an ad request and start loading the ad in the background.
        this.adView.loadAd(new AdRequest.Builder().addTestDevice("83D1E38F74F23BBA63F7A70649306F95").build());
        RelativeLayout rl = (RelativeLayout) findViewById(ViewResIds.adLayout);

        rl.addView(this.adView);
		rl.getParent().requestLayout();
	}	
	/**
	 * Maps the four AdRequest error constants to short English names, e.g. ERROR_CODE_NO_FILL
	 * gives "No fill"; any other code returns an empty string.
	 */
	public static String getAdErrorMessage(int errorCode) {
		String description = "";
		switch (errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				description += "Internal error";
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				description += "Invalid request";
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				description += "Network Error";
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				description += "No fill";
				break;
			default:
				break;
		}
		return description;
	}	
	/**
	 * Asks the billing service (API version 3, type inapp) for a buy intent for the sku string
	 * resource, then launches it; the result comes back through onActivityResult under request
	 * code 1001. Remote and intent-sender failures are printed and shown in a short toast. An
	 * unbound service or a bundle without BUY_INTENT raises a NullPointerException, which is
	 * handled the same way.
	 */
	public final void launchPurchase()
	{
		try {
			String sku = this.getResources().getString(StringResIds.sku);
			Bundle buyIntentBundle = this.billingService.a(3, ThemeUtils.getPackageName(getApplicationContext()), sku, "inapp","bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			// The three zeros are flagsMask, flagsValues and extraFlags, so the intent flags stay
			// unchanged.
			this.startIntentSenderForResult(pendingIntent.getIntentSender(),
					1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
		} catch (RemoteException e) {
			e.printStackTrace();
			showError(e);
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
			showError(e);
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
			showError(e);
		}		
	}
	private void showError(Exception e)
	{
		Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(),
				Toast.LENGTH_SHORT).show();		
	}
	/**
	 * Returns true only if the bound service lists an owned item whose sku equals the sku string
	 * resource. It returns false when the service is unbound, when RESPONSE_CODE is nonzero, on a
	 * remote error, or on a null list.
	 */
	public boolean isPurchased()
	{
		if (this.billingService != null)
		{		
			Bundle ownedItems;
			try {
				ownedItems = this.billingService.a(3, ThemeUtils.getPackageName(getApplicationContext()), "inapp", null);
				int response = ownedItems.getInt("RESPONSE_CODE");
				if (response == 0) {
					 ArrayList<String> ownedSkus =
							ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
					 ArrayList<String> purchaseDataList =
							ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
					 ArrayList<String> signatureList =
							ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE");
					 String continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");				  
					 // The sku list is read at the same indices as the purchase-data list, so the
					 // two lists must be the same length.
					 for (int i = 0; i < purchaseDataList.size(); ++i) {
					    String purchaseData = purchaseDataList.get(i);
					    String sku = ownedSkus.get(i);
					    Log.d("BasicSlidingMenuApp", "sku: " + sku);
					    if (sku.equals(getResources().getString(StringResIds.sku)))
					    {
							Log.d("BasicSlidingMenuApp", "Thanks for buying my app!");
							return true;
					    }
					 }				  
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			catch( NullPointerException e)
			{
				e.printStackTrace();
			}
		}
		return false;
	}
	/**
	 * Handles only the 1001 purchase result. On RESULT_OK it parses INAPP_PURCHASE_DATA as JSON
	 * and reads productId, then shows the thanks string, or the error string if the data is not
	 * valid JSON. Other result codes show nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{		
		if (requestCode == 1001)
		{			
			int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");						
			if (resultCode == RESULT_OK) {
				try {
					JSONObject jo = new JSONObject(purchaseData);
					String productId = jo.getString("productId");				
					
					Toast.makeText(getApplicationContext(), StringResIds.thanksForBuying,Toast.LENGTH_LONG).show();	
				}
				catch (JSONException e) {
					Toast.makeText(getApplicationContext(), StringResIds.thanksForBuyingError,Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		}
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (this.adView != null) { this.adView.destroy(); }
		// unbindService throws IllegalArgumentException when the connection is not bound; catching
		// it lets onDestroy finish.
		if (this.serviceConnection != null)
		{
			try
			{
				unbindService(this.serviceConnection);
			}
			catch( IllegalArgumentException e)
			{
				Log.d("BasicSlidingMenuApp", "Service nicht verbunden :)");
			}
		}
	}
	
	/**
	 * The home button goes to the drawer toggle, which opens or closes the drawer; other items go
	 * to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			return this.drawerToggle.onOptionsItemSelected(item);
		}		
		return super.onOptionsItemSelected(item);
	}	
}
