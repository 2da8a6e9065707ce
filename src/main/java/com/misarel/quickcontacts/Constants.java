/*
 * Shared keys for preferences and intent extras, plus the button-type codes the group-page
 * listeners put in their intents.
 */
package com.misarel.quickcontacts;

public final class Constants {
	public static final String PREF_FILE = "com.misarel.quickcontacts.Settings";
	public static final String GROUP_ID = "group_id";
	public static final String BUTTON_TYPE = "btn_type";
	public static final int BTN_TYPE_ADD = 2;
	public static final int BTN_TYPE_DEL = 1;
	public static final int BTN_TYPE_SMS = 3;
}
