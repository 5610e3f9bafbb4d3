package xyz.calretra.common.v2.tool.str;

import java.util.Map;

public final class RegexUtil {

    private RegexUtil() {}

    /**
     * Replaces every occurrence of each key by its value, literally.
     */
    public static String replaceMacros(String template, Map<String, String> macros) {
        if (template == null || macros == null) {
            return template;
        }
        String result = template;
        for (Map.Entry<String, String> entry : macros.entrySet()) {
            result = result.replace(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
