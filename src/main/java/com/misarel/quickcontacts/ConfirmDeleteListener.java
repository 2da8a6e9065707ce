/*
 * Deletes a group after the user confirms in the dialog. It drops the group's id from the
 * space-separated "group_ids" list and removes the group's name and contact-list keys in one
 * commit. It then removes the owning page fragment and calls GroupsPager.removeGroup. The group id
 * comes from the fragment that opened the dialog.
 */
package com.misarel.quickcontacts;

import android.content.DialogInterface;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Vector;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final GroupContactsFragment fragment;
	
	ConfirmDeleteListener(GroupContactsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Context context = fragment.getView().getContext();
		int groupId = fragment.groupId;
		SharedPreferences prefs = context.getSharedPreferences(Constants.PREF_FILE, 0);
		
		// collect and look for the group id
		if (GroupPrefs.getGroupCount(context) > 0) {
			String ids = prefs.getString("group_ids", null);
			Vector<String> newList = new Vector<String>();
			boolean contains = false;
			if (ids != null) {
				// A single stored id has no space, so it is compared whole instead of split; with
				// "3 5 8" and groupId 5 the list keeps 3 and 8.
				if (ids.contains(" ")) {
					String[] array = ids.split(" ");
					for (int i = 0; i < array.length; ++i) {
						if (!array[i].equals("" + groupId))
							newList.add(array[i]);
						else
							contains = true;
					}
				} else if (!ids.equals("" + groupId)) {
					newList.add(ids);
				} else {
					contains = true;
				}
			}
			if (contains) {
				// rebuild; an empty list stores null, which reads back as no groups
				ids = null;
				if (newList.size() > 0) {
					ids = newList.get(0);
					for (int i = 1; i < newList.size(); ++i) {
						ids += " " + newList.get(i);
					}
				}
				// delete
				Editor editor = context.getSharedPreferences(Constants.PREF_FILE, 0).edit();
				editor.putString("group_ids", ids);
				editor.remove("group_name_" + groupId);
				editor.remove("group_contacts_" + groupId);
				editor.commit();
			}
		}
		
		// update maximum groups
		int groupCount = GroupPrefs.getGroupCount(fragment.getView().getContext()) + 2;
		
		android.support.v4.app.FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
		transaction.remove(fragment);
		transaction.commit();
		GroupsPager.removeGroup(groupCount);
	}
	
}
