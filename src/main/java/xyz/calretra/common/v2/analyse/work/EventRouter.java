/*
 * Sends batches of stored events over HTTP. It joins the rows' macro strings into one bracketed
 * list, encrypts the body with the linked encryptor for this API key, and posts it through one
 * shared EventPoster. The poster's encryption pattern is set on each call.
 */
package xyz.calretra.common.v2.analyse.work;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import xyz.calretra.common.v2.analyse.model.impl.HistoryDbModel;
import xyz.calretra.common.v2.conn.IBaseEncryptRequest;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.encrypt.ILinkedEncrypt;
import xyz.calretra.common.v2.encrypt.LinkedEncryptManager;

public final class EventRouter {

    private final EventPoster mPoster;
    private final Context mContext;
    private final String mApiKey;

    private String appendListBody(List<HistoryDbModel> reports){
        StringBuilder resultBuilder = new StringBuilder();
        resultBuilder.append("[");
        // Rows with empty macros are skipped, and the rest each get a trailing comma. Example:
        // macros "{a}", "" and "{b}" build "[{a},{b}," and the last comma becomes ']' to give
        // "[{a},{b}]".
        for(HistoryDbModel model : reports){
            String macros = model.getMacros();
            if(TextUtils.isEmpty(macros)){
                continue;
            }
            resultBuilder.append(macros);
            resultBuilder.append(",");
        }
        // A length of 1 means only "[" was written because every row was empty, so the result is
        // "[]".
        if(resultBuilder.length() > 1){
            resultBuilder.setCharAt(resultBuilder.length() - 1, ']');
        }else {
            resultBuilder.append("]");
        }
        return resultBuilder.toString();
    }

    public synchronized void postEvent(String url, String encryptPattern, List<HistoryDbModel> bodyPayLoad, IBaseHttpResponseCallback callback){
        mPoster.setEncryptPatten(encryptPattern);
        String body = appendListBody(bodyPayLoad);
        ILinkedEncrypt encrypt = LinkedEncryptManager.getInstance().getOrCreateImplement(mContext, mApiKey);
        // The body is encrypted here while the poster is also told the pattern, so both must agree
        // on the same mode; the lock keeps another batch from changing the shared poster's pattern
        // before this request is built.
        String encryptBody = encrypt.encrypt(body, encryptPattern, ILinkedEncrypt.B64Model.AS_LAST_OR_FIRST, true);
        mPoster.requestWithPostMethod(url, encryptBody, callback);
    }

    public EventRouter(Context context, String apiKey){
        // The application context is kept for the encryptor lookup, while the poster receives the
        // context as it was passed in.
        mContext = context.getApplicationContext();
        mApiKey = apiKey;
        mPoster = new EventPoster(context, apiKey, true);
    }

    public static class EventPoster extends IBaseEncryptRequest {

        public EventPoster(Context context, String apiKey, boolean useBodyEncrypt) {
            super(context, apiKey, useBodyEncrypt);
        }
    }
}
