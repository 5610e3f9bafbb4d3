package xyz.calretra.common.v2.analyse.publish;

import java.util.List;

/**
 * The config of one report queue.
 */
public interface IEventConfigModel {

    /**
     * The event codes this queue takes.
     */
    List<String> getCodes();

    /**
     * The report template whose macros each event's values replace.
     */
    String getMacros();

    /**
     * The address each batch of this queue is posted to.
     */
    String getUploadURL();

    /**
     * The encryption steps of the posted batch, such as "101,1001".
     */
    String getAcceptEncrypt();

    /**
     * Longest wait of a batch in milliseconds, as text.
     */
    String getTime();

    /**
     * Batch size that is posted at once.
     */
    int getCount();
}
