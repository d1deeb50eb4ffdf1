/*
 * Reports whether the configured locale's language is English, logging a warning when it is.
 */
package com.melderel.ev.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.melderel.ev.utils.logutils.Logger;

import java.util.Locale;

public class LanguageUtil extends FragmentActivity {

	private static final String TAG = "LanguageUtil";
	
	/**
	 * 检测当前系统语言是否为英文
	 * @param context Context
	 * @return boolean
	 */
	public static boolean isEn(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		// getLanguage gives a lowercase code, so "en" matches, as would any code ending in those
		// letters.
		if (language.endsWith("en")) {
			Logger.w(TAG, "The current locale is English.");
		 	return true;
			}
		
		return false;
	}
	
}
