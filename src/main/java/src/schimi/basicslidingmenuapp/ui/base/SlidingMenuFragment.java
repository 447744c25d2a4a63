package src.schimi.basicslidingmenuapp.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of the drawer menu: inflates getLayoutId() and hands the view to onViewCreated(View).
 */
public abstract class SlidingMenuFragment extends Fragment
{
	protected String tag = getClass().getSimpleName();

	public abstract int getLayoutId();

	public abstract void onViewCreated(View view);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(getLayoutId(), container, false);
		onViewCreated(view);
		setHasOptionsMenu(true);
		return view;
	}
}
