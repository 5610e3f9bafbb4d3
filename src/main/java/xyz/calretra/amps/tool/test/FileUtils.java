/*
 * Reads a fixed asset file through the context's asset manager as UTF-8 text and returns its lines
 * joined with no separator between them. Any exception while opening or reading is logged and
 * turned into an empty string. An IOException thrown while closing the streams in the finally
 * block still reaches the caller.
 */
package xyz.calretra.amps.tool.test;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import xyz.calretra.common.tool.LogUtil;

public class FileUtils {

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String getTestConfig(Context context) throws IOException {
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;

        try {
            inputStream = context.getAssets().open("amps_test_config_json_jd");
            inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder configStringBuilder = new StringBuilder();
            String configString;
            // readLine strips line terminators, so an asset with the two lines "{" and "}" comes
            // back as "{}".
            while ((configString = bufferedReader.readLine()) != null) {
                configStringBuilder.append(configString);
            }

            return configStringBuilder.toString();
        } catch (Exception exception) {
            LogUtil.e("amps_log_tag", "getTestConfig error is = "+exception.getMessage());
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        }
        // Reached only after the catch branch has logged the error.
        return "";
    }
}
