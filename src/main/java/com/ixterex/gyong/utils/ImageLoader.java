/*
 * Both methods start a Glide request tied to the ImageView's lifecycle. The second shows the
 * placeholder resource while loading and also when the load fails.
 */
package com.ixterex.gyong.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image url into an ImageView (Glide).
 */
public class ImageLoader {

    public static void load(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void load(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
