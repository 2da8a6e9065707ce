/*
 * Switches the pager's shared dial button between calling and messaging as the contact pager
 * changes page. Only page selection matters; scroll events are ignored.
 */
package com.misarel.quickcontacts;

import android.widget.ImageButton;
import android.widget.LinearLayout;

final class PagerPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final ContactViewPager pager;
    
    PagerPageChangeListener(ContactViewPager pager){
	this.pager = pager;
    }
    
    @Override
    public final void onPageScrollStateChanged(int state) {
	//Do nothing
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	//Do nothing
    }

    @Override
    public final void onPageSelected(int position) {
	// The button is found through the pager's parent layout, which is reached through the pager's
	// static view field.
	LinearLayout layout = (LinearLayout)ContactViewPager.pager.getParent();
	ImageButton dial = (ImageButton)layout.findViewById(R.id.buttonDial);
	// Page 0 gets the call icon and the call handler, and page 1 gets the chat icon and the SMS
	// handler; any other position leaves the button unchanged. Each selection replaces the
	// previous listener.
	if(position == 0){
	    dial.setImageResource(R.drawable.action_call);
	    dial.setOnClickListener(new PagerDialClickListener(this));
	}else if(position == 1){
	    dial.setImageResource(R.drawable.action_chat);
	    dial.setOnClickListener(new PagerSmsClickListener(this));
	}

    }

}
