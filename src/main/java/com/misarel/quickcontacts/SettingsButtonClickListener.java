/*
 * Settings tab button handler. It puts the one-page settings adapter on the shared pager and bolds
 * the Settings label.
 */
package com.misarel.quickcontacts;

import android.view.View;

final class SettingsButtonClickListener implements View.OnClickListener 
{
	final GroupsPager groupsPager;

	SettingsButtonClickListener(GroupsPager pager) {
		groupsPager = pager;
	}

	public final void onClick(View v) 
	{
		groupsPager.showSettingsTab();
	}

}
