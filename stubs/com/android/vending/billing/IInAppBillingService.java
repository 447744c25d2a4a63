package com.android.vending.billing;

// Stand-in for the store's in-app billing v3 service interface. No store runs here: Stub.a hands out a
// Stub that answers unpaid (no owned items, no buy intent); only a test that builds its own Stub with
// owned skus and binds it may make an item owned.

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;

public interface IInAppBillingService
{
	Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

	Bundle a(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

	public static class Stub extends Binder implements IInAppBillingService
	{
		private final ArrayList<String> ownedSkus;

		public Stub(String... ownedSkus)
		{
			this.ownedSkus = new ArrayList<String>(Arrays.asList(ownedSkus));
		}

		public static IInAppBillingService a(IBinder binder)
		{
			if (binder instanceof IInAppBillingService) { return (IInAppBillingService) binder; }
			return new Stub();
		}

		// No BUY_INTENT: RESPONSE_CODE 3 is "billing unavailable".
		public Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload)
		{
			Bundle bundle = new Bundle();
			bundle.putInt("RESPONSE_CODE", 3);
			return bundle;
		}

		public Bundle a(int apiVersion, String packageName, String type, String continuationToken)
		{
			ArrayList<String> data = new ArrayList<String>();
			ArrayList<String> signatures = new ArrayList<String>();
			for (String sku : this.ownedSkus)
			{
				data.add("{\"productId\":\"" + sku + "\"}");
				signatures.add("");
			}
			Bundle bundle = new Bundle();
			bundle.putInt("RESPONSE_CODE", 0);
			bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(this.ownedSkus));
			bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
			bundle.putStringArrayList("INAPP_DATA_SIGNATURE", signatures);
			return bundle;
		}
	}
}
