/*
 * Click handler for the previous arrow on the messages page. A tap makes the contact pager show
 * the previous contact.
 */
package com.misarel.quickcontacts;

import android.view.View;

final class PrevPhotoClickListener implements View.OnClickListener {

    final MessagesFragment fragment;
    
    PrevPhotoClickListener(MessagesFragment fragment){
	this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
	ContactViewPager.showPreviousContact();
    }

}
