/*
 * Holds plain public data for one sticker tab; frameIds are drawable resource ids, and nothing
 * here copies or checks them.
 */
package com.TorvaLor.PIPEffectCamera.layout;

/**
 * One sticker tab: its title and icon, the category index and the sticker drawables it offers.
 */
public class StickerCategory {
    public String title;
    public int iconRes;
    public int categoryIndex;
    public int[] frameIds;

    public StickerCategory(String title, int iconRes, int categoryIndex, int[] frameIds) {
        this.title = title;
        this.iconRes = iconRes;
        this.categoryIndex = categoryIndex;
        this.frameIds = frameIds;
    }
}
