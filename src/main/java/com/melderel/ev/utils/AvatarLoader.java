package com.melderel.ev.utils;

import android.widget.ImageView;

import com.melderel.ev.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.commons.lang3.StringUtils;

/**
 * Loads avatars into list rows through the image loader set up by GallaTraApp; a row without an
 * avatar address shows the default contact icon.
 */
public class AvatarLoader {
    private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_contact)
            .showImageForEmptyUri(R.drawable.icon_contact)
            .showImageOnFail(R.drawable.icon_contact)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static void load(String url, ImageView imageView) {
        if (StringUtils.isEmpty(url) || !ImageLoader.getInstance().isInited()) {
            imageView.setImageResource(R.drawable.icon_contact);
            return;
        }
        ImageLoader.getInstance().displayImage(url, imageView, OPTIONS);
    }

    /**
     * Called at logout: stops pending loads and drops the cached avatars of the user who left.
     */
    public static void close() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (imageLoader.isInited()) {
            imageLoader.stop();
            imageLoader.clearMemoryCache();
            imageLoader.clearDiskCache();
        }
    }
}
