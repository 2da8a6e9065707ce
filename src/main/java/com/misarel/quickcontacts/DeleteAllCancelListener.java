/*
 * Negative button of the delete-all dialog. It only cancels the dialog, and the group's contacts
 * stay as they are.
 */
package com.misarel.quickcontacts;

import android.content.DialogInterface;

final class DeleteAllCancelListener implements DialogInterface.OnClickListener 
{
	final GroupsPager groupsPager;

	DeleteAllCancelListener(GroupsPager pager) {
		groupsPager = pager;
	}

	public final void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();
	} 
}
