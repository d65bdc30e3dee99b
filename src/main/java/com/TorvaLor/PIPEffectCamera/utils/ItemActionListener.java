/*
 * Separates a plain tap from a change in which items are selected.
 */
package com.TorvaLor.PIPEffectCamera.utils;

/**
 * Taps and selection changes of a list that can select several items.
 */
public interface ItemActionListener {
    void onItemClick(Object item);

    void onSelectionChanged(Object item);
}
