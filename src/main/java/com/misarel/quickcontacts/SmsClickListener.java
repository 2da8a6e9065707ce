package com.misarel.quickcontacts;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

//Listener for SMS button
final class SmsClickListener implements View.OnClickListener {
    private final String phone;
    final ContactsAdapter contact;
    SmsClickListener(final ContactsAdapter contact, final String phone){
	this.contact = contact;
	this.phone = phone;
    }
    @Override
    public final void onClick(final View v) {
	
	if (phone != null){
	    
	    final String uri = "smsto:" + phone;
	    // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to this number; a null
	    // phone makes the click do nothing.
	    final Intent it = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
	    v.getContext().startActivity(it);
	    
	}
    }
}
