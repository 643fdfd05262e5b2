/*
 * Holds two packed colour ints fixed at construction; getColor returns the display colour that the
 * colour adapter paints as each swatch's background.
 */
package com.welrivia.jesusphotoframe.Modle;

/**
 * One swatch of the colour filter list: the colour it shows and the filter colour it stands for.
 */
public class Data_Model_Color {

    int color;
    int filterColor;

    public Data_Model_Color(int color, int filterColor) {
        this.color = color;
        this.filterColor = filterColor;
    }

    public int getColor() {
        return color;
    }
}
