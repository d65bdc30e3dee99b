/*
 * Lists the filter presets the editor offers, each an EffectItem with a thumbnail, a name and a
 * CGE command string.
 */
package com.TorvaLor.PIPEffectCamera.filter;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.effect.EffectItem;

/**
 * CGE filter configs. effectItems is the chain the editor applies; its beautify item takes the
 * command of the effect picked from effectList. Row 0 of effectList is the unfiltered picture.
 */
public class FilterConstants {

    /**
     * A single beautify item with an icon of 0; per the class comment, its command is swapped for
     * the chosen preset's.
     */
    public static final EffectItem[] effectItems = {
            new EffectItem(0, "Beautify", true)
    };

    /**
     * Adding a preset means one row here with its thumbnail, name and command; row 0 keeps its
     * null command.
     */
    public static final EffectItem[] effectList = {
            new EffectItem(R.drawable.filter_original, "Original", null, true),
            new EffectItem(R.drawable.filter_mono, "Mono", "@adjust saturation 0", true),
            new EffectItem(R.drawable.filter_vivid, "Vivid", "@adjust saturation 1.6", true),
            new EffectItem(R.drawable.filter_bright, "Bright", "@adjust brightness 0.2", true),
            new EffectItem(R.drawable.filter_contrast, "Contrast", "@adjust contrast 1.4", true),
            new EffectItem(R.drawable.filter_warm, "Warm", "@adjust whitebalance 0.3 1", true),
            new EffectItem(R.drawable.filter_cool, "Cool", "@adjust whitebalance -0.3 1", true),
            new EffectItem(R.drawable.filter_sepia, "Sepia", "@colormul mat 0.393 0.769 0.189 0.349 0.686 0.168 0.272 0.534 0.131", true),
            new EffectItem(R.drawable.filter_vignette, "Vignette", "@vignette 0.1 0.9", true),
            new EffectItem(R.drawable.filter_invert, "Invert", "@curve RGB(0, 255)(255, 0)", true)
    };

    /**
     * The same array, not a copy, so a change made through either name shows in both.
     */
    public static final EffectItem[] FILTERS = effectList;
}
