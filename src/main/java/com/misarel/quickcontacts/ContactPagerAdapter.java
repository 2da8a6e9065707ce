/*
 * Supplies the two pages of the contact pager, calls and then messages. Each fragment is created
 * with the pager's widget id as its argument, so the page can find the contact chosen for that
 * widget.
 */
package com.misarel.quickcontacts;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public final class ContactPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final ContactViewPager pager;
    
    public ContactPagerAdapter(final ContactViewPager pager, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.pager = pager;
    }

    @Override
    public final Fragment getItem(int i) {
	Bundle bundle;
        Fragment fragment;

        //Pass widget identifier to fragment through the bundle
        bundle = new Bundle();
        // MessagesFragment reads this key in onCreate and falls back to an invalid id when it is
        // absent.
        bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, pager.widgetId);

        //Create the fragment
        switch (i){
        case 0:
            //Calls page fragment
            fragment = Fragment.instantiate(pager, ContactCallsFragment.class.getName(), bundle);
            break;

        case 1:
            //Messages page fragment
            fragment = Fragment.instantiate(pager, MessagesFragment.class.getName(), bundle);
            break;                   

        // Positions past 1 fall back to the calls page, though getCount limits the pager to
        // positions 0 and 1.
        default:
            fragment = Fragment.instantiate(pager, ContactCallsFragment.class.getName(), bundle);
        	break;
        }
        return fragment;
    }

    @Override
    public final int getCount() {
	return 2;
    }

}
