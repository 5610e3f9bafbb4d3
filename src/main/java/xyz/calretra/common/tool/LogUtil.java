/*
 * Forwards error messages with their tag straight to Android's Log.e.
 */
package xyz.calretra.common.tool;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {}

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
