/*
 * SMS button handler for the messages page of the contact pager. A tap opens a message composer
 * addressed to the pager's current phone number.
 */
package com.misarel.quickcontacts;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PagerSmsClickListener implements View.OnClickListener {
    
    final PagerPageChangeListener pageListener;

    PagerSmsClickListener(PagerPageChangeListener pageListener){
	this.pageListener = pageListener;
    }
    
    @Override
    public final void onClick(View v) {
	
	// Using smsto with ACTION_SENDTO hands the number to a messaging app rather than sending
	// anything. A null number makes the tap do nothing.
	if (pageListener.pager.phoneNumber != null){
	    
	    final String uri = "smsto:" + pageListener.pager.phoneNumber;
	    final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
	    pageListener.pager.startActivity(intent);
	    
	}

    }

}
