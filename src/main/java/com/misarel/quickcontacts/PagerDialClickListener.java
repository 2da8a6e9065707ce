/*
 * Dial button handler for the calls page of the contact pager. A tap calls the pager's current
 * phone number.
 */
package com.misarel.quickcontacts;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PagerDialClickListener implements View.OnClickListener {
    
    final PagerPageChangeListener pageListener;
    
    PagerDialClickListener(PagerPageChangeListener pageListener){
	this.pageListener = pageListener;
    }
    @Override
    public final void onClick(View v) {

	// The number is read from the pager at click time, so it reflects whichever contact is shown
	// then. A null number makes the tap do nothing.
	if (pageListener.pager.phoneNumber != null){
	    
	    final String uri = "tel:" + pageListener.pager.phoneNumber;
	    final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
	    pageListener.pager.startActivity(intent);
	    
	}

    }

}
