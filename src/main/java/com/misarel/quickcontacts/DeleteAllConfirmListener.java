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
		// Page 0 is the groups list, so page p shows group position p - 1, as in the pager adapter.
		int groupId = GroupPrefs.getGroupIdAt(groupsPager, position - 1);

		GroupPrefs.clearGroupContacts(groupsPager, groupId);

		// Redrawing works because the adapter returns POSITION_NONE for every page.
		GroupsPager.groupsAdapter.notifyDataSetChanged();
	}

}
