/*
 * Maps groups-pager positions to fragments. Position 0 is GroupsFragment and the last position is
 * CreateGroupFragment. Each position p between them is a GroupContactsFragment for the group at
 * index p - 1. The count comes only from setPageCount. Because getItemPosition returns
 * POSITION_NONE, notifyDataSetChanged rebuilds every page after groups change.
 */
package com.misarel.quickcontacts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class GroupsPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter 
{
	final GroupsPager groupsPager;

	private int pageCount = 0;

	public GroupsPagerAdapter(GroupsPager pager, FragmentManager fm) {
		super(fm);
		groupsPager = pager;
	}

	@Override
	public final Fragment getItem(int position) 
	{
		// Checked before position 0, so with a count of 1 the only page is the create page.
		if (position == pageCount-1){
			return Fragment.instantiate(groupsPager, CreateGroupFragment.class.getName());
		}else 
			if (position == 0){
				return Fragment.instantiate(groupsPager, GroupsFragment.class.getName());
			}else{

				Bundle args = new Bundle();
				// The group id is passed as a fragment argument, so it survives when the state
				// adapter recreates the fragment.
				args.putInt(Constants.GROUP_ID, GroupPrefs.getGroupIdAt(groupsPager, position-1));
				
				return Fragment.instantiate(groupsPager, GroupContactsFragment.class.getName(), args);
			}

	}

	public final void setPageCount(int count){
		pageCount = count;
	}

	@Override
	public final int getCount() {
		return pageCount;
	}

	@Override
	public final int getItemPosition(Object object){
		return POSITION_NONE;
	}

}
