/*
 * A PointF used as a 2D vector, with a helper for the signed angle between two vectors.
 */
package com.TorvaLor.PIPEffectCamera.component;

import android.graphics.PointF;

public class Vector2D extends PointF {

    /**
     * The angle in degrees that turns from onto to. With y pointing down, positive is clockwise,
     * as in View.setRotation.
     */
    public static float getAngle(Vector2D from, Vector2D to) {
        // The result is not wrapped and lies between -360 and 360.
        return (float) Math.toDegrees(Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x));
    }
}
