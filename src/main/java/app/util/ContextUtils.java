/*
 * Gives static access to the application context and to private SharedPreferences files. A null or
 * empty file name is mapped to the "default_spname" file.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.core.AppContext;

@SuppressLint("ApplySharedPref")
public class ContextUtils {

    public static Context getContext() {
        return AppContext.getApplication();
    }


    public static SharedPreferences getSharedPreferences(String spName) {
        if (TextUtils.isEmpty(spName)) {
            return getContext().getSharedPreferences("default_spname", Context.MODE_PRIVATE);
        }
        return getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }
}
