package com.torlelor.mycommunity.bean;

/**
 * A video file on the device: its path, a cover image path and its length in milliseconds.
 */
public class LocalVideoBean {
    private String path;
    private String thumbPath;
    private long duration;

    public LocalVideoBean(String path, String thumbPath, long duration) {
        this.path = path;
        this.thumbPath = thumbPath;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public long getDuration() {
        return duration;
    }
}
