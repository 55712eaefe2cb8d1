package com.torlelor.mycommunity.bean;

/**
 * One block of a rich-text description: type is "p", "img", "a", "line" or "video"; content holds
 * the text or the image/video address, hrefurl a link target and poster a video's cover image.
 */
public class RichedEditModel {
    private String type;
    private String content;
    private String hrefurl;
    private int orderid;
    private String alt;
    private String poster;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHrefurl() {
        return hrefurl;
    }

    public void setHrefurl(String hrefurl) {
        this.hrefurl = hrefurl;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }
}
