/*
 * Holds one drawable resource id, boxed as an Integer, set once and read through getImage.
 */
package com.welrivia.jesusphotoframe.Modle;

/**
 * One entry of the frame thumbnail list or the sticker list: the image resource it shows.
 */
public class Data_Model {

    Integer image;

    public Data_Model(Integer image) {
        this.image = image;
    }

    public Integer getImage() {
        return image;
    }
}
