/*
 * Groups tab button handler. It puts the groups adapter back on the shared pager and bolds that
 * tab's label.
 */
package com.misarel.quickcontacts;

import android.view.View;

final class GroupsButtonClickListener implements View.OnClickListener 
{
	final GroupsPager groupsPager;

	GroupsButtonClickListener(GroupsPager pager) {
		groupsPager = pager;
	}

	public final void onClick(View v) 
	{
		groupsPager.showGroupsTab();
	}

}
