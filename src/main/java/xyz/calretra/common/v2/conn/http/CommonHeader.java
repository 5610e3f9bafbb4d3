package xyz.calretra.common.v2.conn.http;

import java.util.LinkedHashMap;

/**
 * Request headers, sent in the order they were added.
 */
public class CommonHeader extends LinkedHashMap<String, String> {
}
