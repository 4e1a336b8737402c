package com.ralbebex.callblockpro;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.ralbebex.callblockpro.Adapters.GroupExpandableListAdapter;
import com.ralbebex.callblockpro.beans.GroupUsersBean;
import com.ralbebex.callblockpro.database_handling.GroupDataBaseHandling;
import com.ralbebex.callblockpro.uti.BlockMode;
import com.ralbebex.callblockpro.uti.StoreMode;
import com.markupartist.android.widget.ActionBar;

/****************************************************************************************
 * This Activity Displays YOur Blocked Group usser as ExandableListData. In this List
 * 		   UserGroup is Parent Group and Number in the group is your child value.
 ****************************************************************************************/

public class GroupBlockExpandableList extends CallblockProActivity{
	private ExpandableListView groupExpandableList;
	private LayoutInflater mInflater;
	private ExpandableListAdapter mAdapter;
	private ActionBar actionBar;
	private GroupDataBaseHandling objGroupDB=new GroupDataBaseHandling();
	private ExpandableListView.OnChildClickListener onChildClick;


	/*
	 ****************************************************************************
	 * This is overridden method of activity life cycle method.This method is used
	 * 		 1) to disply our group list
	 * 		 2) to assign title and header  in case of landscape 
	 * 		 3) to initialize and intialize list 
	 * 		 4) to set adapter to list.
	 * 		 5) to regiser menu for context menu.
	 * *************************************************************************** 
	 */
	@Override	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must run before setContentBasedOnLayout(), because a window feature can only be
		// requested before setContentView() adds content, and Android throws otherwise.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentBasedOnLayout();
		showGoogleAdds();
		// Looked up only after setContentBasedOnLayout(), since the list view exists only once a
		// layout has been set.
		groupExpandableList=(ExpandableListView) findViewById(R.id.expandableListView1);
		setActionBar();

		mInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View convertView=mInflater.inflate(R.layout.group_seperator, null);
		// The header is added before setAdapter(); older Android releases reject addHeaderView()
		// after an adapter is set. Passing false makes the header row unselectable.
		groupExpandableList.addHeaderView(convertView, null, false);
		mAdapter=new GroupExpandableListAdapter(this);
		groupExpandableList.setGroupIndicator(null);
		groupExpandableList.setClipToPadding(false);
		groupExpandableList.setAdapter(mAdapter);
		registerForContextMenu(groupExpandableList);

		groupExpandableList.setOnChildClickListener(onChildClick = new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(android.widget.ExpandableListView parent, View v,int groupPosition, 
					int childPosition, long id) {
				// Returning false leaves the click unconsumed, so the list's default child-click
				// handling still runs after the row is marked selected.
				v.setSelected(true);
				return false;
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setContentBasedOnLayout();
		// The new layout's list gets the header, adapter, context menu and child click listener
		// of onCreate, and its action bar and ad host are set up again.
		showGoogleAdds();
		groupExpandableList=(ExpandableListView) findViewById(R.id.expandableListView1);
		setActionBar();
		groupExpandableList.addHeaderView(mInflater.inflate(R.layout.group_seperator, null), null, false);
		groupExpandableList.setGroupIndicator(null);
		groupExpandableList.setClipToPadding(false);
		groupExpandableList.setAdapter(mAdapter);
		registerForContextMenu(groupExpandableList);
		groupExpandableList.setOnChildClickListener(onChildClick);
	}

	/**
	 * Picks the layout from the display rotation: 0 and 180 use the portrait layout, 90 and 270
	 * the landscape one. The rotation is returned, or 0 when no window manager is available, and
	 * then no layout is set.
	 */
	private int setContentBasedOnLayout() {
		int orientation = 0;
		WindowManager winMan = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		if (null != winMan)
		{
			orientation = winMan.getDefaultDisplay().getOrientation();
			if(orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180)
			{
				 setContentView(R.layout.expandable_listview_groups);
			}
			else if(orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_270)
			{
				setContentView(R.layout.expandable_listview_groups_landscape);
			}
		}

		return orientation;
	}



	/*
	 ****************************************************************************
	 * This is  context menu create method which is called when user does a long
	 * 		press on list. This method contas two type of context menu
	 * 		 1) to create context menu for  parent(group) to delete group
	 * 			or to add new users in current group.
	 * 		 2) to create contxt menu for child(numbers) to delete perticular
	 * 			number from this group.
	 * ***************************************************************************
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		// The adapter's separator index splits the groups. Groups after it are stored in
		// white-list mode, and the rest in black-list mode.
		int mSepratorPosition=GroupExpandableListAdapter.getmSepratorPosition();
		ExpandableListView.ExpandableListContextMenuInfo info=(ExpandableListView.ExpandableListContextMenuInfo) menuInfo;
		int type=ExpandableListView.getPackedPositionType(info.packedPosition);
		int groupPostition=ExpandableListView.getPackedPositionGroup(info.packedPosition);


		// Rows at the separator, at separator+1 and at position 0 never get a menu.
		if(groupPostition!=mSepratorPosition&&groupPostition!=mSepratorPosition+1){
		// This if has no braces, so it covers both the group branch and the child branch below.
		// Children of group 0 get no menu either.
		if(groupPostition!=0)
		if(type==ExpandableListView.PACKED_POSITION_TYPE_GROUP){
			menu.setHeaderTitle("Group menu ");
			// Every item shares id 0, so onContextItemSelected tells them apart by title only. A
			// title changed here must be changed there too.
			menu.add(0, 0, 0, "Add User's");
			menu.add(0, 0, 0, "Delete");
			menu.add(0, 0, 0, "Cancel");

		}


		else	if(type==ExpandableListView.PACKED_POSITION_TYPE_CHILD){
			menu.setHeaderTitle("Single user's menu ");
			menu.add(0, 0, 0, "Delete");
			menu.add(0, 0, 0, "Cancel");
		}
		}


	}


	/*
	 **************************************************************************
	 * This method  is called when user selects any item from context menu.
	 * 	   this method contains two type of  base on packed position of list
	 *     1) when packed position is group then when user selects add new 
	 *      users  and it moves to add new user screen and when user selects
	 *       delete this current group and all its users it automatically 
	 *      delete corresponding group data from database and go back to
	 *      previous screen.
	 *     2) when packed position is child then simply delete corresponding
	 *      number and move to previous screen.
	 * **************************************************************************
	 */

	@Override	
	public boolean onContextItemSelected(MenuItem item) {

		// Cancel does nothing and falls through to return false.
		if(item.getTitle().equals("Cancel")){
			
	     	}		   
		else{
			int mSepratorPosition=GroupExpandableListAdapter.getmSepratorPosition();
			ExpandableListView.ExpandableListContextMenuInfo info=(ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();
			int type=ExpandableListView.getPackedPositionType(info.packedPosition);

			if(type==ExpandableListView.PACKED_POSITION_TYPE_CHILD){
				int groupPos=ExpandableListView.getPackedPositionGroup(info.packedPosition);
				int childPos=ExpandableListView.getPackedPositionChild(info.packedPosition);
				String groupName=(String) mAdapter.getGroup(groupPos);
				BlockMode storeMode;
				// Example: with the separator at 3, group 5 is white-list and groups 0 to 3 are
				// black-list.
				if(groupPos>mSepratorPosition){
					storeMode=BlockMode.WhiteListMode;
				}
				else{
					storeMode=BlockMode.BlackListMode;
				}
				GroupUsersBean objGroupUserBean=(GroupUsersBean)mAdapter.getChild(groupPos,childPos);
				String userNumber=objGroupUserBean.getNumber();
				objGroupDB.deleteUserFromGroup(storeMode,groupName,userNumber);
				// The adapter is rebuilt so the list reloads from the database after the delete.
				// Groups that were expanded come back collapsed.
				mAdapter=new GroupExpandableListAdapter(this);

				groupExpandableList.setAdapter(mAdapter);
				return true;
			}
			else if(type==ExpandableListView.PACKED_POSITION_TYPE_GROUP){
				int groupPos=ExpandableListView.getPackedPositionGroup(info.packedPosition);
				String groupName=(String) mAdapter.getGroup(groupPos);
				BlockMode storeMode;
				if(groupPos>mSepratorPosition){
					storeMode=BlockMode.WhiteListMode;
				}
				else{
					storeMode=BlockMode.BlackListMode;
				}

				// Any title other than "Add User's" or "Cancel" is treated as Delete.
				if(item.getTitle().equals("Add User's")){
					// The add screen stores into the list of StoreMode, so it gets this group's list.
					StoreMode.setStoreMode(storeMode);
					Intent addUser=new Intent(GroupBlockExpandableList.this,AddContactActivity.class);
					// The "activity" extra carries the group name here. The add-group action sends
					// "group" under the same key.
					addUser.putExtra("activity", groupName);
					startActivity(addUser);
					finish();
					return true;
				}
				else {
					objGroupDB.deleteGroup(storeMode,groupName);
					mAdapter=new GroupExpandableListAdapter(this);
					groupExpandableList.setAdapter(mAdapter);
					return true;
				}
			}
		}
		// Reached for Cancel and for menu info that is neither a group nor a child.
		return  false;
	}


	/*
	 ******************************************************************
	 * This method overridden method from BackButton Click to go to back
	 * 			screen.
	 * *****************************************************************
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();

	}



	/**************************************************************
	 * In set Action Bar () we set title for our action bar
	 * 		 and create three action bar button 
	 * 		  1) Home 
	 * 		  2)Add new Group
	 * 		  3)Setting.
	 * ************************************************************
	 */

	private void setActionBar() {
		actionBar = (ActionBar)findViewById(R.id.actionbar);
		actionBar.setTitle("Groups  ");
		actionBar.setHomeAction(new ActionBar.Action() {

			@Override
			public void performAction(View view) {
				Intent homeIntent=new Intent(GroupBlockExpandableList.this,HomeScreenActivity.class);
				// CLEAR_TOP drops the screens above an existing home screen in the task instead of
				// stacking another home screen on top.
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
				finish();
			}


			public int getDrawable() {
				return R.drawable.icon_home_selector;
			}
		});

		actionBar.addAction(new ActionBar.Action() {

			@Override
			public void performAction(View view) {
				// The literal "group" in the "activity" extra opens AddContactActivity for a new
				// group rather than for an existing group name.
				Intent addgroup=new Intent(GroupBlockExpandableList.this,AddContactActivity.class);
				addgroup.putExtra("activity", "group");
				startActivity(addgroup);
				finish();

			}

			public int getDrawable() {
				return R.drawable.icon_add_selector;
			}
		});

		actionBar.addAction(new ActionBar.Action() {

			@Override
			public void performAction(View view) {
				Intent intent = new Intent(GroupBlockExpandableList.this, SettingPreferenceActivity.class);
				startActivity(intent);
				finish();
			}

			public int getDrawable() {
				return R.drawable.icon_setting_selector;
			}
		});
	}
}
