/*
 * Builds a StickerView around a new ImageView and keeps a reference to it through the private
 * two-argument constructor. That way setImageResource reaches the same view the sticker frame
 * holds as its main view.
 */
package com.welrivia.jesusphotoframe;

import android.content.Context;
import android.widget.ImageView;

/**
 * A sticker that shows an image.
 */
public class StickerImageView extends StickerView {

    private final ImageView imageView;

    public StickerImageView(Context context) {
        this(context, new ImageView(context));
    }

    private StickerImageView(Context context, ImageView imageView) {
        super(context, imageView);
        this.imageView = imageView;
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }
}
