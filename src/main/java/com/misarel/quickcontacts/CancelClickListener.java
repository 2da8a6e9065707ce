package com.misarel.quickcontacts;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final ContactSelectActivity activity;
    CancelClickListener(ContactSelectActivity activity){
	this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
	// This sends SMS to the selected contacts before closing; the action does not match the class
	// name.
	activity.sendSmsToSelected();
	activity.finish();
    }

}
