package com.misarel.quickcontacts;

// Page change callbacks need no handling here
final class GroupsPageChangeListener implements android.support.v4.view.ac 
{
	/**
	 * Holds the activity reference without using it; all callbacks are no-ops.
	 */
	final GroupsPager groupsPager;

	GroupsPageChangeListener(GroupsPager pager) {
		groupsPager = pager;
	}

	@Override
	public final void a(int page) 
	{
	}

	@Override
	public final void a(int page, float offset) 
	{
	}

	@Override
	public final void b(int value) 
	{
	}

}
