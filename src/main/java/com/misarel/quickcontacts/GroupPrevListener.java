/*
 * Back-arrow click handler on a group page; it moves GroupsPager to the previous page through a
 * static call.
 */
package com.misarel.quickcontacts;

import android.view.View;

final class GroupPrevListener implements View.OnClickListener {
	final GroupContactsFragment fragment;
	
	GroupPrevListener(GroupContactsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View currView) {
		GroupsPager.showPreviousPage();
	}
}
