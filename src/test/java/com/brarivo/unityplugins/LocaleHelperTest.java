/*
 * Checks that LocaleHelper's language and country lookups read the JVM default locale, including
 * after that default changes.
 */
package com.brarivo.unityplugins;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {
    @Test
    public void followsDefaultLocale() throws Exception {
        Locale saved = Locale.getDefault();
        try {
            assertEquals(saved.getLanguage(), call("getCurrentLanguage"));
            assertEquals(saved.getCountry(), call("getCurrentCountry"));
            // Switching the default proves the helper reads the locale on each call; KOREA gives
            // "ko" and "KR".
            Locale.setDefault(Locale.KOREA);
            assertEquals("ko", call("getCurrentLanguage"));
            assertEquals("KR", call("getCurrentCountry"));
        } finally {
            // Restoring the saved default keeps the change from leaking into other tests in the
            // same JVM.
            Locale.setDefault(saved);
        }
    }

    /** As Unity's JNI calls them: private static, no arguments. */
    private static Object call(String name) throws Exception {
        // getDeclaredMethod with no parameter types finds the private no-argument method;
        // invoke(null) works because it is static.
        Method method = LocaleHelper.class.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(null);
    }
}
