/*
 * Click handler for the add-group button in the groups fragment. A tap jumps the groups pager to
 * its last page.
 */
package com.misarel.quickcontacts;

import android.view.View;

final class AddGroupClickListener implements View.OnClickListener {

    final GroupsFragment fragment;
    
    AddGroupClickListener(GroupsFragment fragment){
	this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
	GroupsPager.showLastPage();
    }

}
