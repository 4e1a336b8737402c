/*
 * Builds a two-part expandable list of black list and white list groups, each part led by a
 * Default group and split by a header row. initAdapter fills two parallel lists, groups for titles
 * and childUsersList for members, so one index serves both, and the header index sits in the
 * static mSepratorPosition that the other methods check before touching members. Member rows of
 * the two Default groups take each contact's own call and SMS statuses, while named groups take
 * one status per group from GroupDataBaseHandling. Views are inflated fresh on every call.
 */
package com.ralbebex.callblockpro.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbebex.callblockpro.R;
import com.ralbebex.callblockpro.beans.CallBean;
import com.ralbebex.callblockpro.beans.GroupStatusBean;
import com.ralbebex.callblockpro.beans.GroupUsersBean;
import com.ralbebex.callblockpro.database_handling.DBAdapter;
import com.ralbebex.callblockpro.database_handling.GroupDataBaseHandling;
import com.ralbebex.callblockpro.uti.BlockMode;

import java.util.ArrayList;

public class GroupExpandableListAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * Group titles in display order: black Default, black group names, the header title, white
	 * Default, white group names.
	 */
	private ArrayList<String> groups = new ArrayList<String>();
	/**
	 * Full CallBeans for the black Default group, kept in the same order as its member list so
	 * childPosition indexes both.
	 */
	private ArrayList<CallBean> defaultGroupCallList =new ArrayList<CallBean>();
	private ArrayList<CallBean> defaultGroupWhiteList =new ArrayList<CallBean>();
	/**
	 * One member list per entry of groups, with null at the header index; getChildrenCount reports
	 * 0 there so the list view asks for no members of it.
	 */
	private ArrayList<ArrayList<GroupUsersBean>> childUsersList = new ArrayList<ArrayList<GroupUsersBean>>();
	private LayoutInflater mInflater;
	private GroupDataBaseHandling objGroupDB=new GroupDataBaseHandling();
	private ArrayList<GroupUsersBean> objGroupUsersList;
	/**
	 * Static, so it is shared by every instance and any later initAdapter or setmSepratorPosition
	 * call moves it for all of them.
	 */
	private static int mSepratorPosition;

	public GroupExpandableListAdapter(Context context) {
		this.context = context;
		initAdapter();
	}

	/**
	 * Appends to the lists rather than clearing them, so the layout below holds only when they
	 * start empty, as after construction. Example with black groups A and B and white group C:
	 * groups becomes [Default, A, B, White List Groups, Default, C], mSepratorPosition is 3, and
	 * childUsersList becomes [black Default, A, B, null, white Default, C].
	 */
	public void initAdapter() {
		ArrayList<String> groupNames = objGroupDB.getGroupNames(BlockMode.BlackListMode);
		groups.add("Default");
		groups.addAll(groupNames);
		mSepratorPosition=groups.size();
		groups.add("White List Groups  ");
		groups.add("Default");
		groupNames=objGroupDB.getGroupNames(BlockMode.WhiteListMode);
		groups.addAll(groupNames);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Must run before the loop so the black Default members land at index 0.
		getDefaultBlackGroup();
		for (int i = 1; i < mSepratorPosition; i++) {
			objGroupUsersList=new ArrayList<GroupUsersBean>();
			objGroupUsersList.addAll(objGroupDB.getGroupUsers(BlockMode.BlackListMode, groups.get(i)));
			childUsersList.add(objGroupUsersList);
		}
		// At this point childUsersList holds exactly mSepratorPosition entries, so the null is
		// appended at the header index and getDefaultWhiteGroup then lands at mSepratorPosition +
		// 1.
		childUsersList.add(mSepratorPosition , null);
		getDefaultWhiteGroup();
		// Starts two past the header, skipping it and the white Default group already added.
		for (int i = mSepratorPosition+2; i < groups.size(); i++) {
			objGroupUsersList=new ArrayList<GroupUsersBean>();
			objGroupUsersList.addAll(objGroupDB.getGroupUsers(BlockMode.WhiteListMode, groups.get(i)));
			childUsersList.add(objGroupUsersList);
		}
	}

	public static int getmSepratorPosition() {
		return mSepratorPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childUsersList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The header has a null member list, so it is answered before the list is read.
		if (groupPosition == mSepratorPosition)
			return 0;
		return childUsersList.get(groupPosition).size();
	}

	public View getGenericView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.group_heading, null);
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View view = null;
		// The header has no members, so only this branch builds a view; otherwise null is
		// returned.
		if (groupPosition != mSepratorPosition) {
			view = mInflater.inflate(R.layout.group_list_detail, null);
			/* Display Name */
			TextView tvName = (TextView) view.findViewById(R.id.phoneName1);

			/* Display Number */
			TextView tvNumber = (TextView) view.findViewById(R.id.phoneNumber1);

			/* Display status */
			ImageView incomingImage = (ImageView) view.findViewById(R.id.incomingimageView1);
			ImageView incomingSmsImage = (ImageView) view.findViewById(R.id.incomingSmsImageView1);
			ImageView outgoingImage = (ImageView) view.findViewById(R.id.outgoingimageView1);

			/* set data from database on items */
			GroupStatusBean objPermissionOfGroup = new GroupStatusBean();
			// The two Default groups read per-contact statuses at childPosition; every other group
			// gets one status record from the database per row, so all its members show the same
			// icons.
			if (groupPosition == 0) {
				objPermissionOfGroup.setGroupName("Default");
				objPermissionOfGroup.setIncomingCall(defaultGroupCallList.get(childPosition).getIncoming());
				objPermissionOfGroup.setIncomingSMS(defaultGroupCallList.get(childPosition).getIncomingSMS());
				objPermissionOfGroup.setOutgoingCall(defaultGroupCallList.get(childPosition).getOutgoing());
			} 
			else if (groupPosition == mSepratorPosition + 1) {
				objPermissionOfGroup.setGroupName("Default");
				objPermissionOfGroup.setIncomingCall(defaultGroupWhiteList.get(childPosition).getIncoming());
				objPermissionOfGroup.setIncomingSMS(defaultGroupWhiteList.get(childPosition).getIncomingSMS());
				objPermissionOfGroup.setOutgoingCall(defaultGroupWhiteList.get(childPosition).getOutgoing());
			} else if (groupPosition < mSepratorPosition) {
				objPermissionOfGroup = objGroupDB.getGroupStatus(BlockMode.BlackListMode, groups.get(groupPosition));
			} else {
				objPermissionOfGroup = objGroupDB.getGroupStatus(BlockMode.WhiteListMode, groups.get(groupPosition));
			}

			tvName.setText(childUsersList.get(groupPosition).get(childPosition).getName());
			tvNumber.setText(childUsersList.get(groupPosition).get(childPosition).getNumber());
			// Status strings are compared to "not" exactly, case included; a match shows the
			// blocked icon.
			if (objPermissionOfGroup.getIncomingCall().equals("not")) {
				incomingImage.setImageResource(R.drawable.bloked_incommingcall);
			} else {
				incomingImage.setImageResource(R.drawable.unbloked_incommingcall);
			}

			if (objPermissionOfGroup.getOutgoingCall().equals("not")) {
				outgoingImage.setImageResource(R.drawable.bloked_outgoingcall);
			} else {
				outgoingImage.setImageResource(R.drawable.unbloked_outgoingcall);
			}

			if (objPermissionOfGroup.getIncomingSMS().equals("not")) {
				incomingSmsImage.setImageResource(R.drawable.bloked_sms);
			} else {
				incomingSmsImage.setImageResource(R.drawable.unbloked_sms);
			}
		}
		return view;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// The heading view is always inflated and filled, then replaced by the disabled header
		// layout with its fixed title when the position is the header.
		View view = this.getGenericView();
		TextView tvGroupName = (TextView) view.findViewById(R.id.tvGroupName);
		tvGroupName.setText(getGroup(groupPosition).toString());
		if (groupPosition == mSepratorPosition) {
			view = mInflater.inflate(R.layout.group_seperator, null);
			TextView texview = (TextView) view.findViewById(R.id.tvHeader);
			texview.setText("White List Groups  ");
			view.setEnabled(false);
		} else {
			View ind = view.findViewById(R.id.imgGroupIndicator);
			if (ind != null) {
				ImageView indicator = (ImageView) ind;
				// Groups with no members leave the indicator as inflated; others get
				// GROUP_STATE_SETS[1] (state_expanded) when expanded and GROUP_STATE_SETS[0]
				// (empty set) when collapsed.
				if (getChildrenCount(groupPosition) != 0) {
					indicator.setVisibility(View.VISIBLE);
					int stateSetIndex = (isExpanded ? 1 : 0);
					Drawable drawable = indicator.getDrawable();
					drawable.setState(GROUP_STATE_SETS[stateSetIndex]);
				}
			}
		}
		return view;
	}

	private static final int[] EMPTY_STATE_SET = {};
	private static final int[] GROUP_EXPANDED_STATE_SET = { android.R.attr.state_expanded };
	private static final int[][] GROUP_STATE_SETS = { EMPTY_STATE_SET, // 0
			GROUP_EXPANDED_STATE_SET // 1
	};

	public static void setmSepratorPosition(int mSepratorPosition) {
		GroupExpandableListAdapter.mSepratorPosition = mSepratorPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Converts each black list CallBean into a GroupUsersBean named Default with the same name and
	 * number, keeping order so defaultGroupCallList and the member list share indexes, and appends
	 * the member list as the next child entry.
	 */
	public void getDefaultBlackGroup() {
		DBAdapter objDB = new DBAdapter(context);
		objGroupUsersList=new ArrayList<GroupUsersBean>();
		objDB.getValue();
		defaultGroupCallList.addAll(objDB.getCallList());
		for(int i=0;i<defaultGroupCallList.size();i++){
			GroupUsersBean objGroupBean=new GroupUsersBean();
			objGroupBean.setGroupName("Default");
			objGroupBean.setName(defaultGroupCallList.get(i).getName());
			objGroupBean.setNumber(defaultGroupCallList.get(i).getNumber());
			objGroupUsersList.add(objGroupBean);
		}
		childUsersList.add(objGroupUsersList);
	}

	/**
	 * Same conversion for the white list, filling defaultGroupWhiteList and appending its member
	 * list as the next child entry.
	 */
	public void getDefaultWhiteGroup() {
		DBAdapter objDB = new DBAdapter(context);
		objGroupUsersList=new ArrayList<GroupUsersBean>();
		objDB.getWhiteList();
		defaultGroupWhiteList.addAll(objDB.getWhiteArrayList());
		for(int i=0;i<defaultGroupWhiteList.size();i++){
			GroupUsersBean objGroupBean=new GroupUsersBean();
			objGroupBean.setGroupName("Default");
			objGroupBean.setName(defaultGroupWhiteList.get(i).getName());
			objGroupBean.setNumber(defaultGroupWhiteList.get(i).getNumber());
			objGroupUsersList.add(objGroupBean);
		}
		childUsersList.add(objGroupUsersList);
	}
}
