/*
 * Next-arrow click handler on a group page; it moves GroupsPager to the next page through a static
 * call.
 */
package com.misarel.quickcontacts;

import android.view.View;

final class GroupNextListener implements View.OnClickListener {
	final GroupContactsFragment fragment;
	
	GroupNextListener(GroupContactsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View currView) {
		GroupsPager.showNextPage();
	}
}
