/*
 * Thin wrappers that pass debug and error messages with their tag to Android's Log.
 */
package xyz.calretra.common.v2.log;

import android.util.Log;

public final class SDKLog {

    private SDKLog() {}

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
