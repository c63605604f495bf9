package com.brarivo.unityplugins;

import java.util.Locale;

public class LocaleHelper {

    /**
     * Both methods read Locale.getDefault() on every call, so they follow later changes to the
     * default locale.
     */
    private static String getCurrentLanguage() {
        String mCurrentLanguage;
        Locale locale;
        locale = Locale.getDefault();
        mCurrentLanguage = locale.getLanguage();
        return mCurrentLanguage;
    }

    private static String getCurrentCountry() {
        String mCurrentCountry;
        Locale locale;
        locale = Locale.getDefault();
        mCurrentCountry = locale.getCountry();
        return mCurrentCountry;
    }
}
