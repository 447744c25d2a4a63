package src.schimi.basicslidingmenuapp.service;

import android.app.IntentService;
import android.content.Intent;

/**
 * Base of the app's background services; subclasses do their work in onHandleIntent.
 */
public abstract class BasicAppServiceIntentService extends IntentService
{
	public BasicAppServiceIntentService()
	{
		super("BasicAppServiceIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
	}
}
