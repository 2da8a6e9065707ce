/*
 * Next-arrow click handler on a call-log page; it advances ContactViewPager to the next contact
 * through a static call.
 */
package com.misarel.quickcontacts;

import android.view.View;

final class ContactNextListener implements View.OnClickListener {
	final ContactCallsFragment fragment;
	
	ContactNextListener(ContactCallsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View currView) {
		ContactViewPager.showNextContact();
	}
}
