// Stand-in for the cocos2d-x engine's Java helper: what this project calls, kept in shared preferences.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.SharedPreferences;

public class Cocos2dxHelper {
    private static SharedPreferences sPreferences;

    public static void init(Activity activity) {
        // Real cocos2d-x init also sets up the engine; this only opens preferences.
        sPreferences = activity.getPreferences(Activity.MODE_PRIVATE);
    }

    public static String getStringForKey(String key, String defaultValue) {
        return sPreferences.getString(key, defaultValue);
    }

    public static void setStringForKey(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }
}
