/*
 * A one-method callback; the item is passed as Object, so the receiver must know its type.
 */
package com.TorvaLor.PIPEffectCamera.util;

/**
 * Hands a chosen or loaded item back to whoever asked for it.
 */
public interface ItemCallback {
    void onItemSelected(Object item);
}
