/*
 * Reads and writes group and widget data kept in one SharedPreferences file. Group ids are stored
 * as a space-separated string under "group_ids" and each group's name under "group_name_<id>". Its
 * phone-row ids go in a ", "-separated string under the key from groupKey, and "group_counter"
 * holds the last id handed out. Every write commits at once, and lists that become empty are
 * stored as null so readers treat them as absent.
 */
package com.misarel.quickcontacts;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Vector;

public final class GroupPrefs {
	
	public static int getWidgetContact(Context context, int appWidgetId) {
		SharedPreferences prefs = context.getSharedPreferences(Constants.PREF_FILE, 0);
		// Without a stored contact for the widget this is -1.
		return prefs.getInt("contact_" + appWidgetId, -1);
	}
	
	public static int addGroup(Context context, String groupName) {
		SharedPreferences prefs = context.getSharedPreferences(Constants.PREF_FILE, 0);
		String groupIds = prefs.getString("group_ids", null);
		boolean nameExists = false;
		// The new name is compared against each stored group's name; a single id has no space and
		// is checked whole.
		if (groupIds != null) {
			if (groupIds.contains(" ")) {
				String[] idArray = groupIds.split(" ");
				for (int i = 0; i < idArray.length; ++i) {
					String strName = getGroupName(context, Integer.parseInt(idArray[i]));
					if (strName != null && strName.equals(groupName)) {
						nameExists = true;
						break;
					}
				}
			} else if (groupName.equals(getGroupName(context, Integer.parseInt(groupIds)))) {
				nameExists = true;
			}
		}
		if (nameExists) return -1;
		// With no counter stored the first id is 0; a counter of 4 gives id 5, and "2 4" becomes
		// "2 4 5".
		int groupCounter = prefs.getInt("group_counter", -1);
		int newGroupId = groupCounter + 1;
		if (groupIds != null)
			groupIds += " " + newGroupId;
		else
			groupIds = "" + newGroupId;
		Editor editor = context.getSharedPreferences(Constants.PREF_FILE, 0).edit();
		editor.putInt("group_counter", newGroupId);
		editor.putString("group_ids", groupIds);
		editor.putString("group_name_" + newGroupId, groupName);
		editor.commit();
		return newGroupId;
	}
	
	private static String groupKey(int groupId) {
		// Group 0 keeps its contacts under "quick_contacts"; group 7 uses "group_contacts_7".
		String key = "quick_contacts";
		if (groupId != 0)
			key = "group_contacts_" + groupId;
		return key;
	}
	
	public static String getAllGroupContacts(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(Constants.PREF_FILE, 0);
		String ids = prefs.getString("group_ids", null);
		// Nothing stored yet: no group has contacts.
		if (ids == null) return null;
		String[] idArray = {""};
		if (ids != null) {
			if (ids.contains(" ")) idArray = ids.split(" ");
			else idArray[0] = ids;
		}
		// Lists are joined with ", " so the result fits an SQL IN list; groups holding "3" and "8,
		// 9" give "3, 8, 9", and no contacts at all gives null.
		String out = "";
		for (int i = 0; i < idArray.length; ++i) {
			int id = Integer.parseInt(idArray[i]);
			String phones = prefs.getString(groupKey(id), null);
			if (phones != null) {
				if (out.length() > 0) out += ", ";
				out += phones;
			}
		}
		if (out.length() <= 0) out = null;
		return out;
	}
	
	public static void setWidgetContact(Context context, int appWidgetId, int contactId) {
		Editor editor = context.getSharedPreferences(Constants.PREF_FILE, 0).edit();
		editor.putInt("contact_" + appWidgetId, contactId);
		editor.commit();
	}
	
	public static int getGroupCount(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(Constants.PREF_FILE, 0);
		String ids = prefs.getString("group_ids", null);
		int groupCount = 0;
		// An absent key means 0 groups; "2 4 5" counts as 3.
		if (ids != null) {
			if (ids.contains(" "))
				groupCount = ids.split(" ").length;
			else
				groupCount = 1;
		}
		return groupCount;
	}
	
	public static String getGroupContacts(Context context, int groupId) {
		SharedPreferences prefs = context.getSharedPreferences(Constants.PREF_FILE, 0);
		String contacts = prefs.getString(groupKey(groupId), null);
		return contacts;
	}
	
	public static void addContactToGroup(Context context, int groupId, int contactId) {
		String groupContacts = getGroupContacts(context, groupId);
		boolean alreadyAdded = false;
		if (groupContacts != null) {
			// A contact already in the list leaves it untouched, so each id appears at most once.
			if (groupContacts.contains(", ")) {
				String[] array = groupContacts.split(", ");
				for (int i = 0; i < array.length; ++i) {
					if (array[i].equals("" + contactId)) {
						alreadyAdded = true;
						break;
					}
				}
			} else if (groupContacts.equals("" + contactId)) {
				alreadyAdded = true;
			}
		}
		if (!alreadyAdded) {
			if (groupContacts != null)
				groupContacts += ", " + contactId;
			else
				groupContacts = "" + contactId;
			SharedPreferences prefs = context.getSharedPreferences(Constants.PREF_FILE, 0);
			Editor editor = prefs.edit();
			editor.putString(groupKey(groupId), groupContacts);
			// Each new member also gets a "qc_type_<group>_<contact>" entry set to 0.
			editor.putInt("qc_type_" + groupId + "_" + contactId, 0);
			editor.commit();
		}
	}
	
	public static boolean getBooleanSetting(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(Constants.PREF_FILE, 0);
		return prefs.getBoolean(key, false);
	}
	
	public static void clearGroupContacts(Context context, int groupId) {
		SharedPreferences prefs = context.getSharedPreferences(Constants.PREF_FILE, 0);
		Editor editor = prefs.edit();
		// A null value removes the key, so getGroupContacts returns null afterwards.
		editor.putString(groupKey(groupId), null);
		editor.commit();
	}
	
	public static void removeContactFromGroup(Context context, int groupId, int contactId) {
		String groupContacts = getGroupContacts(context, groupId);
		if (groupContacts == null) return;
		Vector<String> newList = new Vector<String>();
		if (groupContacts.contains(", ")) {
			String[] array = groupContacts.split(", ");
			for (int i = 0; i < array.length; ++i) {
				if (!array[i].equals("" + contactId))
					newList.add(array[i]);
			}
		} else if (!groupContacts.equals("" + contactId))
			newList.add(groupContacts);
		// An emptied list becomes null instead of an empty string; removing 8 from "3, 8, 9"
		// stores "3, 9".
		groupContacts = null;
		if (newList.size() > 0) {
			groupContacts = newList.get(0);
			for (int i = 1; i < newList.size(); ++i)
				groupContacts += ", " + newList.get(i);
		}
		SharedPreferences prefs = context.getSharedPreferences(Constants.PREF_FILE, 0);
		Editor editor = prefs.edit();
		editor.putString(groupKey(groupId), groupContacts);
		editor.commit();
	}
	
	public static int getGroupIdAt(Context context, int index) {
		SharedPreferences prefs = context.getSharedPreferences(Constants.PREF_FILE, 0);
		String ids = prefs.getString("group_ids", null);
		int id = 0;
		// A single id with no space yields 0 for any index, as does an index past the end; with "2
		// 4 5", index 1 gives 4.
		if (ids != null && ids.contains(" ")) {
			String[] idArray = ids.split(" ");
			if (idArray.length > index) {
				id = Integer.parseInt(idArray[index]);
			}
		}
		return id;
	}
	
	public static String getGroupName(Context context, int groupId) {
		// Group 0 always takes its name from the app's string resource; other ids return null when
		// no name is stored.
		if (groupId == 0) return context.getString(R.string.quick_contacts);
		SharedPreferences prefs = context
				.getSharedPreferences(Constants.PREF_FILE, 0);
		String groupName = prefs.getString("group_name_" + groupId, null);
		return groupName;
	}
	
}
