/*
 * Wraps the app's default SharedPreferences in a singleton that is created on first use from the
 * application context. Each getter and setter fetches the default preferences again, and each
 * write commits before it returns. Missing keys read as 0, false or the caller's default.
 */
package com.elvilin.batterysaver.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elvilin.batterysaver.BatterySaverApp;

public class UserSharedPreferences
{
    private Context context;
    /**
     * Holds the single instance; getInstance builds it on first use, so the application context
     * must be available by then.
     */
    private static UserSharedPreferences instance;

    private UserSharedPreferences(Context context)
    {
        this.context = context;
    }

    public static UserSharedPreferences getInstance()
    {
        if (instance == null)
        {
            instance = new UserSharedPreferences(BatterySaverApp.getAppContext());
        }
        return instance;
    }

    public final int getInt(String key)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt(key, 0);
    }

    public final void putInt(String key, int value)
    {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        // commit writes synchronously and returns only once the value is stored, so a read
        // straight after sees the new value.
        editor.commit();
    }

    /**
     * The Long is unboxed for the editor, so value must not be null.
     */
    public final void putLong(String key, Long value)
    {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public final void putString(String key, String value)
    {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * defaultValue is unboxed too, so it must be non-null even when the key exists.
     */
    public final Long getLong(String key, Long defaultValue)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return (preferences.getLong(key, defaultValue));
    }

    public final String getString(String key, String defaultValue)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String value = preferences.getString(key, defaultValue);
        return value != null ? value : defaultValue;
    }

    /**
     * Only ever stores true; none of the methods here set the key back to false, and getBoolean
     * reads a missing key as false.
     */
    public final void putTrue(String key)
    {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, true);
        editor.commit();
    }

    public final boolean getBoolean(String key)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return (preferences.getBoolean(key, false));
    }
}
