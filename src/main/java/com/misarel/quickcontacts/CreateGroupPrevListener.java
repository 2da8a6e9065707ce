/*
 * Back-arrow click handler on the create-group page; it returns GroupsPager to the previous page
 * statically.
 */
package com.misarel.quickcontacts;

import android.view.View;

final class CreateGroupPrevListener implements View.OnClickListener {
	final CreateGroupFragment fragment;
	
	CreateGroupPrevListener(CreateGroupFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View currView) {
		GroupsPager.showPreviousPage();
	}
}
