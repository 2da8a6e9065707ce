/*
 * SMS button handler bound to one phone number at construction. A tap opens a message composer
 * addressed to that number.
 */
package com.misarel.quickcontacts;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

//Listener for SMS button
final class SmsClickListener implements View.OnClickListener {
    private final String phone;
    final ContactsAdapter adapter;
    SmsClickListener(final ContactsAdapter adapter, final String phone){
	this.adapter = adapter;
	this.phone = phone;
    }
    @Override
    public final void onClick(final View v) {
	
	// A null number makes the tap do nothing. ACTION_SENDTO with an smsto URI only opens a
	// composer; nothing is sent automatically.
	if (phone != null){
	    
	    final String uri = "smsto:" + phone;
	    final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
	    v.getContext().startActivity(intent);
	    
	}
    }
}
