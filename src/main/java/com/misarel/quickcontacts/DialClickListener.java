/*
 * Call button handler bound to one phone number at construction. A tap starts a direct call to
 * that number.
 */
package com.misarel.quickcontacts;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

//Listener for call button
final class DialClickListener implements View.OnClickListener {
    private final String phone;
    final ContactsAdapter adapter;
    DialClickListener(final ContactsAdapter adapter, final String phone){
	this.adapter = adapter;
	this.phone = phone;
    }
    
    @Override
    public final void onClick(final View v) {
	
	// A null number makes the tap do nothing. ACTION_CALL dials without the dialer asking to
	// confirm, so it needs the call-phone permission.
	if (phone != null){
	    
	    final String uri = "tel:" + phone;
	    final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
	    v.getContext().startActivity(intent);
	    
	}
    }

}
