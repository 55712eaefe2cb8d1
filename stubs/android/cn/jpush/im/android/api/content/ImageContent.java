/*
 * Stand-in for the JMessage SDK's ImageContent (the SDK is not served): a picture kept in a local file.
 */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.io.File;

public class ImageContent extends MessageContent {
    private final String localPath;

    public ImageContent(File image) {
        super(ContentType.image);
        localPath = image.getAbsolutePath();
    }

    public String getLocalPath() {
        return localPath;
    }
}
