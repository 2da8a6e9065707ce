/*
 * Click handler for the contact picker. It adds the selected contacts to the picker's group, then
 * closes the picker.
 */
package com.misarel.quickcontacts;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final ContactSelectActivity activity;
    ConfirmClickListener(ContactSelectActivity activity){
	this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
	activity.addSelectedToGroup();
	activity.finish();
    }

}
