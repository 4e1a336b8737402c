/*
 * Lets the user add numbers to block or allow, either by typing one number or by ticking device
 * contacts, and passes them to a store dialog, a group or the database. A ViewPager with two
 * fragment pages is kept in step with a TabHost: a page swipe selects its tab, and a tab change
 * moves the pager. Each page fragment inflates layouts and writes them into this activity's
 * fields, so setViews or contactsOnCreate must run before clear, the search filter or the store
 * handlers use those views. Contacts load in a background task, and ticked contacts collect in a
 * static list that storeContactsInDatabase later reads.
 */
package com.ralbebex.callblockpro;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.ralbebex.callblockpro.Adapters.ContactAdapter;
import com.ralbebex.callblockpro.beans.ContactBean;
import com.ralbebex.callblockpro.database_handling.DBAdapter;
import com.ralbebex.callblockpro.group_management.GroupManagement;
import com.ralbebex.callblockpro.uti.BlockMode;
import com.ralbebex.callblockpro.uti.CheckIfDuplicateNumber;
import com.ralbebex.callblockpro.uti.LoadContactsFromDevice;
import com.ralbebex.callblockpro.uti.ShowPopUpStoreDialog;
import com.ralbebex.callblockpro.uti.StoreMode;
import com.ralbebex.callblockpro.uti.UpdateContactsContentObserver;
import com.markupartist.android.widget.ActionBar;
import com.markupartist.android.widget.ActionBar.Action;

import java.util.ArrayList;

/**
 * Activity with a {@link ViewPager} of two tabs: one for entering a new number and one for selecting contacts from the device.
 */

public class AddContactActivity extends FragmentActivity implements OnTabChangeListener {

	/**
	 * Its tab ids are "0" and "1", which onTabChanged decodes as pager positions.
	 */
	private TabHost tabHost;
	private View contactListScreenView;
	private View view;

	private EditText numberEditText;
	private CheckBox cbIncomingCall;
	private CheckBox cbOutgoingCall;
	private CheckBox cbIncomingSMS;
	
	
	private Button clearButton;
	
	private LayoutInflater layoutInflater;
	private View singleContactScreenView;

	/**
	 * Reset on every add attempt; true means the number field was empty, so parsing and storing
	 * are skipped.
	 */
	private boolean isNumberEmpty;
	private String strName;
	private String strNumber;
	/**
	 * Each of these three holds "not" when its check box is ticked and "allowed" when it is not.
	 */
	private String strIncomingCall;
	private String strOutgoingCall;
	private String strIncomingSMS;
	
	private BlockListFragmentAdapter mAdapter;
	private ViewPager mPager;
	private ActionBar actionBar;
	/**
	 * Save target passed to the store dialog when the launching intent has no "activity" extra.
	 */
	private String strSaveIn = "list";
	private boolean isProperNumber = true;
	private ProgressDialog dialog;

	private Button btMultipleContactStoreButton;
	private CheckBox cbBlock;

	private Builder alertbox;
	/**
	 * Static so that the static storeContactsInDatabase can show its result; it is only built in
	 * contactsOnCreate, so the contacts page must have been created first.
	 */
	private static Builder storeResultAlertbox;
	

	private CheckIfDuplicateNumber objCheckForDuplicate = new CheckIfDuplicateNumber(AddContactActivity.this);
	private ListView contactList;

	private LoadContactsFromDevice objLoadContacts;

	/**
	 * Every loaded device contact, while contactArrayList holds the subset matching the search, in
	 * the order the list rows show.
	 */
	private ArrayList<ContactBean> fullContactArrayList = new ArrayList<ContactBean>();
	/**
	 * Contacts the user has ticked, shared statically with storeContactsInDatabase; it is emptied
	 * whenever the contacts page is built or its tab is selected.
	 */
	private static ArrayList<ContactBean> blockedContactArrayList = new ArrayList<ContactBean>();

	// Array list used for adding contacts
	private ArrayList<ContactBean> contactArrayList = new ArrayList<ContactBean>();

	private ContactAdapter contactAdapter;
	private EditText editSearchContact;
	
	private TextView tvEmptyMsg;
	
	public static ArrayList<ContactBean> getBlockedContactArrayList() {
		return blockedContactArrayList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_with_pager);

		// The adapter supplies two pages, and position 0 is the single number screen.
		mAdapter = new BlockListFragmentAdapter(getSupportFragmentManager());
		this.objLoadContacts = new LoadContactsFromDevice();
		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		mPager.setCurrentItem(0);

		// The fragments read tabHost and showLoading reads actionBar once the pager builds its
		// pages, so both are set up here in onCreate.
		setUpTabHost();
		setUpActionBar();

		mPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int animatedPos) {
				// Once setViews has registered the tab listener, selecting a different tab also
				// runs onTabChanged, so swiping to the Contacts page resets its ticks and search
				// the same way a tab tap does.
				tabHost.setCurrentTab(animatedPos);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// Show Google Adds
		showGoogleAdd();
	}


	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so analytics sees each visible period of the
		// activity.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {

		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}


	/**
	 * Called by the page 1 fragment after it has set contactListScreenView; it binds that page's
	 * views and starts loading contacts.
	 */
	private void contactsOnCreate() {
		// Ticks from an earlier build of this page must not carry over to the new rows.
		blockedContactArrayList.clear(); 
		btMultipleContactStoreButton = (Button) contactListScreenView.findViewById(R.id.contactStoreButton); 

		// For showing alertbox custom dialog
		alertbox = new AlertDialog.Builder(this);
		alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});

		tvEmptyMsg = (TextView) contactListScreenView.findViewById(R.id.tvEmptyMsg);
		
		contactList = (ListView) contactListScreenView.findViewById(R.id.contactlist);
		// On the first build contactAdapter is still null; loadListOfContacts creates it and sets
		// it on the list again.
		contactList.setAdapter(contactAdapter);
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				showLoading();
			}

			@Override
			protected Void doInBackground(Void... params) {
				// Reuses the statically held contact list and calls loadContact only when that
				// list is null or empty; onPostExecute reads it again on the UI thread.
				fullContactArrayList = LoadContactsFromDevice.getFullContactArrayList();
				// Checks whether the fullContactArrayList is empty or not.
				if (fullContactArrayList == null || fullContactArrayList.size() <= 0) {
					objLoadContacts.loadContact(getApplicationContext());
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				loadListOfContacts();
				stopLoading();
			}

		}.execute();

		editSearchContact = (EditText) contactListScreenView.findViewById(R.id.editSearchContact);

		editSearchContact.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Case-insensitive substring match on the trimmed contact name, and an empty query
				// matches every contact. For example, "jo" matches "John" and "Majo".
				// contactArrayList is rebuilt in the same order as the adapter so that click
				// positions index into it. Nothing is filtered before the contacts have loaded,
				// which is when contactAdapter is set; a restored page sets its search text sooner.
				if (contactAdapter == null) {
					return;
				}
				contactAdapter.clear();
				contactArrayList.clear();
				for (int m = 0; m < fullContactArrayList.size(); m++) {

					if (fullContactArrayList.get(m).getContactName().trim().toLowerCase().contains(s.toString().toLowerCase())) {
						contactAdapter.add(fullContactArrayList.get(m));
						contactArrayList.add(fullContactArrayList.get(m));
					}
				}
				if (contactArrayList.isEmpty()) {
					tvEmptyMsg.setVisibility(View.VISIBLE);
					btMultipleContactStoreButton.setVisibility(View.GONE);
				} else {
					tvEmptyMsg.setVisibility(View.GONE);
					btMultipleContactStoreButton.setVisibility(View.VISIBLE);

				}
				contactAdapter.notifyDataSetChanged();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// The row position indexes contactArrayList, which follows the current search. For
		// example, with "jo" leaving [John, Majo], a click on position 1 ticks Majo.
		contactList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Used to get myListAdapter to depict the checkbox checked and
				// unchecked
				cbBlock = (CheckBox) view.findViewById(R.id.checkMultipleSelection);
				if (cbBlock.isChecked()) {
					cbBlock.setChecked(false);
					for (int i = 0; i < blockedContactArrayList.size(); i++) {
						if (blockedContactArrayList.contains(contactArrayList.get(position))) {
							blockedContactArrayList.remove(contactArrayList.get(position));
						}
					}
				} else {

					cbBlock.setChecked(true);
					blockedContactArrayList.add(contactArrayList.get(position));

				}
			}
		});

		storeResultAlertbox = new AlertDialog.Builder(this);
		storeResultAlertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
	}

	/**
	 * Stores the dialog in a field so that stopLoading can dismiss it; the two calls must come in
	 * pairs.
	 */
	protected void showLoading() {
		dialog = ProgressDialog.show(this, "", "Contacts Loading. Please wait...", false);
		actionBar.setProgressBarVisibility(View.VISIBLE);
	}

	protected void stopLoading() {
		dialog.dismiss();
		actionBar.setProgressBarVisibility(View.GONE);
	}

	/**
	 * Routes by view id to the multiple-contact or single-number handler, and ignores any other
	 * id.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contactStoreButton:
			doMultipleAddHandling();
			break;
		case R.id.singleContactStoreButton:
			doSingleAddUserHandling();
			break;
		}
	}

	/**
	 * Binds the single number page's views, which must already have been inflated into
	 * singleContactScreenView by the page 0 fragment. The tab listener is registered here, so tab
	 * changes have no effect until page 0 has been built.
	 */
	private void setViews() {
		numberEditText = (EditText) singleContactScreenView.findViewById(R.id.numberEditText);
		cbIncomingCall = (CheckBox) singleContactScreenView.findViewById(R.id.incomingcheckBox);
		cbOutgoingCall = (CheckBox) singleContactScreenView.findViewById(R.id.outgoingcheckBox);
		cbIncomingSMS = (CheckBox) singleContactScreenView.findViewById(R.id.smsCheckBox);
		clearButton = (Button) singleContactScreenView.findViewById(R.id.clearbutton);
		clearButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clear();
			}
		});

		tabHost.setOnTabChangedListener(AddContactActivity.this);
	}

	private void setUpTabHost() {
		layoutInflater = getLayoutInflater();
		view = layoutInflater.inflate(R.layout.tab_image, null);
		View view1 = layoutInflater.inflate(R.layout.tab_image, null);
		TextView tvHeading = (TextView) view.findViewById(R.id.tvHeading);
		TextView tvHeading1 = (TextView) view1.findViewById(R.id.tvHeading);
		tvHeading.setText("New Number");
		tvHeading1.setText("Contacts");
		tabHost = (TabHost) findViewById(R.id.listTabHost);
		// setup() must run before addTab when the TabHost is found by id rather than hosted by a
		// TabActivity.
		tabHost.setup();

		TabSpec spec = tabHost.newTabSpec("0");
		spec.setContent(R.id.tab1);

		spec.setIndicator(view);
		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("1");
		spec.setContent(R.id.tab2);
		spec.setIndicator(view1);
		tabHost.addTab(spec);
	}

	private void setUpActionBar() {
		actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setTitle(" Add Contact(s) ");

		// Showing and then hiding the bar leaves it hidden until showLoading runs.
		actionBar.setProgressBarVisibility(View.VISIBLE);
		actionBar.setProgressBarVisibility(View.GONE);

		actionBar.setHomeAction(new Action() {

			@Override
			public void performAction(View view) {
				Intent homeIntent = new Intent(AddContactActivity.this, HomeScreenActivity.class);
				// CLEAR_TOP brings an existing HomeScreenActivity to the front, and finish()
				// removes this screen.
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
				finish();
			}

			@Override
			public int getDrawable() {
				return R.drawable.icon_home_selector;
			}

		});

		// Add actions for saving data
		actionBar.addAction(new Action() {

			@Override
			public void performAction(View view) {

				// Ticked contacts take priority, so they are stored even when the New Number page
				// is showing.
				if (!blockedContactArrayList.isEmpty()) {
					doMultipleAddHandling();
				} else
					doSingleAddUserHandling();
			}

			@Override
			public int getDrawable() {
				return R.drawable.icon_add_selector;
			}
		});

		actionBar.addAction(new Action() {

			@Override
			public void performAction(View view) {
				Intent intent = new Intent(AddContactActivity.this, SettingPreferenceActivity.class);
				startActivity(intent);
				finish();
			}

			@Override
			public int getDrawable() {
				return R.drawable.icon_setting_selector;
			}
		});
	}

	/**
	 * Branches on the intent's "activity" extra. When it is null or "list", the list dialog opens
	 * with strSaveIn, and when it is "group", the group dialog opens. Any other value is passed as
	 * it stands to addNewUsersToGroup, unless the duplicate check for the current StoreMode
	 * matches.
	 */
	private void doMultipleAddHandling() {
		String[] strMenuOptions = { "Black List", "White List" };
		ShowPopUpStoreDialog objStoreListDialog = new ShowPopUpStoreDialog(strMenuOptions);

		String[] strMenuGroups = { "Black Group ", "White Group" };
		ShowPopUpStoreDialog objStoreGroupDialog = new ShowPopUpStoreDialog(strMenuGroups);

		/* Checks whether the blockedContactArrayList is empty or not. */
		if (blockedContactArrayList.size() > 0) {

			/*
			 * Checks for the intent created and perform operations for adding contact list to whitelist/blacklist or to whitegroup/blackgroup
			 */
			if (getIntent().getStringExtra("activity") == null) {

				objStoreListDialog.showDialog(AddContactActivity.this, strSaveIn);

			} else if (getIntent().getStringExtra("activity").equalsIgnoreCase("list")) {
				objStoreListDialog.showDialog(AddContactActivity.this, strSaveIn);
			} else if (getIntent().getStringExtra("activity").equalsIgnoreCase("group")) {
				objStoreGroupDialog.showDialog(AddContactActivity.this, "group");
			} else {

				// Checks for duplicate contact list that are to be added in the database.
				if (!objCheckForDuplicate.isDuplicateNumber(StoreMode.getStoreMode(), getBlockedContactArrayList())) {

					// Adding contact list to selected group.

					GroupManagement objAddNewGroup = new GroupManagement(AddContactActivity.this);
					objAddNewGroup.addNewUsersToGroup(getIntent().getStringExtra("activity"));
				}
			}
		}

		/* Checks whether the blockedContactArrayList is empty or not. */
		if (blockedContactArrayList.size() <= 0) {
			alertbox.setTitle("Warning!!");
			alertbox.setMessage("Select atleast one contact");
			alertbox.show();
			return;
		}
	}

	private void doSingleAddUserHandling() {
		addButtonOnClickListener();
	}

	/**
	 * Clears the number field and the check boxes on the single contact screen.
	 */
	private void clear() {
		// A null text empties the field; the field is then re-enabled with a phone keypad.
		numberEditText.setText(null);
		cbIncomingCall.setChecked(false);
		cbOutgoingCall.setChecked(false);
		cbIncomingSMS.setChecked(false);

		numberEditText.setEnabled(true);
		numberEditText.setInputType(InputType.TYPE_CLASS_PHONE);
	}

	/**
	 * Validates the entered number and check boxes and stores the single number in the selected list or group.
	 */

	private void addButtonOnClickListener() {
		// A fresh builder is made on each press, so its title and message come only from this
		// attempt.
		alertbox = new AlertDialog.Builder(this);
		alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});

		/*
		 * Retreives data from editTexts and checkboxes and saves them to a bundle for selecting the list to which they have to be added.
		 */
		strName = "no name";
		isNumberEmpty = false;
		isProperNumber = true;
		strNumber = numberEditText.getText().toString().trim();

		// An empty field sets isNumberEmpty, which also keeps charAt(0) below from running on an
		// empty string.
		if (strNumber.length() == 0) {
			alertbox.setTitle("Warning");
			alertbox.setMessage("Enter number");
			alertbox.show();
			isNumberEmpty = true;
		}

		// A leading '+' skips parsing, so "+44 20" is accepted as it is. A leading '-' is
		// rejected. Anything else must parse as a long, so "555-1234" or a value beyond the long
		// range throws, and the catch below shows "Enter proper number".
		try {
			if (!isNumberEmpty) {
				if (strNumber.charAt(0) != '+') {
					if (strNumber.charAt(0) == '-') {
						isProperNumber = false;
					} else {
						// Used to convert the string value to long to keep
						// thecheck for wrong input
						Long.parseLong(strNumber);
					}
				}
				if (isProperNumber) {
					// A ticked box means that traffic is not allowed for the number.
					if (cbIncomingCall.isChecked()) {
						strIncomingCall = "not";
					} else {
						strIncomingCall = "allowed";
					}
					if (cbOutgoingCall.isChecked()) {
						strOutgoingCall = "not";
					} else {
						strOutgoingCall = "allowed";
					}
					if (cbIncomingSMS.isChecked()) {
						strIncomingSMS = "not";
					} else {
						strIncomingSMS = "allowed";
					}
					// With no box ticked nothing is stored, and only the warning shows.
					if (strIncomingCall.equals("allowed") && strOutgoingCall.equals("allowed") && strIncomingSMS.equals("allowed")) {
						alertbox.setTitle("Warning");
						alertbox.setMessage("Select any one CheckBox");
						alertbox.show();
						isNumberEmpty = false;
					} else {
						String[] strMenuOptions = { "Black List ", "White List" };
						ShowPopUpStoreDialog objStoreListDialog = new ShowPopUpStoreDialog(strMenuOptions);

						Bundle bundle = new Bundle();
						bundle.putString("strName", strName);
						bundle.putString("strNumber", strNumber);
						bundle.putString("strIncomingCall", strIncomingCall);
						bundle.putString("strOutgoingCall", strOutgoingCall);
						bundle.putString("strIncomingSMS", strIncomingSMS);

						/*
						 * Checks for the intent created and perform operations for adding contact list to whitelist/blacklist or to whitegroup/blackgroup
						 */
						if (getIntent().getStringExtra("activity") == null) {
							objStoreListDialog.showDialog(AddContactActivity.this, bundle, strSaveIn);
						} else if (getIntent().getStringExtra("activity").equalsIgnoreCase("list") || getIntent().getStringExtra("activity").equalsIgnoreCase("group")) {
							objStoreListDialog.showDialog(AddContactActivity.this, bundle, getIntent().getStringExtra("activity"));
						} else {
							if (!objCheckForDuplicate.isDuplicateNumber(StoreMode.getStoreMode(), strNumber)) {
								GroupManagement objAddNewGroup = new GroupManagement(AddContactActivity.this);
								objAddNewGroup.addSingleNewUsersToGroup(bundle, getIntent().getStringExtra("activity"));
							}
						}
						// Runs after every hand-off, including when the duplicate check blocks the
						// store.
						clear();
					}
				} else {
					alertbox.setTitle("Warning");
					alertbox.setMessage("Enter proper number");
					alertbox.show();
				}
			}
		} catch (Exception e) {
			alertbox.setTitle("Warning");
			alertbox.setMessage("Enter proper number");
			alertbox.show();
		}
	}

	/**
	 * Integer.decode turns the tab ids "0" and "1" into the pager positions 0 and 1.
	 */
	@Override
	public void onTabChanged(String tabId) {
		final int id = Integer.decode(tabId);
		if (id == 0) {
			clear();
		} else if (id == 1) {
			blockedContactArrayList.clear();
			// Only rebuilds once the contacts have loaded; before that, contactAdapter is still
			// null and loadListOfContacts will fill the list.
			if (contactAdapter != null) {
				contactAdapter = new ContactAdapter(getApplicationContext(), contactArrayList);
				contactArrayList.clear();
				contactArrayList.addAll(fullContactArrayList);
				for (int i = 0; i < fullContactArrayList.size(); i++) {
					contactAdapter.add(fullContactArrayList.get(i));
				}
				contactList.setAdapter(contactAdapter);
				// Clearing the search runs the text watcher with an empty query, which lists every
				// contact again.
				editSearchContact.setText("");
				if (contactArrayList.isEmpty()) {
					tvEmptyMsg.setVisibility(View.VISIBLE);
					btMultipleContactStoreButton.setVisibility(View.GONE);
				} else {
					tvEmptyMsg.setVisibility(View.GONE);
					btMultipleContactStoreButton.setVisibility(View.VISIBLE);
				}
			}
		}
		// Moves the pager with a smooth scroll so a tab tap shows its page; onPageSelected keeps
		// the tab in step the other way.
		mPager.setCurrentItem(id, true);
	}

	/**
	 * Gets the name, contact of the contacts from the device to display in contact list.
	 * 
	 * */

	protected void loadListOfContacts() {
		// Runs on the UI thread after the background load, reading the contact list that load
		// filled.
		fullContactArrayList = LoadContactsFromDevice.getFullContactArrayList();
		contactArrayList.addAll(fullContactArrayList);
		// With no contacts, the empty message replaces the store button, and an error dialog
		// shows.
		if (contactArrayList.size() == 0) {
			alertbox.setTitle("Error");
			alertbox.setMessage("No Contact Found");
			alertbox.show();
			tvEmptyMsg.setVisibility(View.VISIBLE);
			btMultipleContactStoreButton.setVisibility(View.GONE);
		}
		contactAdapter = new ContactAdapter(getApplicationContext(), contactArrayList);
		for (int i = 0; i < fullContactArrayList.size(); i++) {
			contactAdapter.add(fullContactArrayList.get(i));
		}
		contactList.setAdapter(contactAdapter);

		// Used to check for any change in the contact list
		UpdateContactsContentObserver objContentObserver = new UpdateContactsContentObserver(new Handler());
		objContentObserver.register(getApplicationContext());

	}

	/**
	 * Used for add the numbers to the database
	 * 
	 * */

	public static void storeContactsInDatabase(String strIncoming, String strOutgoing, String strIncomingSMS) {

		String strName;
		String strNumber;
		DBAdapter objDataBase = new DBAdapter(null);
		if (StoreMode.getStoreMode() == BlockMode.BlackListMode) {
			for (int i = 0; i < blockedContactArrayList.size(); i++) {
				strNumber = blockedContactArrayList.get(i).getContactNumber();
				strName = blockedContactArrayList.get(i).getContactName();
				objDataBase.setValue(strName, strNumber, strIncoming, strOutgoing, strIncomingSMS);
			}
			objDataBase.getValue();
			storeResultAlertbox.setMessage("Number added successfully in Black List");
		} else {

			for (int i = 0; i < blockedContactArrayList.size(); i++) {
				strNumber = blockedContactArrayList.get(i).getContactNumber();
				strName = blockedContactArrayList.get(i).getContactName();
				objDataBase.setWhiteList(strName, strNumber, strIncoming, strOutgoing, strIncomingSMS);
			}
			objDataBase.getWhiteList();
			storeResultAlertbox.setMessage("Number added successfully in White List");
		}
		storeResultAlertbox.setTitle("Success");
		storeResultAlertbox.show();

	}

	/**
	 * Loads the Google banner add into the activity's relative layout.
	 */

	private void showGoogleAdd() {
		// Adds a banner ad view to the layout and loads a request marked as a test request.
		RelativeLayout ContactsAd_Layout = (RelativeLayout) findViewById(R.id.contactAdLayout);
		AdView adView = new AdView(AddContactActivity.this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		ContactsAd_Layout.addView(adView);
		AdRequest request = new AdRequest();

		request.setTesting(true);
		adView.loadAd(request);
	}

	/**
	 * The <code>FragmentPagerAdapter</code> that supplies the two tab pages.
	 * 
	 */

	public class BlockListFragmentAdapter extends FragmentPagerAdapter {
		/**
		 * Fixed at two so that pages match the two tabs "0" and "1".
		 */
		private int mCount = 2;

		public BlockListFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			// newInstance is an instance method, so a spare fragment is created only to call it.
			AddContactDetailFragment objAddContactFragment = new AddContactDetailFragment();
			return objAddContactFragment.newInstance(position);
		}

		@Override
		public int getCount() {
			return mCount;
		}
	}

	/**
	 * 
	 * Fragment showing either the single number screen or the contact list. It is static so that
	 * the fragment manager can build it again when the activity is recreated; it writes into the
	 * activity it is attached to.
	 * 
	 * */

	public static class AddContactDetailFragment extends Fragment {

		/**
		 * Page position, 0 for the single number screen and 1 for the contact list; it is saved in
		 * onSaveInstanceState and read back in onCreateView.
		 */
		private int pos = 0;
		private View tempView;

		public AddContactDetailFragment newInstance(int pos) {
			AddContactDetailFragment fragment = new AddContactDetailFragment();
			fragment.pos = pos;
			return fragment;
		}

		@Override
		public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			AddContactActivity activity = (AddContactActivity) getActivity();
			// A page restored by the fragment manager reads back the position it saved.
			if (savedInstanceState != null) {
				pos = savedInstanceState.getInt("pos");
			}
			// Both layouts are inflated on every call and replace the activity's fields. Views
			// bound earlier by setViews or contactsOnCreate keep pointing at the instances
			// inflated when those ran.
			activity.singleContactScreenView = inflater.inflate(R.layout.single_contact, null);
			activity.contactListScreenView = inflater.inflate(R.layout.contact, null);
			if (pos == 0) {
				tempView = activity.singleContactScreenView;
				// setViews must come first because clear uses the fields it binds.
				activity.setViews();
				activity.clear();
			} else if (pos == 1) {
				// contactsOnCreate binds to the contactListScreenView just inflated, and that same
				// view is returned as the page.
				activity.contactsOnCreate();
				tempView = activity.contactListScreenView;
			}

			// Selects the tab of the page the pager shows, not of this page: the pager also builds
			// the page beside it, and that must not switch the tab.
			activity.tabHost.setCurrentTab(activity.mPager.getCurrentItem());
			return tempView;

		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			// Lets a page rebuilt by the fragment manager know which screen it shows.
			outState.putInt("pos", pos);
		}
	}

}
