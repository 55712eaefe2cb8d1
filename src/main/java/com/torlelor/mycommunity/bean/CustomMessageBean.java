/*
 * Holds the fields of one recommended product, each kept as a String with its own getter and
 * setter, so the message can be filled from the reply and then read back when it is sent.
 */
package com.torlelor.mycommunity.bean;

/**
 * 商品推荐消息：推荐或发布商品后服务端返回的JSON，再作为群自定义消息发到社区群
 */
public class CustomMessageBean {
    private String g_id;
    private String url;
    private String title;
    private String send_time;
    private String image;
    /**
     * The inventory is kept as text rather than a number, so it is passed on exactly as received.
     */
    private String inventory;
    private String channelsite;

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getChannelsite() {
        return channelsite;
    }

    public void setChannelsite(String channelsite) {
        this.channelsite = channelsite;
    }
}
