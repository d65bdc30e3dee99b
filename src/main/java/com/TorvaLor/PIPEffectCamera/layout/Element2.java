package com.TorvaLor.PIPEffectCamera.layout;

import java.io.Serializable;

/**
 * Base interface to identify design elements.
 */
public interface Element2 extends Serializable {
}
