/*
 * Stand-in for the JMessage SDK's CustomContent (the SDK is not served): the string values of a
 * custom message, e.g. a goods recommendation sent to a group.
 */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.HashMap;
import java.util.Map;

public class CustomContent extends MessageContent {
    private final Map<String, String> values;

    public CustomContent(Map<? extends String, ? extends String> values) {
        super(ContentType.custom);
        this.values = new HashMap<>(values);
    }

    public String getStringValue(String key) {
        return values.get(key);
    }
}
