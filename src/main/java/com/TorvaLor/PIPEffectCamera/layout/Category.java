/*
 * Serializable holder pairing a category name with its frames; the list is kept by reference, not
 * copied.
 */
package com.TorvaLor.PIPEffectCamera.layout;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data class to store a named group of frames.
 */
public class Category implements Serializable {
    public String name;
    public ArrayList<Frame> frames;

    public Category(String name, ArrayList<Frame> frames) {
        this.name = name;
        this.frames = frames;
    }

}
