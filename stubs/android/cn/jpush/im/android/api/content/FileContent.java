/*
 * Stand-in for the JMessage SDK's FileContent (the SDK is not served): a file kept locally under a
 * display name.
 */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.io.File;

public class FileContent extends MessageContent {
    private final String localPath;
    private final String fileName;

    public FileContent(File file, String fileName) {
        super(ContentType.file);
        localPath = file.getAbsolutePath();
        this.fileName = fileName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getFileName() {
        return fileName;
    }
}
