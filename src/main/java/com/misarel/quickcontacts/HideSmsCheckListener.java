package com.misarel.quickcontacts;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Saves the hide-SMS choice right away. Group pages read it each time they call onResume(), through getActivity().
 */
final class HideSmsCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsFragment fragment;
	
	HideSmsCheckListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton currView, boolean isChecked) {
		SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences(
				Constants.PREF_FILE, 0).edit();
		editor.putBoolean("hide_sms_button", isChecked);
		// Committed at once, so the next group page to load sees the new value.
		editor.commit();
	}
	
}
