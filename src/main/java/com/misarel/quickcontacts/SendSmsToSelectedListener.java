package com.misarel.quickcontacts;

import android.view.View;

/**
 * Click handler for the picker's send button; it keeps the activity so that it can close it.
 */
final class SendSmsToSelectedListener implements View.OnClickListener {
    final ContactSelectActivity activity;
    SendSmsToSelectedListener(ContactSelectActivity activity){
	this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
	// Sends SMS to the selected contacts before closing.
	activity.sendSmsToSelected();
	// Runs only after sendSmsToSelected returns, so the SMS is started before the activity
	// finishes.
	activity.finish();
    }

}
