package com.misarel.quickcontacts;

import android.content.DialogInterface;

/**
 * Empties the contacts of the group on the current page once the user confirms.
 */
final class DeleteAllConfirmListener implements DialogInterface.OnClickListener 
{
	final GroupsPager groupsPager;

	DeleteAllConfirmListener(GroupsPager pager) {
		groupsPager = pager;
	}

	public final void onClick(DialogInterface dialog, int id) 
	{
		int position = GroupsPager.pager.getCurrentItem();
		// The current page index is passed as is, while the pager adapter uses position - 1 for
		// group ids.
		int groupId = GroupPrefs.getGroupIdAt(groupsPager, position);

		GroupPrefs.clearGroupContacts(groupsPager, groupId);

		// Redrawing works because the adapter returns POSITION_NONE for every page.
		GroupsPager.groupsAdapter.notifyDataSetChanged();
	}

}
