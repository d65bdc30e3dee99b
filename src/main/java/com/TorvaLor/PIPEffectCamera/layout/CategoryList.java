/*
 * Serializable wrapper around a list of categories, kept by reference so callers share it.
 */
package com.TorvaLor.PIPEffectCamera.layout;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryList implements Serializable {
    public ArrayList<Category> items;

    public CategoryList(ArrayList<Category> items) {
        this.items = items;
    }
}
