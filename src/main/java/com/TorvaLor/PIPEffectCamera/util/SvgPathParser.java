/*
 * Converts SVG path strings to Path objects, turning the support library's runtime errors into a
 * checked ParseException.
 */
package com.TorvaLor.PIPEffectCamera.util;

import android.graphics.Path;
import android.support.v4.graphics.PathParser;

import java.text.ParseException;

/**
 * Reads SVG path data into a Path.
 */
public class SvgPathParser {

    public Path parse(String pathData) throws ParseException {
        try {
            return PathParser.createPathFromPathData(pathData);
        } catch (RuntimeException e) {
            // The error offset is always 0, and the message is the input string.
            throw new ParseException(pathData, 0);
        }
    }
}
