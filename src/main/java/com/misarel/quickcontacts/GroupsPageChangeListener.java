/*
 * Registered on the groups pager in GroupsPager.onCreate. Each of the three callbacks has an empty
 * body, so selecting or scrolling pages triggers nothing beyond the pager's own behaviour.
 */
package com.misarel.quickcontacts;

// Page change callbacks need no handling here
final class GroupsPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener 
{
	final GroupsPager groupsPager;

	GroupsPageChangeListener(GroupsPager pager) {
		groupsPager = pager;
	}

	@Override
	public final void onPageSelected(int page) 
	{
	}

	@Override
	public final void onPageScrolled(int page, float offset, int offsetPixels) 
	{
	}

	@Override
	public final void onPageScrollStateChanged(int value) 
	{
	}

}
