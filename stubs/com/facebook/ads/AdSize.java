// Stand-in for the Audience Network ad SDK (an ad service): the banner size that AdView is given.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
