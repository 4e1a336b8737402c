/*
 * Drives the dialogs that create block-list groups and check their names, stores groups and
 * members through GroupDataBaseHandling, and flattens stored groups into CallBean entries for call
 * handling. A name typed in createGroup or createSingleGroup goes into the static strGroupName.
 * The store methods, even on another instance as createSingleGroup uses, write the group under the
 * last name entered; a store before any name is entered passes null. StoreMode decides whether a
 * new group goes to the black or the white list, while getAllUserForCallListners reads
 * ModeSelection. Results and warnings appear through one shared alert builder whose Ok button only
 * closes it.
 */
package com.ralbebex.callblockpro.group_management;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.ralbebex.callblockpro.AddContactActivity;
import com.ralbebex.callblockpro.beans.CallBean;
import com.ralbebex.callblockpro.beans.ContactBean;
import com.ralbebex.callblockpro.beans.GroupStatusBean;
import com.ralbebex.callblockpro.beans.GroupUsersBean;
import com.ralbebex.callblockpro.database_handling.GroupDataBaseHandling;
import com.ralbebex.callblockpro.uti.BlockMode;
import com.ralbebex.callblockpro.uti.BlockParametersDialog;
import com.ralbebex.callblockpro.uti.ModeSelection;
import com.ralbebex.callblockpro.uti.StoreMode;

import java.util.ArrayList;

public class GroupManagement {

	/**
	 * Reused for every message; setTitle and setMessage change it in place, so a title or message
	 * set earlier stays until something overwrites it.
	 */
	private AlertDialog.Builder alertbox;
	/**
	 * Filled from AddContactActivity's current selection; storeGroupInDatabase and
	 * addNewUsersToGroup clear it first, while storeSingleUserGroupInDatabase appends without
	 * clearing.
	 */
	private ArrayList<ContactBean> blockedContactArrayList = new ArrayList<ContactBean>();
	/**
	 * Mode the next store writes to; it starts at BlackListMode, and each dialog or store method
	 * replaces it before use.
	 */
	private BlockMode currentStoreMode;
	private BlockParametersDialog objParametersDialog = new BlockParametersDialog();

	/**
	 * Static, so every instance shares one name and the most recent entry wins.
	 */
	private static String strGroupName;
	private Context context;

	/**
	 * Get the instance of context
	 * 
	 * @param passedContext
	 */

	public GroupManagement(Context passedContext) {

		currentStoreMode = BlockMode.BlackListMode;

		this.context = passedContext;

		alertbox = new AlertDialog.Builder(context);
		// The listener does nothing; the button only dismisses the alert.
		alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
	}

	/**
	 * This code is used to create new group it will adds group to database
	 * white/black list
	 */

	public void createGroup() {

		// The mode is read when the dialog opens, not when Create is pressed, so the uniqueness
		// check uses the mode in force at opening time.
		currentStoreMode = StoreMode.getStoreMode();

		final EditText editGroupName = new EditText(context);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(" Add Group Name  ")
				.setMessage(" Enter the new Group Name you want to Create. ")
				.setView(editGroupName).setCancelable(false)
				.setPositiveButton("Create",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								// The blank test trims, but the stored and compared name keeps its
								// surrounding spaces, so " Home" and "Home" count as different
								// groups.
								strGroupName = editGroupName.getText()
										.toString();

								if (strGroupName.trim().equals("")) {

									alertbox.setTitle("Enter Group name ");
									alertbox.show();
								} else {

									if (isUniqueGroupName(currentStoreMode,
											strGroupName)) {

										// A valid name hands over to the block parameters dialog
										// with the kind "group", and the name stays in
										// strGroupName for whichever store call follows.
										objParametersDialog.getBlockParameters(
												context, "group");

										dialog.cancel();
									} else {

										alertbox.setTitle("Duplicat Group Name!!!\nEnter unique name ");
										alertbox.show();
									}
								}
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						}).show();
	}

	/**
	 * This code is create new group from single user
	 * 
	 * @param data
	 */

	public void createSingleGroup(final Bundle data) {

		currentStoreMode = StoreMode.getStoreMode();

		final EditText editGroupName = new EditText(context);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(" Add Group Name  ")
				.setMessage(" Enter the new Group Name you want to Create. ")
				.setView(editGroupName).setCancelable(false)
				.setPositiveButton("Create",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								strGroupName = editGroupName.getText()
										.toString();

								// A blank or whitespace-only name is refused, as in createGroup.
								if (strGroupName.trim().equals("")) {

									alertbox.setTitle("Enter Group name ");
									alertbox.show();
								} else if (isUniqueGroupName(currentStoreMode,
										strGroupName)) {

									// A fresh instance does the store and still sees the name
									// through the static field; its store mode is read again from
									// StoreMode rather than taken from currentStoreMode here.
									GroupManagement objNewGroup = new GroupManagement(
											context);

									objNewGroup
											.storeSingleUserGroupInDatabase(
													StoreMode.getStoreMode(),
													data);

									dialog.cancel();
								} else {

									alertbox.setTitle("Duplicat Group Name!!!\nEnter unique name ");
									alertbox.show();
								}
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						}).show();
	}

	/**
	 * Adds the group under strGroupName with the bundle's three flag strings, then one member from
	 * the bundle's name and number; absent keys give null. Both list branches make the same
	 * database call and differ only in the success message.
	 */
	public void storeSingleUserGroupInDatabase(BlockMode storeMode,
			Bundle data) {

		currentStoreMode = storeMode;

		String name = data.getString("strName");
		String number = data.getString("strNumber");
		String strIncoming = data.getString("strIncomingCall");
		String strOutgoing = data.getString("strOutgoingCall");
		String strIncomingSMS = data.getString("strIncomingSMS");

		blockedContactArrayList.addAll(AddContactActivity
				.getBlockedContactArrayList());

		GroupDataBaseHandling objGroupDB = new GroupDataBaseHandling();

		objGroupDB.addGroup(currentStoreMode, strGroupName, strIncoming,
				strOutgoing, strIncomingSMS);

		if (currentStoreMode == BlockMode.BlackListMode) {

			objGroupDB.addUsersToGroup(currentStoreMode, strGroupName,
					name, number);

			alertbox.setMessage("Group added successfully in Black List ");
		} else {

			objGroupDB.addUsersToGroup(currentStoreMode, strGroupName,
					name, number);

			alertbox.setMessage("Group added successfully in White List ");
		}

		alertbox.setTitle("Success");
		alertbox.show();
	}

	/**
	 * this code add users to groups
	 * 
	 * @param storeMode
	 * @param strIncoming
	 * @param strOutgoing
	 * @param strIncomingSMS
	 */

	public void storeGroupInDatabase(BlockMode storeMode, String strIncoming,
			String strOutgoing, String strIncomingSMS) {

		currentStoreMode = storeMode;

		// The field is refilled, so an instance reused for a second store holds only the current
		// selection.
		blockedContactArrayList.clear();
		blockedContactArrayList.addAll(AddContactActivity
				.getBlockedContactArrayList());

		// An empty selection stores nothing, not even the group row, and shows a warning instead.
		if (blockedContactArrayList.size() == 0) {

			alertbox.setTitle("Warning!");
			alertbox.setMessage("Select atleast 1 number!");
			alertbox.show();
		} else {

			GroupDataBaseHandling objGroupDB = new GroupDataBaseHandling();

			// The group row goes in before its members, and each member is added under the same
			// strGroupName.
			objGroupDB.addGroup(currentStoreMode, strGroupName, strIncoming,
					strOutgoing, strIncomingSMS);

			if (currentStoreMode == BlockMode.BlackListMode) {

				for (int i = 0; i < blockedContactArrayList.size(); i++) {

					String number = blockedContactArrayList.get(i)
							.getContactNumber();
					String name = blockedContactArrayList.get(i)
							.getContactName();

					objGroupDB.addUsersToGroup(currentStoreMode, strGroupName,
							name, number);
				}

				alertbox.setMessage("Group added successfully in Black List ");
			} else {

				for (int i = 0; i < blockedContactArrayList.size(); i++) {

					String number = blockedContactArrayList.get(i)
							.getContactNumber();
					String name = blockedContactArrayList.get(i)
							.getContactName();

					objGroupDB.addUsersToGroup(currentStoreMode, strGroupName,
							name, number);
				}

				alertbox.setMessage("Group added successfully in White List");
			}

			alertbox.setTitle("Success");
			alertbox.show();
		}
	}

	/**
	 * This code fetch all user for call listners
	 * 
	 * @return
	 */

	public ArrayList<CallBean> getAllUserForCallListners() {

		// Each member of each group in the active mode becomes one CallBean carrying that group's
		// incoming, outgoing and SMS flags. For example, groups of 3 and 1 members give 4 beans,
		// the first 3 with the first group's flags; a number in two groups appears twice.
		ArrayList<CallBean> allBlockedUserList = new ArrayList<CallBean>();
		ArrayList<GroupUsersBean> groupUserList = new ArrayList<GroupUsersBean>();
		ArrayList<String> groupNames = new ArrayList<String>();
		GroupDataBaseHandling objGroupDB = new GroupDataBaseHandling();

		groupNames.addAll(objGroupDB.getGroupNames(ModeSelection
				.getActiveMode()));

		for (int i = 0; i < groupNames.size(); i++) {

			GroupStatusBean objGroupStatusBean = objGroupDB.getGroupStatus(
					ModeSelection.getActiveMode(), groupNames.get(i));

			// Clearing per group keeps earlier members from being copied again; without it, the
			// example above would give 3 + 4 = 7 beans.
			groupUserList.clear();
			groupUserList.addAll(objGroupDB.getGroupUsers(
					ModeSelection.getActiveMode(), groupNames.get(i)));

			for (int j = 0; j < groupUserList.size(); j++) {

				CallBean objCallBean = new CallBean();
				objCallBean.setName(groupUserList.get(j).getName());
				objCallBean.setNumber(groupUserList.get(j).getNumber());
				objCallBean.setIncoming(objGroupStatusBean.getIncomingCall());
				objCallBean.setIncomingSMS(objGroupStatusBean.getIncomingSMS());
				objCallBean.setOutgoing(objGroupStatusBean.getOutgoingCall());

				allBlockedUserList.add(objCallBean);
			}
		}

		return allBlockedUserList;
	}

	/**
	 * This code adds users to group
	 * 
	 * @param groupName
	 */

	public void addNewUsersToGroup(String groupName) {

		currentStoreMode = StoreMode.getStoreMode();

		// Rebuilding the builder drops any title or message left from earlier use before this
		// method sets its own.
		alertbox = new AlertDialog.Builder(context);
		alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {
			}
		});

		GroupDataBaseHandling objGroupDB = new GroupDataBaseHandling();
		// The list is refilled from the current selection, so an empty selection adds nobody.
		blockedContactArrayList.clear();
		blockedContactArrayList.addAll(AddContactActivity
				.getBlockedContactArrayList());

		// Only the two list modes add users; both make the same call, so the branches differ only
		// in the message text.
		if (currentStoreMode == BlockMode.BlackListMode) {

			for (int i = 0; i < blockedContactArrayList.size(); i++) {

				String number = blockedContactArrayList.get(i)
						.getContactNumber();
				String name = blockedContactArrayList.get(i).getContactName();

				objGroupDB.addUsersToGroup(currentStoreMode, groupName, name,
						number);
			}

			alertbox.setMessage("users added successfully in group "
					+ groupName + " of Black List ");
		} else if (currentStoreMode == BlockMode.WhiteListMode) {

			for (int i = 0; i < blockedContactArrayList.size(); i++) {

				String number = blockedContactArrayList.get(i)
						.getContactNumber();
				String name = blockedContactArrayList.get(i).getContactName();

				objGroupDB.addUsersToGroup(currentStoreMode, groupName, name,
						number);
			}

			alertbox.setMessage("users added successfully in group "
					+ groupName + " of White List ");
		}

		alertbox.setTitle("Success");
		alertbox.show();
	}

	/**
	 * This code add data to group from single user OR you cal say from address
	 * book
	 * 
	 * @param data
	 * @param groupName
	 */

	public void addSingleNewUsersToGroup(Bundle data, String groupName) {

		// The group comes from the parameter, not from strGroupName, and the single member is read
		// from the bundle keys strName and strNumber.
		currentStoreMode = StoreMode.getStoreMode();

		String name = data.getString("strName");
		String number = data.getString("strNumber");

		GroupDataBaseHandling objGroupDB = new GroupDataBaseHandling();

		if (currentStoreMode == BlockMode.BlackListMode) {

			objGroupDB.addUsersToGroup(currentStoreMode, groupName, name,
					number);

			alertbox.setMessage("users added successfully in group "
					+ groupName + " of Black List ");
		} else if (currentStoreMode == BlockMode.WhiteListMode) {

			objGroupDB.addUsersToGroup(currentStoreMode, groupName, name,
					number);

			alertbox.setMessage("users added successfully in group "
					+ groupName + " of White List ");
		}

		alertbox.setTitle("Success");
		alertbox.show();
	}

	/**
	 * This code makes sure group name is unique or not
	 * 
	 * @param storedMode
	 * @param strGroupName
	 * @return
	 */

	private boolean isUniqueGroupName(BlockMode storedMode, String strGroupName) {

		// The check is an exact, case-sensitive match against the given mode's names only, so
		// "Work" and "work" are both accepted, and one name may exist in both the black and the
		// white list.
		GroupDataBaseHandling objGroupDB = new GroupDataBaseHandling();
		ArrayList<String> arrListGroupName = objGroupDB
				.getGroupNames(storedMode);

		if (arrListGroupName.contains(strGroupName)) {

			return false;
		} else {

			return true;
		}
	}
}
