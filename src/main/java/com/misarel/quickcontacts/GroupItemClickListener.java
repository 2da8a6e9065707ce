/*
 * Handles taps in the groups list. showPage adds one to the tapped position, because pager page 0
 * holds the list itself.
 */
package com.misarel.quickcontacts;

import android.view.View;
import android.widget.AdapterView;

final class GroupItemClickListener implements AdapterView.OnItemClickListener
{
	final GroupsFragment owner;

	GroupItemClickListener(GroupsFragment groupsFragment) {
		owner = groupsFragment;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		GroupsPager.showPage(position);
	}

}
