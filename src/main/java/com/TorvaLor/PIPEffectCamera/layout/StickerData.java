/*
 * Static catalogue of sticker and frame data; as interface members, all fields are implicitly
 * public, static and final. It holds twelve sticker categories, twenty backgrounds, two frame id
 * arrays, seven category names and two lists of Frame templates on a 500 x 500 canvas. In
 * categoriesA each Frame holds one non-removable slot with a null resource plus a removable
 * full-canvas sticker; in categoriesB it holds one to three such slots and nothing else. In both
 * lists the last Frame argument equals the number of non-removable slots.
 */
package com.TorvaLor.PIPEffectCamera.layout;

import com.TorvaLor.PIPEffectCamera.R;

import java.util.ArrayList;

public interface StickerData {

    /**
     * Each category passes a name, an icon, 0 and its frame ids; every entry uses the same
     * drawable for its icon and its single frame. An array like this, given to
     * StickerPagerAdapter, yields one page per entry.
     */
    public static final StickerCategory[] presets = {
            new StickerCategory("Candy", R.drawable.frm_color_love2, 0, new int[] {
                    R.drawable.frm_color_love2
            }),
            new StickerCategory("Birthday", R.drawable.frm_color_love2, 0, new int[] {
                    R.drawable.frm_color_love2
            }),
            new StickerCategory("Bird", R.drawable.frm_color_love2, 0, new int[] {
                    R.drawable.frm_color_love2
            }),
            new StickerCategory("Emoji", R.drawable.frm_color_love2, 0, new int[] {
                    R.drawable.frm_color_love2
            }),
            new StickerCategory("Emotion", R.drawable.frm_color_love2, 0, new int[] {
                    R.drawable.frm_color_love2
            }),
            new StickerCategory("Feather", R.drawable.frm_color_love2, 0, new int[] {
                    R.drawable.frm_color_love2
            }),
            new StickerCategory("Love", R.drawable.frm_color_love2, 0, new int[] {
                    R.drawable.frm_color_love2
            }),
            new StickerCategory("Pop", R.drawable.frm_color_love2, 0, new int[] {
                    R.drawable.frm_color_love2
            }),
            new StickerCategory("Sparkle", R.drawable.frm_color_love2, 0, new int[] {
                    R.drawable.frm_color_love2
            }),
            new StickerCategory("Text", R.drawable.frm_color_love2, 0, new int[] {
                    R.drawable.frm_color_love2
            }),
            new StickerCategory("Tree", R.drawable.frm_color_love2, 0, new int[] {
                    R.drawable.frm_color_love2
            }),
            new StickerCategory("Xoxo", R.drawable.frm_color_love2, 0, new int[] {
                    R.drawable.frm_color_love2
            })
    };

    /**
     * Twenty ids in order, so index i holds background i + 1.
     */
    public static final Integer[] backgrounds = new Integer[]{
            R.drawable.background1,
            R.drawable.background2,
            R.drawable.background3,
            R.drawable.background4,
            R.drawable.background5,
            R.drawable.background6,
            R.drawable.background7,
            R.drawable.background8,
            R.drawable.background9,
            R.drawable.background10,
            R.drawable.background11,
            R.drawable.background12,
            R.drawable.background13,
            R.drawable.background14,
            R.drawable.background15,
            R.drawable.background16,
            R.drawable.background17,
            R.drawable.background18,
            R.drawable.background19,
            R.drawable.background20
    };

    /**
     * Two entries; index 0 holds 0, which Android never assigns as a resource id.
     */
    public static final int[] frameIds= {
            0,
            R.drawable.frm_color_love2

    };
    /**
     * Seven entries, all the same drawable; the trailing comma is legal in an array initializer.
     */
    public static final int[] frameIdList = {
            R.drawable.frm_color_love2,
            R.drawable.frm_color_love2,
            R.drawable.frm_color_love2,
            R.drawable.frm_color_love2,
            R.drawable.frm_color_love2,
            R.drawable.frm_color_love2,
            R.drawable.frm_color_love2,


    };

    /**
     * Seven names, the same count as frameIdList.
     */
    final public static String[] categoryNames= {
            "Simple",
            "Classic",
            "Starter",
            "Ultimate",
            "Minimal",
            "Featured",
            "Cool",
    };

    // image references are drawable resource ids written as strings
    final public static ArrayList<Frame> categoriesA = new ArrayList<Frame> () {{

        // Double-brace initialization: an anonymous ArrayList subclass whose instance block runs
        // these add calls once, when the interface's fields are initialized. Each Frame gets 1,
        // its sticker list, null, two drawable-id strings, a 500 x 500 size and 1, the count of
        // its single non-removable slot.
        add(new Frame(1, new ArrayList<Sticker>() {{
                // Slot at (143, 131), 200 x 230: its right edge is 343 and its bottom 361, inside
                // the canvas. It has a null resource and is not removable.
                add(new Sticker(143, 131, 200, 230, false, null));
                // This sticker spans the whole canvas from the origin and is removable. Its
                // all-digit resource makes Sticker.loadBitmap decode it with decodeResource. Every
                // entry in this list puts the slot first and this sticker second.
                add(new Sticker(0, 0, 500, 500, true, "2131230918"));
        }}, null, "2131230959", "2131231044", 500, 500, 1));
        // Literal ids like these hold only while the generated R values stay the same; adding or
        // removing drawables can renumber them, leaving these strings pointing at other resources
        // or none.
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(113, 107, 286, 265, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230929"));
        }}, null, "2131230970", "2131231055", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(113, 139, 286, 278, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230936"));
        }}, null, "2131230977", "2131231062", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            // One of the larger slots: 334 x 377 from (94, 69), reaching 428 across and 446 down.
            add(new Sticker(94, 69, 334, 377, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230937"));
        }}, null, "2131230978", "2131231063", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(71, 69, 358, 360, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230938"));
        }}, null, "2131230979", "2131231064", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            // 124 x 130 at (198, 258), ending at 322 across and 388 down.
            add(new Sticker(198, 258, 124, 130, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230939"));
        }}, null, "2131230980", "2131231065", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            // Slot starts low at (29, 179) and is wider than tall: 350 x 231, ending at 379 across
            // and 410 down.
            add(new Sticker(29, 179, 350, 231, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230940"));
        }}, null, "2131230981", "2131231066", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(143, 83, 218, 339, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230941"));
        }}, null, "2131230982", "2131231067", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(110, 55, 271, 373, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230942"));
        }}, null, "2131230983", "2131231068", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            // Slot begins near the left edge at x 24; at 174 x 173 it ends at 198 across and 297
            // down.
            add(new Sticker(24, 124, 174, 173, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230919"));
        }}, null, "2131230960", "2131231045", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            // Slot at (129, 253), 243 x 244, reaching 497 down, three pixels short of the canvas
            // bottom.
            add(new Sticker(129, 253, 243, 244, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230920"));
        }}, null, "2131230961", "2131231046", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(72, 136, 321, 316, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230921"));
        }}, null, "2131230962", "2131231047", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            // 253 x 338 from (33, 160), ending at 286 across and 498 down.
            add(new Sticker(33, 160, 253, 338, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230922"));
        }}, null, "2131230963", "2131231048", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(51, 254, 209, 207, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230923"));
        }}, null, "2131230964", "2131231049", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            // One of the widest slots: 393 across from x 54, ending at 447.
            add(new Sticker(54, 77, 393, 347, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230924"));
        }}, null, "2131230965", "2131231050", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(58, 311, 203, 190, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230925"));
        }}, null, "2131230966", "2131231051", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(101, 135, 300, 232, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230926"));
        }}, null, "2131230967", "2131231052", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(75, 71, 349, 353, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230927"));
        }}, null, "2131230968", "2131231053", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(136, 173, 232, 233, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230928"));
        }}, null, "2131230969", "2131231054", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            // Slot 232 x 263 from (134, 95), ending at 366 across and 358 down.
            add(new Sticker(134, 95, 232, 263, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230930"));
        }}, null, "2131230971", "2131231056", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(110, 127, 282, 279, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230931"));
        }}, null, "2131230972", "2131231057", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(132, 164, 236, 237, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230932"));
        }}, null, "2131230973", "2131231058", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            // Slot starts far right and low at (214, 282); at 209 x 163 it ends at 423 across and
            // 445 down.
            add(new Sticker(214, 282, 209, 163, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230933"));
        }}, null, "2131230974", "2131231059", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(35, 96, 346, 345, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230934"));
        }}, null, "2131230975", "2131231060", 500, 500, 1));
        // Last entry of this list; like the others, it pairs one slot with one full-canvas
        // removable sticker.
        add(new Frame(1, new ArrayList<Sticker>() {{
            // 135 x 110 from (209, 333), ending at 344 across and 443 down.
            add(new Sticker(209, 333, 135, 110, false, null));
            add(new Sticker(0, 0, 500, 500, true, "2131230935"));
        }}, null, "2131230976", "2131231061", 500, 500, 1));
    }};

    /**
     * Same double-brace pattern, but with no full-canvas sticker. Every sticker here is a
     * non-removable slot with a null resource, so the last Frame argument equals the list size.
     */
    final public static ArrayList<Frame> categoriesB = new ArrayList<Frame>() {{
        add(new Frame(1, new ArrayList<Sticker>() {{
            // Single slot 310 x 316 at (83, 52), ending at 393 across and 368 down; count 1.
            add(new Sticker(83, 52, 310, 316, false, null));
        }}, null, "2131230868", "2131230984", 500, 500, 1));
        // Three slots side by side at x 7, 160 and 310, with right edges at 154, 324 and 497. The
        // second slot runs 14 pixels past the start of the third; count 3.
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(7, 217, 147, 205, false, null));
            add(new Sticker(160, 215, 164, 212, false, null));
            add(new Sticker(310, 167, 187, 217, false, null));
        }}, null, "2131230879", "2131230995", 500, 500, 3));
        // Three slots about 150 wide at x 35, 185 and 328, with right edges at 186, 330 and 480.
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(35, 193, 151, 155, false, null));
            add(new Sticker(185, 199, 145, 149, false, null));
            add(new Sticker(328, 196, 152, 154, false, null));
        }}, null, "2131230881", "2131230997", 500, 500, 3));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(117, 125, 326, 321, false, null));
        }}, null, "2131230882", "2131230998", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(90, 150, 288, 289, false, null));
        }}, null, "2131230883", "2131230999", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            // Square slot, 208 x 208, from (107, 117).
            add(new Sticker(107, 117, 208, 208, false, null));
        }}, null, "2131230884", "2131231000", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(60, 172, 384, 271, false, null));
        }}, null, "2131230885", "2131231001", 500, 500, 1));
        // Three slots; the last two share a 152 x 196 size, at x 174 and 339.
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(1, 226, 161, 202, false, null));
            add(new Sticker(174, 170, 152, 196, false, null));
            add(new Sticker(339, 236, 152, 196, false, null));
        }}, null, "2131230886", "2131231002", 500, 500, 3));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(64, 158, 357, 313, false, null));
        }}, null, "2131230887", "2131231003", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(84, 140, 337, 243, false, null));
        }}, null, "2131230869", "2131230985", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(1, 100, 251, 267, false, null));
        }}, null, "2131230870", "2131230986", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(154, 125, 296, 307, false, null));
        }}, null, "2131230871", "2131230987", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(59, 104, 379, 307, false, null));
        }}, null, "2131230872", "2131230988", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(124, 142, 267, 195, false, null));
        }}, null, "2131230873", "2131230989", 500, 500, 1));
        // Two slots; the first ends at 287 across, two pixels past where the second starts at 285,
        // so count is 2.
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(4, 199, 283, 247, false, null));
            add(new Sticker(285, 174, 204, 257, false, null));
        }}, null, "2131230874", "2131230990", 500, 500, 2));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(127, 109, 258, 257, false, null));
        }}, null, "2131230875", "2131230991", 500, 500, 1));
        add(new Frame(1, new ArrayList<Sticker>() {{
            // Unequal pair: 211 x 272 at the left, and 126 x 163 at the lower right from (307,
            // 318), ending at 433 across and 481 down.
            add(new Sticker(49, 206, 211, 272, false, null));
            add(new Sticker(307, 318, 126, 163, false, null));
        }}, null, "2131230876", "2131230992", 500, 500, 2));
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(30, 121, 193, 194, false, null));
            add(new Sticker(292, 118, 178, 180, false, null));
        }}, null, "2131230877", "2131230993", 500, 500, 2));
        // Two equal 159 x 190 slots at x 112 and 284, with tops at 103 and 98.
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(112, 103, 159, 190, false, null));
            add(new Sticker(284, 98, 159, 190, false, null));
        }}, null, "2131230878", "2131230994", 500, 500, 2));
        // Final entry: two slots of 171 x 148 and 180 x 155; count 2.
        add(new Frame(1, new ArrayList<Sticker>() {{
            add(new Sticker(59, 181, 171, 148, false, null));
            add(new Sticker(312, 170, 180, 155, false, null));
        }}, null, "2131230880", "2131230996", 500, 500, 2));

    }};
}
