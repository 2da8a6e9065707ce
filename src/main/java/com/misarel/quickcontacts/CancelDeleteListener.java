/*
 * Negative-button handler of the delete-group dialog; it only cancels the dialog and leaves the
 * group and its page unchanged.
 */
package com.misarel.quickcontacts;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {
	final GroupContactsFragment fragment;
	
	CancelDeleteListener(GroupContactsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
