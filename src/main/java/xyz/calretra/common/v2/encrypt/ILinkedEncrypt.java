package xyz.calretra.common.v2.encrypt;

/**
 * Applies the steps of a comma-separated pattern in order ("101" gzip, "1001" AES), then Base64.
 */
public interface ILinkedEncrypt {

    /**
     * With noWrap the Base64 has no line breaks; otherwise it is wrapped.
     */
    String encrypt(String content, String pattern, B64Model model, boolean noWrap);

    enum B64Model {
        /**
         * Base64 is the last step, so a reader decodes it first.
         */
        AS_LAST_OR_FIRST
    }
}
