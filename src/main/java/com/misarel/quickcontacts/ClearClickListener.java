/*
 * Click handler for the contact picker. It removes every contact currently selected there from its
 * group, then closes the picker.
 */
package com.misarel.quickcontacts;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
    final ContactSelectActivity activity;
    ClearClickListener(ContactSelectActivity activity){
	this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
	activity.removeSelectedFromGroup();
	activity.finish();
    }

}
