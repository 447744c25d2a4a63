/*
 * Backs the drawer list with one row per entry in items. The constructor calls addItems,
 * subclasses fill items through createItem, and getView builds each row from an Item's title and
 * icon resource ids. getItemId returns the position itself, so row positions are the only
 * identity.
 */
package src.schimi.basicslidingmenuapp.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import src.schimi.temperatureguardpremium.R;

/**
 * The drawer menu: addItems fills items, getFragments gives the page of each item at the same position.
 */
public abstract class SlidingListViewAdapter extends BaseAdapter
{
	protected final List<Item> items = new ArrayList<Item>();
	protected final FragmentActivity activity;

	/**
	 * addItems runs inside this constructor, before any subclass field initializers, so a
	 * subclass's addItems must not read its own fields. items is already usable because it is
	 * initialized in this class.
	 */
	public SlidingListViewAdapter(Context context, FragmentActivity activity)
	{
		this.activity = activity;
		addItems(context);
	}

	public abstract void addItems(Context context);

	public abstract List<Fragment> getFragments();

	protected final Item createItem(int titleRes, int iconRes)
	{
		return new Item(titleRes, iconRes);
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Reuses a recycled row when the list passes one; otherwise it inflates with attachToRoot
		// false, because the ListView adds the row itself.
		View row = convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(R.layout.sliding_menu_row, parent, false);
		// A position outside the size of items throws IndexOutOfBoundsException.
		Item item = items.get(position);
		((ImageView) row.findViewById(R.id.slidingMenuRowIcon)).setImageResource(item.iconRes);
		((TextView) row.findViewById(R.id.slidingMenuRowTitle)).setText(item.titleRes);
		return row;
	}

	/**
	 * Holds two resource ids that getView reads directly, package-private and fixed at
	 * construction.
	 */
	public static final class Item
	{
		final int titleRes;
		final int iconRes;

		Item(int titleRes, int iconRes)
		{
			this.titleRes = titleRes;
			this.iconRes = iconRes;
		}
	}
}
