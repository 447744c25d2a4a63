package com.google.android.gms.ads;

// Stand-in for Google's ad request builder (obfuscated name c): there is no ad server, so test devices
// are not kept and a() returns the builder itself as the request.

public final class c_2
{
	public final c_2 b(String testDevice)
	{
		return this;
	}

	public final c_2 a()
	{
		return this;
	}
}
