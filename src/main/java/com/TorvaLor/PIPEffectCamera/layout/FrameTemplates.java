/*
 * Supplies the frame layouts the app offers as a CategoryList with three categories in a fixed
 * order. The first two are copied from StickerData's categoriesA and categoriesB lists, and the
 * third, "Grid", is built here from hard-coded cell rectangles. Each call to getLayouts rebuilds
 * the whole list, so every caller gets new Category and CategoryList objects it may change freely.
 * getLayoutsByType narrows such a list to frames with an exact cell count, and containsFrameId
 * scans one for a frame id. The single instance comes from getInstance, and no built layout is
 * kept between calls.
 */
package com.TorvaLor.PIPEffectCamera.layout;

import android.content.Context;

import java.util.ArrayList;

/**
 * Builds the built-in frame layout categories ("pip", "pipcustom" and "Grid").
 */
public class FrameTemplates {

    /**
     * Set on the first getInstance call and returned by every later one. The private constructor
     * below leaves getInstance as the only way to obtain an instance.
     */
    private static FrameTemplates instance;
    private final String listName = "FramesList";
    private FrameTemplates(){}

    public static FrameTemplates getInstance() {
        // The first call creates the object and stores it in the static field. Every later call
        // skips this branch and returns that same object.
        if (instance == null) {
            instance = new FrameTemplates();
        }
        return instance;
    }

    /**
     * Keeps only the frames with the given cell count in every category.
     */
    private void filterFrames(CategoryList collection, int photoCount) {
        // A new list is built for the categories, but each Category object is reused and only its
        // frames field is replaced. The caller's collection is therefore changed in place, and no
        // category is copied.
        ArrayList<Category> categories = new ArrayList<>();
        // Both collection.items and each category's frames are walked by index with size(). A null
        // list at either level would throw a NullPointerException.
        for (int i1 = 0; i1 < collection.items.size(); i1++) {
            Category category = collection.items.get(i1);
            // allFrames is only read. Matches go into a fresh list, so the old list object keeps
            // all its frames even after the category stops pointing to it.
            ArrayList<Frame> allFrames = category.frames;
            ArrayList<Frame> filteredList = new ArrayList<>();
            for (int i = 0; i < allFrames.size(); i++) {
                Frame frame = allFrames.get(i);
                // addFrame is reset to false for every frame, so a frame is kept only when the
                // test below sets it.
                boolean addFrame = false;
                // The match is exact. A frame with more cells than photoCount is dropped rather
                // than partly filled.
                if (frame.count == photoCount) {
                    addFrame = true;
                }
                if (addFrame) {
                    filteredList.add(frame);
                }
            }
            category.frames = filteredList;
            // A category is added even when none of its frames matched, so it stays in the result
            // with an empty frame list instead of being dropped.
            categories.add(category);
        }
        // Categories keep their original order because they are appended in the order they were
        // read.
        collection.items = categories;
    }

    /**
     * Adds the "Grid" category of frame templates with 1 to 9 cells.
     */
    private void addGridFrames(ArrayList<Frame> items, ArrayList<Category> categories) {
        // One variable is reused for all frames. Each block assigns a fresh ArrayList before
        // filling it, so every Frame gets its own sticker list, and adding to an older list would
        // not change a frame that was already built.
        ArrayList<Sticker> stickers;

        // ── 1 cell ──────────────────────────────────────
        // 450 (fill)
        stickers = new ArrayList<>();
        // In the layouts below, each sticker starts with four numbers. The code's own comments,
        // such as "225 | 225", read the first pair as a position and the second pair as a size.
        // This single cell runs from 0 to 0 + 450 on both axes, which matches the two 450 values
        // passed to its Frame.
        stickers.add(new Sticker(0, 0, 450, 450, false, null));
        // The last Frame argument equals the number of stickers added for that frame. filterFrames
        // compares it with the requested photo count, so it must be updated whenever a cell is
        // added or removed.
        items.add(new Frame(0, stickers, "2131624032", 450, 450, 1));

        // ── 2 cells ──────────────────────────────────────
        // 225 | 225
        stickers = new ArrayList<>();
        // The second cell starts at 225, exactly where the first cell's 225 extent ends, so 225 +
        // 225 = 450 covers the span without overlap.
        stickers.add(new Sticker(0, 0, 225, 450, false, null));
        stickers.add(new Sticker(225, 0, 225, 450, false, null));
        items.add(new Frame(0, stickers, "2131624043", 450, 450, 2));

        // 225 / 225
        stickers = new ArrayList<>();
        // This is the same split along the other axis: the second cell starts at 225 in the second
        // coordinate.
        stickers.add(new Sticker(0, 0, 450, 225, false, null));
        stickers.add(new Sticker(0, 225, 450, 225, false, null));
        items.add(new Frame(0, stickers, "2131624054", 450, 450, 2));

        // 300 + 150
        stickers = new ArrayList<>();
        // The 300 cell is offset by 150 in the second coordinate, so it ends at 150 + 300 = 450.
        // The 150 square starts at 300 in the first coordinate and fills the corner above it.
        stickers.add(new Sticker(0, 150, 300, 300, false, null));
        stickers.add(new Sticker(300, 0, 150, 150, false, null));
        items.add(new Frame(0, stickers, "2131624065", 450, 450, 2));

        stickers = new ArrayList<>();
        // This mirrors the previous layout. The 300 cell sits at 0,0 and the 150 square at
        // 300,300, so the two cells touch only at one corner.
        stickers.add(new Sticker(0, 0, 300, 300, false, null));
        stickers.add(new Sticker(300, 300, 150, 150, false, null));
        items.add(new Frame(0, stickers, "2131624075", 450, 450, 2));

        // stagger 225|225
        stickers = new ArrayList<>();
        // Each cell is 360 long, with offsets of 90 and 0. One cell therefore ends at 90 + 360 =
        // 450 and the other at 0 + 360 = 360, leaving a staggered edge.
        stickers.add(new Sticker(0, 90, 225, 360, false, null));
        stickers.add(new Sticker(225, 0, 225, 360, false, null));
        items.add(new Frame(0, stickers, "2131624077", 450, 450, 2));

        // stagger 2-row
        stickers = new ArrayList<>();
        // This is the same stagger along the first axis: the first row starts 90 in, the second
        // starts at 0, and 90 + 360 = 450.
        stickers.add(new Sticker(90, 0, 360, 225, false, null));
        stickers.add(new Sticker(0, 225, 360, 225, false, null));
        items.add(new Frame(0, stickers, "2131624080", 450, 450, 2));

        // ── 3 cells ──────────────────────────────────────
        // 225 | 225 + 225
        stickers = new ArrayList<>();
        // One full-length half, with two 225 squares stacked at 225 and 225 + 225 beside it.
        stickers.add(new Sticker(0, 0, 225, 450, false, null));
        stickers.add(new Sticker(225, 0, 225, 225, false, null));
        stickers.add(new Sticker(225, 225, 225, 225, false, null));
        items.add(new Frame(0, stickers, "2131624083", 450, 450, 3));

        // 225 + 225 | 225
        stickers = new ArrayList<>();
        stickers.add(new Sticker(0, 0, 225, 225, false, null, null));
        stickers.add(new Sticker(0, 225, 225, 225, false, null));
        stickers.add(new Sticker(225, 0, 225, 450, false, null));
        items.add(new Frame(0, stickers, "2131624088", 450, 450, 3));

        // 150 | 150 | 150
        stickers = new ArrayList<>();
        // Three equal strips start at 0, 150 and 300, and 3 × 150 = 450.
        stickers.add(new Sticker(0, 0, 150, 450, false, null));
        stickers.add(new Sticker(150, 0, 150, 450, false, null));
        stickers.add(new Sticker(300, 0, 150, 450, false, null));
        items.add(new Frame(0, stickers, "2131624033", 450, 450, 3));

        // 150 / 150 / 150
        stickers = new ArrayList<>();
        // These are the same three strips turned, stacked at 0, 150 and 300 in the second
        // coordinate.
        stickers.add(new Sticker(0, 0, 450, 150, false, null));
        stickers.add(new Sticker(0, 150, 450, 150, false, null));
        stickers.add(new Sticker(0, 300, 450, 150, false, null));
        items.add(new Frame(0, stickers, "2131624034", 450, 450, 3));

        // 225+225 / 450
        stickers = new ArrayList<>();
        // Two 225 squares sit side by side above one full 450 band starting at 225.
        stickers.add(new Sticker(0, 0, 225, 225, false, null));
        stickers.add(new Sticker(225, 0, 225, 225, false, null));
        stickers.add(new Sticker(0, 225, 450, 225, false, null));
        items.add(new Frame(0, stickers, "2131624035", 450, 450, 3));

        // 450 / 225+225
        stickers = new ArrayList<>();
        stickers.add(new Sticker(0, 0, 450, 225, false, null));
        stickers.add(new Sticker(0, 225, 225, 225, false, null));
        stickers.add(new Sticker(225, 225, 225, 225, false, null));
        items.add(new Frame(0, stickers, "2131624036", 450, 450, 3));

        // stagger 150|150|150
        stickers = new ArrayList<>();
        // The columns step by 45: they start at 90, 45 and 0, each 360 long, so they end at 450,
        // 405 and 360.
        stickers.add(new Sticker(0, 90, 150, 360, false, null));
        stickers.add(new Sticker(150, 45, 150, 360, false, null));
        stickers.add(new Sticker(300, 0, 150, 360, false, null));
        items.add(new Frame(0, stickers, "2131624037", 450, 450, 3));

        // stagger 3-row
        stickers = new ArrayList<>();
        // The same 45 step is used for rows, with first-coordinate offsets of 90, 45 and 0.
        stickers.add(new Sticker(90, 0, 360, 150, false, null));
        stickers.add(new Sticker(45, 150, 360, 150, false, null));
        stickers.add(new Sticker(0, 300, 360, 150, false, null));
        items.add(new Frame(0, stickers, "2131624038", 450, 450, 3));

        // ── 4 cells ──────────────────────────────────────
        // 112.5×4 vertical
        stickers = new ArrayList<>();
        // A quarter of 450 is 112.5, so the strips start at 0, 112.5, 225 and 337.5, with the
        // fractional values written as float literals. The last strip ends at 337.5 + 112.5 = 450.
        stickers.add(new Sticker(0, 0, 450, 112.5f, false, null));
        stickers.add(new Sticker(0, 112.5f, 450, 112.5f, false, null));
        stickers.add(new Sticker(0, 225, 450, 112.5f, false, null));
        stickers.add(new Sticker(0, 337.5f, 450, 112.5f, false, null));
        items.add(new Frame(0, stickers, "2131624039", 450, 450, 4));

        // 112.5×4 horizontal
        stickers = new ArrayList<>();
        stickers.add(new Sticker(0, 0, 112.5f, 450, false, null));
        stickers.add(new Sticker(112.5f, 0, 112.5f, 450, false, null));
        stickers.add(new Sticker(225, 0, 112.5f, 450, false, null));
        stickers.add(new Sticker(337.5f, 0, 112.5f, 450, false, null));
        items.add(new Frame(0, stickers, "2131624040", 450, 450, 4));

        stickers = new ArrayList<>();
        // Both columns are split unequally and crosswise: the left is 300 over 150 and the right
        // is 150 over 300. As a result, the inner split lines do not meet.
        stickers.add(new Sticker(0, 0, 225, 300, false, null));
        stickers.add(new Sticker(0, 300, 225, 150, false, null));
        stickers.add(new Sticker(225, 0, 225, 150, false, null));
        stickers.add(new Sticker(225, 150, 225, 300, false, null));
        items.add(new Frame(0, stickers, "2131624041", 450, 450, 4));

        // 450 + 150×3
        stickers = new ArrayList<>();
        // A full-width 225 band on top, with three 150-wide cells below it starting at 225.
        stickers.add(new Sticker(0, 0, 450, 225, false, null));
        stickers.add(new Sticker(0, 225, 150, 225, false, null));
        stickers.add(new Sticker(150, 225, 150, 225, false, null));
        stickers.add(new Sticker(300, 225, 150, 225, false, null));
        items.add(new Frame(0, stickers, "2131624042", 450, 450, 4));

        stickers = new ArrayList<>();
        // A full-length left half beside three 150 cells stacked at 0, 150 and 300.
        stickers.add(new Sticker(0, 0, 225, 450, false, null));
        stickers.add(new Sticker(225, 0, 225, 150, false, null));
        stickers.add(new Sticker(225, 150, 225, 150, false, null));
        stickers.add(new Sticker(225, 300, 225, 150, false, null));
        items.add(new Frame(0, stickers, "2131624044", 450, 450, 4));

        stickers = new ArrayList<>();
        // Three 150-wide cells across the top 225, with a full band below them.
        stickers.add(new Sticker(0, 0, 150, 225, false, null));
        stickers.add(new Sticker(150, 0, 150, 225, false, null));
        stickers.add(new Sticker(300, 0, 150, 225, false, null));
        stickers.add(new Sticker(0, 225, 450, 225, false, null));
        items.add(new Frame(0, stickers, "2131624045", 450, 450, 4));

        stickers = new ArrayList<>();
        // Three 150 cells stacked on the left beside a full-length right half.
        stickers.add(new Sticker(0, 0, 225, 150, false, null));
        stickers.add(new Sticker(0, 150, 225, 150, false, null));
        stickers.add(new Sticker(0, 300, 225, 150, false, null));
        stickers.add(new Sticker(225, 0, 225, 450, false, null));
        items.add(new Frame(0, stickers, "2131624046", 450, 450, 4));

        // 150 wide + 4 cells (1+2+1)
        stickers = new ArrayList<>();
        // The middle column, starting at 150, is cut into two 225 halves between two full-length
        // 150 columns.
        stickers.add(new Sticker(0, 0, 150, 450, false, null));
        stickers.add(new Sticker(150, 0, 150, 225, false, null));
        stickers.add(new Sticker(150, 225, 150, 225, false, null));
        stickers.add(new Sticker(300, 0, 150, 450, false, null));
        items.add(new Frame(0, stickers, "2131624047", 450, 450, 4));

        // 450 / 225+225 / 450
        stickers = new ArrayList<>();
        stickers.add(new Sticker(0, 0, 450, 150, false, null));
        stickers.add(new Sticker(0, 150, 225, 150, false, null));
        stickers.add(new Sticker(225, 150, 225, 150, false, null));
        stickers.add(new Sticker(0, 300, 450, 150, false, null));
        items.add(new Frame(0, stickers, "2131624048", 450, 450, 4));

        stickers = new ArrayList<>();
        // Two 225 halves in the first 150, followed by two full bands at 150 and 300.
        stickers.add(new Sticker(0, 0, 225, 150, false, null));
        stickers.add(new Sticker(225, 0, 225, 150, false, null));
        stickers.add(new Sticker(0, 150, 450, 150, false, null));
        stickers.add(new Sticker(0, 300, 450, 150, false, null));
        items.add(new Frame(0, stickers, "2131624049", 450, 450, 4));

        stickers = new ArrayList<>();
        // The left 150 column is split into two 225 cells, and the two columns beside it are full
        // length.
        stickers.add(new Sticker(0, 0, 150, 225, false, null));
        stickers.add(new Sticker(0, 225, 150, 225, false, null));
        stickers.add(new Sticker(150, 0, 150, 450, false, null));
        stickers.add(new Sticker(300, 0, 150, 450, false, null));
        items.add(new Frame(0, stickers, "2131624050", 450, 450, 4));

        stickers = new ArrayList<>();
        // Two full bands, with the last 150 split into two 225 halves.
        stickers.add(new Sticker(0, 0, 450, 150, false, null));
        stickers.add(new Sticker(0, 150, 450, 150, false, null));
        stickers.add(new Sticker(0, 300, 225, 150, false, null));
        stickers.add(new Sticker(225, 300, 225, 150, false, null));
        items.add(new Frame(0, stickers, "2131624051", 450, 450, 4));

        stickers = new ArrayList<>();
        // Two full columns, with the right column at 300 split into two 225 cells.
        stickers.add(new Sticker(0, 0, 150, 450, false, null));
        stickers.add(new Sticker(150, 0, 150, 450, false, null));
        stickers.add(new Sticker(300, 0, 150, 225, false, null));
        stickers.add(new Sticker(300, 225, 150, 225, false, null));
        items.add(new Frame(0, stickers, "2131624052", 450, 450, 4));

        // ── 5 cells ──────────────────────────────────────
        stickers = new ArrayList<>();
        // Four 150-by-300 rectangles turn around a 150 square at 150,150. As an area check, 4 ×
        // 45000 + 22500 = 202500, which equals 450 × 450.
        stickers.add(new Sticker(0, 0, 150, 300, false, null));
        stickers.add(new Sticker(150, 0, 300, 150, false, null));
        stickers.add(new Sticker(0, 300, 300, 150, false, null));
        stickers.add(new Sticker(300, 150, 150, 300, false, null));
        stickers.add(new Sticker(150, 150, 150, 150, false, null));
        items.add(new Frame(0, stickers, "2131624053", 450, 450, 5));

        stickers = new ArrayList<>();
        // Two 225 halves across the top 150. Below them are a 300 square and two 150 squares
        // stacked at 150 and 300.
        stickers.add(new Sticker(0, 0, 225, 150, false, null));
        stickers.add(new Sticker(225, 0, 225, 150, false, null));
        stickers.add(new Sticker(0, 150, 300, 300, false, null));
        stickers.add(new Sticker(300, 150, 150, 150, false, null));
        stickers.add(new Sticker(300, 300, 150, 150, false, null));
        items.add(new Frame(0, stickers, "2131624055", 450, 450, 5));

        stickers = new ArrayList<>();
        // Two 150 squares stacked beside a 300 square at 150,0, with two 225 halves along the
        // bottom starting at 300.
        stickers.add(new Sticker(0, 0, 150, 150, false, null));
        stickers.add(new Sticker(0, 150, 150, 150, false, null));
        stickers.add(new Sticker(150, 0, 300, 300, false, null));
        stickers.add(new Sticker(0, 300, 225, 150, false, null));
        stickers.add(new Sticker(225, 300, 225, 150, false, null));
        items.add(new Frame(0, stickers, "2131624056", 450, 450, 5));

        stickers = new ArrayList<>();
        // Five rows, each 90 high and 360 long, alternate between offsets 0 and 90. The shifted
        // rows end at 90 + 360 = 450, and 5 × 90 = 450 fills the other axis.
        stickers.add(new Sticker(0, 0, 360, 90, false, null));
        stickers.add(new Sticker(90, 90, 360, 90, false, null));
        stickers.add(new Sticker(0, 180, 360, 90, false, null));
        stickers.add(new Sticker(90, 270, 360, 90, false, null));
        stickers.add(new Sticker(0, 360, 360, 90, false, null));
        items.add(new Frame(0, stickers, "2131624057", 450, 450, 5));

        stickers = new ArrayList<>();
        // The same alternation in columns: the offsets of 90 and 0 switch from one 90-wide column
        // to the next.
        stickers.add(new Sticker(0, 90, 90, 360, false, null));
        stickers.add(new Sticker(90, 0, 90, 360, false, null));
        stickers.add(new Sticker(180, 90, 90, 360, false, null));
        stickers.add(new Sticker(270, 0, 90, 360, false, null));
        stickers.add(new Sticker(360, 90, 90, 360, false, null));
        items.add(new Frame(0, stickers, "2131624058", 450, 450, 5));

        // 90px rows
        stickers = new ArrayList<>();
        stickers.add(new Sticker(0, 0, 450, 90, false, null));
        stickers.add(new Sticker(0, 90, 450, 90, false, null));
        stickers.add(new Sticker(0, 180, 450, 90, false, null));
        stickers.add(new Sticker(0, 270, 450, 90, false, null));
        stickers.add(new Sticker(0, 360, 450, 90, false, null));
        items.add(new Frame(0, stickers, "2131624059", 450, 450, 5));

        // 90px columns
        stickers = new ArrayList<>();
        stickers.add(new Sticker(0, 0, 90, 450, false, null));
        stickers.add(new Sticker(90, 0, 90, 450, false, null));
        stickers.add(new Sticker(180, 0, 90, 450, false, null));
        stickers.add(new Sticker(270, 0, 90, 450, false, null));
        stickers.add(new Sticker(360, 0, 90, 450, false, null));
        items.add(new Frame(0, stickers, "2131624060", 450, 450, 5));

        // 300 cells stagger
        stickers = new ArrayList<>();
        // Rows 300 long shift by 0, 75, 150, 75 and 0. The largest shift ends at 150 + 300 = 450.
        stickers.add(new Sticker(0, 0, 300, 90, false, null));
        stickers.add(new Sticker(75, 90, 300, 90, false, null));
        stickers.add(new Sticker(150, 180, 300, 90, false, null));
        stickers.add(new Sticker(75, 270, 300, 90, false, null));
        stickers.add(new Sticker(0, 360, 300, 90, false, null));
        items.add(new Frame(0, stickers, "2131624061", 450, 450, 5));

        stickers = new ArrayList<>();
        // Columns 300 long shift by 150, 75, 0, 75 and 150, the mirror of the rows above.
        stickers.add(new Sticker(0, 150, 90, 300, false, null));
        stickers.add(new Sticker(90, 75, 90, 300, false, null));
        stickers.add(new Sticker(180, 0, 90, 300, false, null));
        stickers.add(new Sticker(270, 75, 90, 300, false, null));
        stickers.add(new Sticker(360, 150, 90, 300, false, null));
        items.add(new Frame(0, stickers, "2131624062", 450, 450, 5));

        stickers = new ArrayList<>();
        // Two full 150 columns on either side of a middle column cut into three 150 squares.
        stickers.add(new Sticker(0, 0, 150, 450, false, null));
        stickers.add(new Sticker(150, 0, 150, 150, false, null));
        stickers.add(new Sticker(150, 150, 150, 150, false, null));
        stickers.add(new Sticker(150, 300, 150, 150, false, null));
        stickers.add(new Sticker(300, 0, 150, 450, false, null));
        items.add(new Frame(0, stickers, "2131624063", 450, 450, 5));

        stickers = new ArrayList<>();
        // Full 150 bands at the top and bottom, with three 150 squares between them at 150.
        stickers.add(new Sticker(0, 0, 450, 150, false, null));
        stickers.add(new Sticker(0, 150, 150, 150, false, null));
        stickers.add(new Sticker(150, 150, 150, 150, false, null));
        stickers.add(new Sticker(300, 150, 150, 150, false, null));
        stickers.add(new Sticker(0, 300, 450, 150, false, null));
        items.add(new Frame(0, stickers, "2131624064", 450, 450, 5));

        stickers = new ArrayList<>();
        // A full middle column, with each outer column split into two 225 cells.
        stickers.add(new Sticker(0, 0, 150, 225, false, null));
        stickers.add(new Sticker(0, 225, 150, 225, false, null));
        stickers.add(new Sticker(150, 0, 150, 450, false, null));
        stickers.add(new Sticker(300, 0, 150, 225, false, null));
        stickers.add(new Sticker(300, 225, 150, 225, false, null));
        items.add(new Frame(0, stickers, "2131624066", 450, 450, 5));

        stickers = new ArrayList<>();
        // Two 225 halves, then a full band, then two more halves: 2 + 1 + 2 = 5 cells.
        stickers.add(new Sticker(0, 0, 225, 150, false, null));
        stickers.add(new Sticker(225, 0, 225, 150, false, null));
        stickers.add(new Sticker(0, 150, 450, 150, false, null));
        stickers.add(new Sticker(0, 300, 225, 150, false, null));
        stickers.add(new Sticker(225, 300, 225, 150, false, null));
        items.add(new Frame(0, stickers, "2131624067", 450, 450, 5));

        // Top 150 row + 225 bot
        stickers = new ArrayList<>();
        stickers.add(new Sticker(0, 0, 150, 225, false, null));
        stickers.add(new Sticker(150, 0, 150, 225, false, null));
        stickers.add(new Sticker(300, 0, 150, 225, false, null));
        stickers.add(new Sticker(0, 225, 225, 225, false, null));
        stickers.add(new Sticker(225, 225, 225, 225, false, null));
        items.add(new Frame(0, stickers, "2131624068", 450, 450, 5));

        stickers = new ArrayList<>();
        // Two 225 squares above three 150-wide cells.
        stickers.add(new Sticker(0, 0, 225, 225, false, null));
        stickers.add(new Sticker(225, 0, 225, 225, false, null));
        stickers.add(new Sticker(0, 225, 150, 225, false, null));
        stickers.add(new Sticker(150, 225, 150, 225, false, null));
        stickers.add(new Sticker(300, 225, 150, 225, false, null));
        items.add(new Frame(0, stickers, "2131624069", 450, 450, 5));

        stickers = new ArrayList<>();
        // Three 150 cells on the left and two 225 cells on the right.
        stickers.add(new Sticker(0, 0, 225, 150, false, null));
        stickers.add(new Sticker(0, 150, 225, 150, false, null));
        stickers.add(new Sticker(0, 300, 225, 150, false, null));
        stickers.add(new Sticker(225, 0, 225, 225, false, null));
        stickers.add(new Sticker(225, 225, 225, 225, false, null));
        items.add(new Frame(0, stickers, "2131624070", 450, 450, 5));

        stickers = new ArrayList<>();
        // Two 225 cells on the left and three 150 cells on the right, mirroring the previous
        // frame.
        stickers.add(new Sticker(0, 0, 225, 225, false, null));
        stickers.add(new Sticker(0, 225, 225, 225, false, null));
        stickers.add(new Sticker(225, 0, 225, 150, false, null));
        stickers.add(new Sticker(225, 150, 225, 150, false, null));
        stickers.add(new Sticker(225, 300, 225, 150, false, null));
        items.add(new Frame(0, stickers, "2131624071", 450, 450, 5));

        stickers = new ArrayList<>();
        // One full left column beside a two-by-two block of 150-by-225 cells.
        stickers.add(new Sticker(0, 0, 150, 450, false, null));
        stickers.add(new Sticker(150, 0, 150, 225, false, null));
        stickers.add(new Sticker(300, 0, 150, 225, false, null));
        stickers.add(new Sticker(150, 225, 150, 225, false, null));
        stickers.add(new Sticker(300, 225, 150, 225, false, null));
        items.add(new Frame(0, stickers, "2131624072", 450, 450, 5));

        stickers = new ArrayList<>();
        // A two-by-two block of 150-by-225 cells, with a full column at 300.
        stickers.add(new Sticker(0, 0, 150, 225, false, null));
        stickers.add(new Sticker(150, 0, 150, 225, false, null));
        stickers.add(new Sticker(0, 225, 150, 225, false, null));
        stickers.add(new Sticker(150, 225, 150, 225, false, null));
        stickers.add(new Sticker(300, 0, 150, 450, false, null));
        items.add(new Frame(0, stickers, "2131624073", 450, 450, 5));

        stickers = new ArrayList<>();
        // A full top band, with a two-by-two block of 225-by-150 cells below it.
        stickers.add(new Sticker(0, 0, 450, 150, false, null));
        stickers.add(new Sticker(0, 150, 225, 150, false, null));
        stickers.add(new Sticker(0, 300, 225, 150, false, null));
        stickers.add(new Sticker(225, 150, 225, 150, false, null));
        stickers.add(new Sticker(225, 300, 225, 150, false, null));
        items.add(new Frame(0, stickers, "2131624074", 450, 450, 5));

        // ── 6 cells ──────────────────────────────────────
        stickers = new ArrayList<>();
        // A three-by-two grid: cells are 150 across and 225 down.
        stickers.add(new Sticker(0, 0, 150, 225, false, null));
        stickers.add(new Sticker(150, 0, 150, 225, false, null));
        stickers.add(new Sticker(300, 0, 150, 225, false, null));
        stickers.add(new Sticker(0, 225, 150, 225, false, null));
        stickers.add(new Sticker(150, 225, 150, 225, false, null));
        stickers.add(new Sticker(300, 225, 150, 225, false, null));
        items.add(new Frame(0, stickers, "2131624076", 450, 450, 6));

        stickers = new ArrayList<>();
        // One 300 square with five 150 squares along its right and bottom sides: 1 + 2 + 3 = 6.
        stickers.add(new Sticker(0, 0, 300, 300, false, null));
        stickers.add(new Sticker(300, 0, 150, 150, false, null));
        stickers.add(new Sticker(300, 150, 150, 150, false, null));
        stickers.add(new Sticker(0, 300, 150, 150, false, null));
        stickers.add(new Sticker(150, 300, 150, 150, false, null));
        stickers.add(new Sticker(300, 300, 150, 150, false, null));
        items.add(new Frame(0, stickers, "2131624078", 450, 450, 6));

        stickers = new ArrayList<>();
        // Four 112.5 strips in the left half beside two 225 squares in the right half.
        stickers.add(new Sticker(0, 0, 225, 112.5f, false, null));
        stickers.add(new Sticker(0, 112.5f, 225, 112.5f, false, null));
        stickers.add(new Sticker(0, 225, 225, 112.5f, false, null));
        stickers.add(new Sticker(0, 337.5f, 225, 112.5f, false, null));
        stickers.add(new Sticker(225, 0, 225, 225, false, null));
        stickers.add(new Sticker(225, 225, 225, 225, false, null));
        items.add(new Frame(0, stickers, "2131624079", 450, 450, 6));

        stickers = new ArrayList<>();
        // This frame passes 700 instead of the second 450. Its cells reach 525 + 175 = 700 on the
        // left and 350 + 350 = 700 on the right.
        stickers.add(new Sticker(0, 0, 225, 175, false, null));
        stickers.add(new Sticker(0, 175, 225, 175, false, null));
        stickers.add(new Sticker(0, 350, 225, 175, false, null));
        stickers.add(new Sticker(0, 525, 225, 175, false, null));
        stickers.add(new Sticker(225, 0, 225, 350, false, null));
        stickers.add(new Sticker(225, 350, 225, 350, false, null));
        items.add(new Frame(0, stickers, "2131624079", 450, 700, 6));

        // ── 7 cells ──────────────────────────────────────
        stickers = new ArrayList<>();
        // Three 150 cells over four 112.5 cells. Since 3 × 150 and 4 × 112.5 both equal 450, the
        // two rows span the same length.
        stickers.add(new Sticker(0, 0, 150, 225, false, null));
        stickers.add(new Sticker(150, 0, 150, 225, false, null));
        stickers.add(new Sticker(300, 0, 150, 225, false, null));
        stickers.add(new Sticker(0, 225, 112.5f, 225, false, null));
        stickers.add(new Sticker(112.5f, 225, 112.5f, 225, false, null));
        stickers.add(new Sticker(225, 225, 112.5f, 225, false, null));
        stickers.add(new Sticker(337.5f, 225, 112.5f, 225, false, null));
        items.add(new Frame(0, stickers, "2131624081", 450, 450, 7));

        stickers = new ArrayList<>();
        // Four 112.5 strips on the left beside three 150 strips on the right.
        stickers.add(new Sticker(0, 0, 225, 112.5f, false, null));
        stickers.add(new Sticker(0, 112.5f, 225, 112.5f, false, null));
        stickers.add(new Sticker(0, 225, 225, 112.5f, false, null));
        stickers.add(new Sticker(0, 337.5f, 225, 112.5f, false, null));
        stickers.add(new Sticker(225, 0, 225, 150, false, null));
        stickers.add(new Sticker(225, 150, 225, 150, false, null));
        stickers.add(new Sticker(225, 300, 225, 150, false, null));
        items.add(new Frame(0, stickers, "2131624082", 450, 450, 7));

        // ── 8 cells ──────────────────────────────────────
        stickers = new ArrayList<>();
        // Two 225 columns by four 112.5 rows, added row by row.
        stickers.add(new Sticker(0, 0, 225, 112.5f, false, null));
        stickers.add(new Sticker(225, 0, 225, 112.5f, false, null));
        stickers.add(new Sticker(0, 112.5f, 225, 112.5f, false, null));
        stickers.add(new Sticker(225, 112.5f, 225, 112.5f, false, null));
        stickers.add(new Sticker(0, 225, 225, 112.5f, false, null));
        stickers.add(new Sticker(225, 225, 225, 112.5f, false, null));
        stickers.add(new Sticker(0, 337.5f, 225, 112.5f, false, null));
        stickers.add(new Sticker(225, 337.5f, 225, 112.5f, false, null));
        items.add(new Frame(0, stickers, "2131624084", 450, 450, 8));

        stickers = new ArrayList<>();
        // The outer columns hold three 150 cells each, and the middle column holds two 225 cells:
        // 3 + 2 + 3 = 8.
        stickers.add(new Sticker(0, 0, 150, 150, false, null));
        stickers.add(new Sticker(0, 150, 150, 150, false, null));
        stickers.add(new Sticker(0, 300, 150, 150, false, null));
        stickers.add(new Sticker(150, 0, 150, 225, false, null));
        stickers.add(new Sticker(150, 225, 150, 225, false, null));
        stickers.add(new Sticker(300, 0, 150, 150, false, null));
        stickers.add(new Sticker(300, 150, 150, 150, false, null));
        stickers.add(new Sticker(300, 300, 150, 150, false, null));
        items.add(new Frame(0, stickers, "2131624085", 450, 450, 8));

        // ── 9 cells ──────────────────────────────────────
        stickers = new ArrayList<>();
        // A plain three-by-three grid of 150 squares, added column by column.
        stickers.add(new Sticker(0, 0, 150, 150, false, null));
        stickers.add(new Sticker(0, 150, 150, 150, false, null));
        stickers.add(new Sticker(0, 300, 150, 150, false, null));
        stickers.add(new Sticker(150, 0, 150, 150, false, null));
        stickers.add(new Sticker(150, 150, 150, 150, false, null));
        stickers.add(new Sticker(150, 300, 150, 150, false, null));
        stickers.add(new Sticker(300, 0, 150, 150, false, null));
        stickers.add(new Sticker(300, 150, 150, 150, false, null));
        stickers.add(new Sticker(300, 300, 150, 150, false, null));
        items.add(new Frame(0, stickers, "2131624086", 450, 450, 9));

        stickers = new ArrayList<>();
        // Four 112.5 squares on top, a 450-by-225 band from 112.5 to 337.5, and four more squares
        // below it: 4 + 1 + 4 = 9.
        stickers.add(new Sticker(0, 0, 112.5f, 112.5f, false, null));
        stickers.add(new Sticker(112.5f, 0, 112.5f, 112.5f, false, null));
        stickers.add(new Sticker(225, 0, 112.5f, 112.5f, false, null));
        stickers.add(new Sticker(337.5f, 0, 112.5f, 112.5f, false, null));
        stickers.add(new Sticker(0, 112.5f, 450, 225, false, null));
        stickers.add(new Sticker(0, 337.5f, 112.5f, 112.5f, false, null));
        stickers.add(new Sticker(112.5f, 337.5f, 112.5f, 112.5f, false, null));
        stickers.add(new Sticker(225, 337.5f, 112.5f, 112.5f, false, null));
        stickers.add(new Sticker(337.5f, 337.5f, 112.5f, 112.5f, false, null));
        items.add(new Frame(0, stickers, "2131624087", 450, 450, 9));

        // The Grid category is appended to the caller's list after whatever is already there.
        // buildDefaultLayouts relies on this to place it third.
        categories.add(new Category("Grid", items));
    }

    /**
     * Builds the "pip", "pipcustom" and "Grid" categories.
     */
    private CategoryList buildDefaultLayouts(Context context) {
        // The order is fixed: pip first, pipcustom second, and Grid last, which addGridFrames
        // appends.
        ArrayList<Category> categories = new ArrayList<>();
        ArrayList<Frame> pipFrames = new ArrayList<>();
        // addAll copies element references into a new list, so later changes to this list do not
        // alter StickerData.categoriesA. The Frame objects themselves are still shared with it.
        pipFrames.addAll(StickerData.categoriesA);
        Category pipCategory = new Category("pip", pipFrames);
        categories.add(pipCategory);
        ArrayList<Frame> pipCustomFrames = new ArrayList<>();
        // The same copy is made for categoriesB, giving pipcustom its own list object.
        pipCustomFrames.addAll(StickerData.categoriesB);
        Category pipCustomCategory = new Category("pipcustom", pipCustomFrames);
        categories.add(pipCustomCategory);
        // This list starts empty, and addGridFrames fills it before wrapping it in the Grid
        // category.
        ArrayList<Frame> gridFrames = new ArrayList<>();
        addGridFrames(gridFrames, categories);
        // A new CategoryList is created on every call, so callers never share one.
        return new CategoryList(categories);
    }

    public synchronized CategoryList getLayouts(Context context) {
        // The method is synchronized on the singleton, so concurrent callers build one at a time.
        // Nothing is cached, and each call repeats the full build.
        return buildDefaultLayouts(context);
    }

    /**
     * Returns the category list filtered by cell count when the type is between 1 and 9.
     */
    public CategoryList getLayoutsByType(Context context, int type) {
        // A fresh build is used, so the in-place filtering below cannot change any list returned
        // earlier or later.
        CategoryList cl = getLayouts(context);
        // Types 1 through 9 filter, while 0, negative values and 10 or more return every frame.
        // For example, type 3 keeps only frames whose count is 3, which leaves Grid with its eight
        // three-cell layouts.
        if (type > 0 && type < 10) {
            filterFrames(cl, type);
        }
        return cl;
    }

    /**
     * Returns whether any frame in the layouts has the given id.
     */
    public boolean containsFrameId(Context context, int frameId) {
        // Every lookup builds the full, unfiltered list, including all the grid frames.
        CategoryList collection = getLayouts(context);
        for (int i1 = 0; i1 < collection.items.size(); i1++) {
            Category category = collection.items.get(i1);
            ArrayList<Frame> frameList = category.frames;
            for (int i = 0; i < frameList.size(); i++) {
                Frame frame = frameList.get(i);
                // The null check must come first, because comparing a null boxed id with the int
                // argument unboxes it and throws a NullPointerException.
                if (frame.id != null && frame.id == frameId) {
                    return true;
                }
            }
        }
        // Reached only after every frame in every category has been checked without a match,
        // including when there are no frames at all.
        return false;
    }
}
