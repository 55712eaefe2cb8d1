// Stand-in for Matisse's SelectionCreator (com.zhihu.matisse, not served): the settings of one pick,
// which MatisseActivity reads.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {
    /** The settings of the pick under way; only one picker screen is open at a time. */
    public static Set<MimeType> mimeTypes;
    public static boolean countable;
    public static int maxSelectable = 1;
    public static int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public static float thumbnailScale = 0.5f;
    public static int themeId;
    public static ImageEngine imageEngine;
    private final Activity activity;

    /**
     * Only the MIME types are replaced here, so the other settings keep the values of the last
     * pick, unlike Matisse, which starts each pick from a clean spec.
     */
    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        SelectionCreator.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        SelectionCreator.countable = countable;
        return this;
    }

    /**
     * Any number is accepted, unlike Matisse, which throws IllegalArgumentException below one;
     * zero or less makes the picker return an empty list.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        SelectionCreator.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        SelectionCreator.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        SelectionCreator.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        SelectionCreator.themeId = themeId;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        SelectionCreator.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
