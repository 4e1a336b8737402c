/*
 * Shows the blocked and allowed numbers in two tabs, each backed by a pager page, and lets the
 * user check rows and delete them from the database. Each page fragment builds its list view and
 * writes the view, adapter and empty-state label into the activity's fields. It also registers the
 * activity as the tab listener, so tab handling depends on those views existing. A static mode
 * flag says which list is active, and a static list holds the checked row positions; the
 * select-all, delete and empty-label code all read both. Tab changes and page swipes keep each
 * other in step, and every tab change reloads that list from the database.
 */
package com.ralbebex.callblockpro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.ralbebex.callblockpro.Adapters.BlockListAdapter;
import com.ralbebex.callblockpro.beans.CallBean;
import com.ralbebex.callblockpro.database_handling.DBAdapter;
import com.markupartist.android.widget.ActionBar;

import java.util.ArrayList;

public class BlockListActivity extends FragmentActivity implements TabHost.OnTabChangeListener
{
	// Black List
	private ArrayList<CallBean> arrayListBlack = new ArrayList<CallBean>();
	/**
	 * Set by the page fragment when its view is built, and null until then; the same holds for the
	 * white-list fields below.
	 */
	private ListView listViewBlack;
	private View blackScreenView;
	private BlockListAdapter blackListCustomAdapter;
	private TextView tvDeleteInfoBlack;

	// White List
	private ArrayList<CallBean> arrayListWhite = new ArrayList<CallBean>();
	private ListView listViewWhite;
	private View whiteScreenView;
	private BlockListAdapter whiteListCustomAdapter;
	private TextView tvDeleteInfoWhite;

	/**
	 * alertbox shows error messages and is built by the page fragment; alertboxDelete is rebuilt
	 * on each delete request.
	 */
	private AlertDialog.Builder alertbox, alertboxDelete;
	private TabHost tabHost = null;
	/**
	 * True while the black list tab is active and false for the white list. It is static, so it is
	 * shared with the nested fragments.
	 */
	private static boolean isBlackListOrWhiteListMode = true;
	/**
	 * Holds the positions of checked rows in the active list, not their numbers. It is replaced
	 * with a new list each time a page view is built, and cleared on every tab change.
	 */
	private static ArrayList<Integer> arrayListCheckedContacts;
	private ArrayList<String> arrayListNumberToBeDeleted;
	/**
	 * Set to false when the list is empty or nothing is checked, so that no confirmation dialog is
	 * shown.
	 */
	private boolean confirmDelete;
	private LayoutInflater layoutInflater;
	/**
	 * Indicator view for the first tab.
	 */
	private View view;
	private ViewPager mPager;
	private BlockListFragmentAdapter mAdapter;

	/**
	 * Exposes the checked positions to code outside this class; the result is null until some page
	 * view has been built.
	 */
	public static ArrayList<Integer> getArrayListCheckedContacts()
	{
		return arrayListCheckedContacts;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_with_pager);
		setUpActionBar();
		setUpTabHost();
		// The pager builds the two pages from this adapter, and their views fill in the list
		// fields.
		mAdapter = new BlockListFragmentAdapter(getSupportFragmentManager(), this.getApplicationContext());
		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		// Swiping to a page selects the matching tab, which in turn fires onTabChanged and reloads
		// that list.
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			public void onPageSelected(int arg0)
			{
				tabHost.setCurrentTab(arg0);
			}

			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
			}

			public void onPageScrollStateChanged(int arg0)
			{
			}
		});
		mPager.setCurrentItem(0);
		showGoogleAdd();
	}

	@Override
    public void onStart() 
    {
        super.onStart();
        // Analytics tracking for this screen starts and stops together with the activity.
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() 
    {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
	
	private void showGoogleAdd(){
		
		RelativeLayout ContactsAd_Layout = (RelativeLayout) findViewById(R.id.contactAdLayout);
        AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        ContactsAd_Layout.addView(adView);

		AdRequest request =new AdRequest();
		request.setTesting(true);
		adView.loadAd(request);
	}

	public void onTabChanged(String tabId)
	{
		// Tab ids are the strings "0" and "1" given in setUpTabHost, so the decoded id is also the
		// pager position.
		int pos = Integer.decode(tabId);
		if (pos == 0)
		{
			isBlackListOrWhiteListMode = true;
			// Switching tabs drops all checks, because the positions refer to rows of the other
			// list.
			arrayListCheckedContacts.clear();
			blackListCustomAdapter.clear();
			arrayListBlack.clear();
			arrayListBlack.addAll(getBlackListDataFromDatabase());
			blackListCustomAdapter.notifyDataSetChanged();
		}
		else if (pos == 1)
		{
			isBlackListOrWhiteListMode = false;
			arrayListCheckedContacts.clear();
			whiteListCustomAdapter.clear();
			arrayListWhite.clear();
			arrayListWhite.addAll(getWhiteListDataFromDatabase());
			whiteListCustomAdapter.notifyDataSetChanged();
		}
		checkAndShowIfEmptyList();
		// Moves the pager to match when the change came from tapping a tab.
		mPager.setCurrentItem(pos, true);
	}

	private void setUpActionBar()
	{
		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setTitle("List");

		actionBar.setHomeAction(new ActionBar.Action()
		{
			public void performAction(View view)
			{
				Intent homeIntent = new Intent(BlockListActivity.this, HomeScreenActivity.class);
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
				finish();
			}

			public int getDrawable()
			{
				return R.drawable.icon_home_selector;
			}
		});

		actionBar.addAction(new ActionBar.Action()
		{
			public void performAction(View view)
			{
				selectAllRows();
			}

			public int getDrawable()
			{
				return R.drawable.selectall_icon_selector;
			}
		});

		actionBar.addAction(new ActionBar.Action()
		{
			public void performAction(View view)
			{
				Intent addContactIntent = new Intent(BlockListActivity.this, AddContactActivity.class);
				// The add screen is started with the extra activity=list, and this screen closes
				// after launching it.
				addContactIntent.putExtra("activity", "list");
				startActivity(addContactIntent);
				finish();
			}

			public int getDrawable()
			{
				return R.drawable.icon_add_selector;
			}
		});

		actionBar.addAction(new ActionBar.Action()
		{
			public void performAction(View view)
			{
				deleteAllRows();
			}

			public int getDrawable()
			{
				return R.drawable.icon_del_selector;
			}
		});

		actionBar.addAction(new ActionBar.Action()
		{
			public void performAction(View view)
			{
				Intent intent = new Intent(BlockListActivity.this, SettingPreferenceActivity.class);
				startActivity(intent);
				finish();
			}

			public int getDrawable()
			{
				return R.drawable.icon_setting_selector;
			}
		});
	}

	private void setUpTabHost()
	{
		layoutInflater = getLayoutInflater();

		view = layoutInflater.inflate(R.layout.tab_image, null);
		View view1 = layoutInflater.inflate(R.layout.tab_image, null);

		TextView tvHeading = (TextView) view.findViewById(R.id.tvHeading);
		TextView tvHeading1 = (TextView) view1.findViewById(R.id.tvHeading);

		tvHeading.setText("Black List");
		tvHeading1.setText("White List");

		tabHost = (TabHost) findViewById(R.id.listTabHost);
		// setup() is required before addTab on a TabHost that was found by id.
		tabHost.setup();
		
		TabHost.TabSpec spec;
		// The tab tags double as pager positions and are parsed in onTabChanged.
		spec = tabHost.newTabSpec("0");
		spec.setContent(R.id.tab1);
		spec.setIndicator(view);
		
		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("1");
		spec.setContent(R.id.tab2);
		spec.setIndicator(view1);
		tabHost.addTab(spec);
		
	}

	private void selectAllRows()
	{
		try
		{
			int listViewSize;
			if (isBlackListOrWhiteListMode)
			{
				listViewSize = listViewBlack.getCount();
			}
			else
			{
				listViewSize = listViewWhite.getCount();
			}
			// Acts as a toggle. With 3 rows and 1 checked, positions 0, 1 and 2 all become
			// checked; pressing again with 3 checked clears them.
			if (arrayListCheckedContacts.size() == listViewSize)
			{
				arrayListCheckedContacts.clear();
			}
			else
			{
				arrayListCheckedContacts.clear();
				for (int i = 0; i < listViewSize; ++i)
				{
					arrayListCheckedContacts.add(i);
				}
			}
			// Both adapters are notified, because the checked list is shared by the two pages.
			blackListCustomAdapter.notifyDataSetChanged();
			whiteListCustomAdapter.notifyDataSetChanged();
		}
		catch (Exception e)
		{
			// Any exception here, for example from a list or adapter field still unset, is
			// reported through the error dialog.
			alertbox.setTitle("Error");
			alertbox.setMessage("No number to Select/UnSelect");
			alertbox.show();
		}

	}

	/**
	 * An empty list only shows the empty-state label and nothing checked shows an error. Otherwise
	 * a confirmation dialog runs the delete. confirmDelete records whether to confirm.
	 */
	private void deleteAllRows()
	{
		try
		{
			confirmDelete = true;
			int listViewSize;
			if (isBlackListOrWhiteListMode)
			{
				listViewSize = listViewBlack.getCount();
			}
			else
			{
				listViewSize = listViewWhite.getCount();
			}
			if (listViewSize == 0)
			{
				// In the empty case only the empty-state label is refreshed.
				checkAndShowIfEmptyList();
				confirmDelete = false;
			}
			else if (arrayListCheckedContacts.isEmpty())
			{
				alertbox.setTitle("Error");
				alertbox.setMessage("Check atleast one number to delete");
				alertbox.show();
				confirmDelete = false;
			}

			if (confirmDelete == true && listViewSize != 0)
			{
				// A new builder is made for each request, so listeners from an earlier request are
				// not kept.
				alertboxDelete = new AlertDialog.Builder(this);
				alertboxDelete.setPositiveButton("Delete", new DialogInterface.OnClickListener()
				{

					public void onClick(DialogInterface arg0, int arg1)
					{
						// Deletes using the row count that was read when the dialog was built.
						deleteContacts(listViewSize);
					}
				});
				alertboxDelete.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface arg0, int arg1)
					{

					}
				});
				alertboxDelete.setTitle("Delete");
				alertboxDelete.setMessage("Do you want to Delete ?");
				alertboxDelete.show();

			}
		}
		catch (Exception e)
		{
			alertbox.setTitle("Warning");
			alertbox.setMessage("No number in List");
			alertbox.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_blocklist, menu);
		return true;
	}

	public void deleteContacts(int listViewSize)
	{

		// Numbers are collected before any delete, so every checked position is read against the
		// unchanged in-memory list. With rows A, B, C and positions 0 and 2 checked, the numbers
		// of A and C are collected.
		arrayListNumberToBeDeleted = new ArrayList<String>();

		for (int i = 0; i < listViewSize; ++i)
		{
			if (arrayListCheckedContacts.contains(i))
			{
				if (isBlackListOrWhiteListMode)
				{
					arrayListNumberToBeDeleted.add(arrayListBlack.get(i).getNumber());
				}
				else
				{
					arrayListNumberToBeDeleted.add(arrayListWhite.get(i).getNumber());
				}
			}
		}

		// Rows are deleted by number: deleteValue is used for the black list and deleteWhiteList
		// for the white list.
		DBAdapter db = new DBAdapter(null);
		for (int i = 0; i < arrayListNumberToBeDeleted.size(); ++i)
		{

			if (isBlackListOrWhiteListMode)
			{
				db.deleteValue(arrayListNumberToBeDeleted.get(i));
			}
			else
			{
				db.deleteWhiteList(arrayListNumberToBeDeleted.get(i));
			}

		}

		db.close();
		// Checks are cleared and both lists are reloaded, not only the active one, so both pages
		// show the database state.
		arrayListCheckedContacts.clear();

		arrayListBlack.clear();
		arrayListWhite.clear();
		blackListCustomAdapter.clear();
		whiteListCustomAdapter.clear();

		arrayListBlack.addAll(getBlackListDataFromDatabase());
		arrayListWhite.addAll(getWhiteListDataFromDatabase());

		blackListCustomAdapter.notifyDataSetChanged();
		whiteListCustomAdapter.notifyDataSetChanged();

		checkAndShowIfEmptyList();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The menu items run the same routines as the select-all and delete bar actions; any other
		// item goes to the superclass.
		boolean result = true;
		switch (item.getItemId())
		{

			case R.id.menuItemSelectAll:
				selectAllRows();
				break;

			case R.id.menuItemDelete:
				deleteAllRows();
				break;
			default:
				result = super.onOptionsItemSelected(item);

		}
		return result;
	}

	private void checkAndShowIfEmptyList()
	{
		// Only the active tab's label is updated, and it is based on the in-memory list rather
		// than a new query.
		if (isBlackListOrWhiteListMode)
		{
			if (arrayListBlack.size() == 0)
			{
				tvDeleteInfoBlack.setVisibility(View.VISIBLE);
				tvDeleteInfoBlack.setText("No number found in Black List");
			}
			else
			{
				tvDeleteInfoBlack.setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			if (arrayListWhite.size() == 0)
			{
				tvDeleteInfoWhite.setVisibility(View.VISIBLE);
				tvDeleteInfoWhite.setText("No number found in White List");
			}
			else
			{
				tvDeleteInfoWhite.setVisibility(View.INVISIBLE);
			}
		}
	}

	private ArrayList<CallBean> getBlackListDataFromDatabase()
	{
		// A SQLiteException from the query is ignored, and the list is read from objDB after close
		// either way.
		DBAdapter objDB = new DBAdapter(null);
		try
		{
			objDB.getValue();
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			objDB.close();
		}
		return objDB.getCallList();
	}

	private ArrayList<CallBean> getWhiteListDataFromDatabase()
	{
		// Follows the same pattern as the black list, using getWhiteList and getWhiteArrayList.
		DBAdapter objDB = new DBAdapter(null);
		try
		{
			objDB.getWhiteList();
		}
		catch (SQLiteException e)
		{
		}

		finally
		{
			objDB.close();
		}
		return objDB.getWhiteArrayList();
	}

	/**
	 * Fixed at two pages: page 0 is the black list and page 1 is the white list.
	 */
	class BlockListFragmentAdapter extends FragmentPagerAdapter
	{
		private Context mcontext;
		private int mCount = 2;

		public BlockListFragmentAdapter(FragmentManager fm, Context context)
		{
			super(fm);
			mcontext = context;
		}

		public Fragment getItem(int position)
		{
			// newInstance is an instance method, so a throwaway fragment is made to call it; the
			// fragment it returns carries the position.
			BlockListDetailFragment objBlockListFragment = new BlockListDetailFragment();
			return objBlockListFragment.newInstance(mcontext, position);
		}

		public int getCount()
		{
			return mCount;
		}
	}

	/**
	 * A static nested class, so the fragment manager can build it again when the activity is
	 * recreated; each page's view writes its list, adapter and label into the fields of the
	 * activity it is attached to.
	 */
	public static class BlockListDetailFragment extends Fragment
	{
		private View tempView;
		/**
		 * The default of 0 is the black list page.
		 */
		private int pos = 0;

		BlockListDetailFragment newInstance(Context context, int position)
		{
			BlockListDetailFragment fragment = new BlockListDetailFragment();
			fragment.pos = position;
			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			final BlockListActivity activity = (BlockListActivity) getActivity();
			// A page restored by the fragment manager reads back the position it saved.
			if (savedInstanceState != null)
			{
				pos = savedInstanceState.getInt("pos");
			}
			// Each page view replaces the shared checked list, so building either page drops any
			// existing checks.
			arrayListCheckedContacts = new ArrayList<Integer>();

			if (pos == 0)
			{
				activity.blackScreenView = inflater.inflate(R.layout.callblocklist, null);
				activity.listViewBlack = (ListView) activity.blackScreenView.findViewById(R.id.screenlist);
				activity.tvDeleteInfoBlack = (TextView) activity.blackScreenView.findViewById(R.id.DeleteInfotextView);
				// The adapter is given the activity's list, which is then refilled from the
				// database below.
				activity.blackListCustomAdapter = new BlockListAdapter(activity.getApplicationContext(), activity.arrayListBlack);
				activity.listViewBlack.setAdapter(activity.blackListCustomAdapter);

				isBlackListOrWhiteListMode = true;
				arrayListCheckedContacts.clear();
				activity.arrayListBlack.clear();
				activity.blackListCustomAdapter.clear();
				activity.arrayListBlack.addAll(activity.getBlackListDataFromDatabase());

				activity.listViewBlack.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					// A tap toggles that row's position in the checked list. remove gets an
					// Integer, so it removes by value, not by index.
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						if (arrayListCheckedContacts.contains(position))
						{
							arrayListCheckedContacts.remove(Integer.valueOf(position));

						}
						else
						{
							arrayListCheckedContacts.add(position);
						}
						activity.blackListCustomAdapter.notifyDataSetChanged();
					}
				});

				tempView = activity.blackScreenView;
			}
			else if (pos == 1)
			{
				activity.whiteScreenView = inflater.inflate(R.layout.callblocklist, null);
				activity.listViewWhite = (ListView) activity.whiteScreenView.findViewById(R.id.screenlist);
				activity.tvDeleteInfoWhite = (TextView) activity.whiteScreenView.findViewById(R.id.DeleteInfotextView);
				activity.whiteListCustomAdapter = new BlockListAdapter(activity.getApplicationContext(), activity.arrayListWhite);
				activity.listViewWhite.setAdapter(activity.whiteListCustomAdapter);

				isBlackListOrWhiteListMode = false;
				arrayListCheckedContacts.clear();
				activity.arrayListWhite.clear();
				activity.whiteListCustomAdapter.clear();
				activity.arrayListWhite.addAll(activity.getWhiteListDataFromDatabase());

				activity.listViewWhite.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						if (arrayListCheckedContacts.contains(position))
						{
							arrayListCheckedContacts.remove(Integer.valueOf(position));
						}
						else
						{
							arrayListCheckedContacts.add(position);
						}
						activity.whiteListCustomAdapter.notifyDataSetChanged();
					}
				});

				tempView = activity.whiteScreenView;
			}

			activity.checkAndShowIfEmptyList();
			// The activity only becomes the tab listener here, so tab changes are not handled
			// before a page view exists.
			activity.tabHost.setOnTabChangedListener(activity);
			// The error dialog builder uses the black page view's context, and it is rebuilt each
			// time a page view is made.
			activity.alertbox = new AlertDialog.Builder(activity.blackScreenView.getContext());

			activity.alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface arg0, int arg1)
				{

				}
			});

			// Whichever page was built, the pager goes back to page 0 and the mode goes back to
			// the black list.
			activity.mPager.setCurrentItem(0, true);

			isBlackListOrWhiteListMode = true;
			return tempView;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState)
		{
			super.onActivityCreated(savedInstanceState);
		}

		@Override
		public void onSaveInstanceState(Bundle outState)
		{
			super.onSaveInstanceState(outState);
			// Saved under "pos" so that onCreateView can restore it.
			outState.putInt("pos", pos);
		}
	}

}
