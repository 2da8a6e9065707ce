/*
 * Click handler for the next arrow in the groups list. A tap moves the groups pager forward one
 * page.
 */
package com.misarel.quickcontacts;

import android.view.View;

final class GroupsNextClickListener implements View.OnClickListener {

    final GroupsFragment fragment;
    GroupsNextClickListener(GroupsFragment fragment){
	this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
	GroupsPager.showNextPage();

    }

}
