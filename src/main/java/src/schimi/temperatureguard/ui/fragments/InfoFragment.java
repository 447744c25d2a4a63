/*
 * Sliding-menu fragment that shows an HTML info text from the app resources in a TextView with
 * working links, and adds the shared options menu.
 */
package src.schimi.temperatureguard.ui.fragments;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import src.schimi.basicslidingmenuapp.ui.base.SlidingMenuFragment;
import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;
import src.schimi.temperatureguard.IdRes;
import src.schimi.temperatureguard.LayoutRes;
import src.schimi.temperatureguard.ResourceIds;

public final class InfoFragment extends SlidingMenuFragment {


	/**
	 * The fragment's UI.
	 */
	@Override
	public final int getLayoutId() {
		return LayoutRes.infoFragment;
	}

	/**
	 * The fragment's UI.
	 */
	@Override
	public final void onViewCreated(View content) {
		
		TextView infoTextView = (TextView) content.findViewById(IdRes.infoText);
		String infoHtml = ThemeUtils.getString(getActivity(), ResourceIds.infoText);
		// Html.fromHtml turns the markup into styled text, and links become clickable spans.
		infoTextView.setText(Html.fromHtml(infoHtml));
		// Without LinkMovementMethod the link spans would still show but taps on them would not be
		// handled.
		infoTextView.setMovementMethod(LinkMovementMethod.getInstance());

	}
	
	@Override
	public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		// Inflates the same options menu as the diagram fragments.
		inflater.inflate(LayoutRes.optionsMenu, menu);

	}
	
	
}
