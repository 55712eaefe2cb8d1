/*
 * Bridges a WebView page to a native image viewer. The constructor copies the page's image URLs
 * into a list. When JavaScript calls openImage with a clicked URL, the method looks up that URL's
 * index. It then starts ImagePreviewActivity with the full list and that index.
 */
package com.torlelor.mycommunity.bean;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.torlelor.mycommunity.activity.ImagePreviewActivity;

import java.util.ArrayList;

public class ImageScriptInterface {
    private Context context;
    private String[] imageUrls;

    // 承载所有的图片url,用于传递给ImagePreviewActivity
    ArrayList<String> mStringImageList = new ArrayList<>();

    /**
     * 构造方法传入图片url数组
     */
    public ImageScriptInterface(Context context, String[] imageUrls) {
        this.context = context;
        // The array is kept for the index lookup, and the list copy is what goes into the Intent,
        // because putStringArrayListExtra takes an ArrayList.
        this.imageUrls = imageUrls;
        // Null or empty input leaves the list empty, and that empty list is still passed to the
        // viewer.
        if (imageUrls == null || imageUrls.length == 0)
            return;
        else {
            // 将传递过来的数组加入到图片总集合中
            for (int i = 0; i < imageUrls.length; i++) {
                mStringImageList.add(imageUrls[i]);
            }
        }
    }

    /**
     * 点击图片，启动ImagePreviewActivity,传递参数
     */
    @JavascriptInterface
    public void openImage(String img) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("imageList", mStringImageList);
        // The position is -1 when the URL is null or not in the array.
        intent.putExtra("position", returnClickedPosition(img));
        intent.setClass(context, ImagePreviewActivity.class);
        context.startActivity(intent);
    }

    /**
     * 返回被点击图片在数组中的位置，找不到时返回 -1
     */
    private int returnClickedPosition(String imgUrl) {
        int clickedPosition;
        if (imageUrls == null || imgUrl == null)
            return -1;

        // A linear search that returns the first match, so with URLs {a, b, a} a click on a gives
        // 0.
        for (clickedPosition = 0; clickedPosition < imageUrls.length; clickedPosition++) {
            if (imgUrl.equals(imageUrls[clickedPosition]))
                return clickedPosition;
        }
        return -1;
    }


}
