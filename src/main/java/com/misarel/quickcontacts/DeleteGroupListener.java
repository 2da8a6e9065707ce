/*
 * Asks for confirmation before a group is deleted. Yes runs ConfirmDeleteListener, which removes
 * the group's stored data and its page. No runs CancelDeleteListener, which only closes the
 * dialog. GroupContactsFragment attaches this listener only to groups other than 0.
 */
package com.misarel.quickcontacts;

import android.app.AlertDialog;
import android.view.View;

final class DeleteGroupListener implements View.OnClickListener {
	
	final GroupContactsFragment fragment;
	
	DeleteGroupListener(GroupContactsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View currView) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getView().getContext());
		dialogBuilder.setTitle(fragment.getString(R.string.delete_group));
		dialogBuilder.setMessage(fragment.getString(R.string.confirm_delete_group));
		dialogBuilder.setPositiveButton(R.string.yes, new ConfirmDeleteListener(fragment));
		dialogBuilder.setNegativeButton(R.string.no,  new CancelDeleteListener(fragment));
		AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.show();
	}
	
}
