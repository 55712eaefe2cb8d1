/*
 * Builds WeChat requests to share a webpage, an image or a mini-program card, and to open a mini
 * program. The Builder collects the scene, texts, url, path and bitmap, and each send method reads
 * them. The shared message helper adds a thumbnail shrunk to fit the limit for that request type.
 * Send methods return the result of IWXAPI.sendReq.
 */
package com.torlelor.mycommunity.utils;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torlelor.mycommunity.api.Constants;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享：newBuilder(api) 设置内容，build() 后发送网页、图片或小程序
 * scene 0 为好友会话，1 为朋友圈
 */
public class WxShareHelper {

    /**
     * The thumbnail width in pixels; the height follows the source's aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    private final Builder builder;

    private WxShareHelper(Builder builder) {
        this.builder = builder;
    }

    public static Builder newBuilder(IWXAPI api) {
        return new Builder(api);
    }

    /**
     * 网页：url、标题、描述，bitmap 作缩略图
     */
    public boolean sendWebpage() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = builder.url;
        // Webpage shares use the general thumbnail byte limit.
        return send(message(webpage, WXMediaMessage.THUMB_LENGTH_LIMIT), "webpage");
    }

    /**
     * 图片：bitmap 本身，缩略图由它缩小得到
     */
    public boolean shareImage() {
        return send(message(new WXImageObject(builder.bitmap), WXMediaMessage.THUMB_LENGTH_LIMIT), "img");
    }

    /**
     * 小程序卡片（只能发给好友）：path 为小程序页面，bitmap 作封面
     */
    public boolean shareMiniProgram() {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // Falls back to Constants.BASE_URL when no url was set.
        miniProgram.webpageUrl = builder.url != null ? builder.url : Constants.BASE_URL;
        miniProgram.userName = Constants.ORIGIN_ID;
        miniProgram.path = builder.path;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        // Overwrites the builder's scene, so any later share from the same builder also goes to a
        // chat session.
        builder.scene = SendMessageToWX.Req.WXSceneSession;
        // Mini-program covers use their own thumbnail limit constant.
        return send(message(miniProgram, WXMediaMessage.MINI_PROGRAM__THUMB_LENGHT), "miniProgram");
    }

    /**
     * 打开小程序的 path 页面
     */
    public boolean launchMiniProgram() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = Constants.ORIGIN_ID;
        req.path = builder.path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        return builder.api.sendReq(req);
    }

    /**
     * Title and description go on every message type. A thumbnail is added only when a bitmap is
     * set.
     */
    private WXMediaMessage message(WXMediaMessage.IMediaObject mediaObject, int thumbLimit) {
        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        msg.title = builder.title;
        msg.description = builder.description;
        if (builder.bitmap != null) {
            msg.thumbData = thumbData(builder.bitmap, thumbLimit);
        }
        return msg;
    }

    private boolean send(WXMediaMessage msg, String type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Type plus current time makes a transaction id that tells the share type apart in the
        // response.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = builder.scene;
        return builder.api.sendReq(req);
    }

    /**
     * 缩到 150 像素宽的 JPEG，压缩到不超过微信的缩略图上限
     */
    private static byte[] thumbData(Bitmap bitmap, int limit) {
        // Keeps the aspect ratio, for example 600×400 gives 150×100. The max(1, …) guards against
        // a zero width or height.
        int height = Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, height, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        // Tries qualities 90, 80 and so on down to 20. Once quality reaches 10 the loop stops, so
        // the result can still exceed the limit.
        do {
            out.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > limit && quality > 10);
        return out.toByteArray();
    }

    /**
     * Every setter returns the builder for chaining, and build passes this instance itself to the
     * helper.
     */
    public static class Builder {
        private final IWXAPI api;
        /**
         * Defaults to a chat session when setScene is not called.
         */
        private int scene = SendMessageToWX.Req.WXSceneSession;
        private String title;
        private String description;
        private String url;
        private String path;
        private Bitmap bitmap;

        private Builder(IWXAPI api) {
            this.api = api;
        }

        public Builder setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public WxShareHelper build() {
            return new WxShareHelper(this);
        }
    }
}
