/*
 * Holds the SMS provider's content URI together with the standard BaseColumns names.
 */
package com.misarel.quickcontacts;

import android.net.Uri;
import android.provider.BaseColumns;

public final class SmsContract implements BaseColumns {
	public static final Uri SMS_URI = Uri.parse("content://sms");
}
