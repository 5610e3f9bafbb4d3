package xyz.calretra.common.v2.tool.str;

import android.net.Uri;

public final class StringUtil {

    private StringUtil() {}

    /**
     * 0 when the text is null or not a whole number.
     */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The suffix after the last dot of the URL path's last segment, query left out; "" if none.
     */
    public static String getFileSuffixFromURL(String url) {
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment == null || segment.lastIndexOf('.') < 0) {
            return "";
        }
        return segment.substring(segment.lastIndexOf('.') + 1);
    }
}
