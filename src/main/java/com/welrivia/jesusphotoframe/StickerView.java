/*
 * Takes a caller's view and places it in a 120 dp square centred in the parent. The main view is
 * inset by half the control size, and a delete control is pinned to the top right corner. Touch on
 * the whole frame goes to a MultiTouchListener. setControlItemsHidden toggles the delete control,
 * and each new sticker overwrites the static iv_delete.
 */
package com.welrivia.jesusphotoframe;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.thuytrinh.android.collageviews.MultiTouchListener;

/**
 * A sticker laid over the photo: its main view, with a delete control at its top right corner
 * that removes the sticker. It moves, scales and turns under touch as the photo does.
 */
public class StickerView extends FrameLayout {

    /**
     * The delete control of the sticker made last.
     */
    public static ImageView iv_delete;
    private final ImageView delete;

    public StickerView(Context context, View mainView) {
        super(context);
        // Example: at display density 2.0 the square is 240 px and controlSize is 48 px. The main
        // view then sits 24 px in from each edge, so the centre of the 48 px delete icon lands
        // exactly on the main view's top right corner.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        int controlSize = size / 5;
        setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainParams.setMargins(controlSize / 2, controlSize / 2, controlSize / 2, controlSize / 2);
        addView(mainView, mainParams);

        delete = new ImageView(context);
        delete.setImageResource(R.mipmap.sticker_delete);
        // The listener removes the whole StickerView, not just the main view, from whatever parent
        // it has at the moment of the click.
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });
        addView(delete, new LayoutParams(controlSize, controlSize, Gravity.TOP | Gravity.END));
        // This static field is only ever written here and never cleared, so it still points at a
        // removed sticker's control after that sticker has been deleted.
        iv_delete = delete;
        setOnTouchListener(new MultiTouchListener());
    }

    public void setControlItemsHidden(boolean isHidden) {
        // Only the delete control is toggled; the main view and the touch listener stay active
        // while the control is hidden.
        delete.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
    }
}
