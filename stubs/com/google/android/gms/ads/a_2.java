package com.google.android.gms.ads;

// Stand-in for Google's ad listener base class (obfuscated name a): the stand-in AdView only ever fails to load.

public abstract class a_2
{
	public void onAdFailedToLoad(int errorCode) {}
}
