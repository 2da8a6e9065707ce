/*
 * One-page adapter for the settings tab: getCount is 1 and every position yields a new
 * SettingsFragment. Returning POSITION_NONE makes the pager recreate that page on
 * notifyDataSetChanged.
 */
package com.misarel.quickcontacts;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class SettingsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter 
{
	final GroupsPager groupsPager;

	public SettingsPagerAdapter(GroupsPager pager, FragmentManager fm) {
		super(fm);
		groupsPager = pager;
	}

	@Override
	public final Fragment getItem(int position) 
	{
		return Fragment.instantiate(groupsPager, SettingsFragment.class.getName());
	}

	@Override
	public final int getCount() {
		return 1;
	}

	@Override
	public final int getItemPosition(Object object){
		return POSITION_NONE;
	}

}
