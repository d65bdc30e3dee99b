package com.TorvaLor.PIPEffectCamera.util;

import android.graphics.Path;

import java.text.ParseException;

/**
 * Reads SVG path data (M, L, H, V, C, Q, Z and their relative lower-case forms) into a Path.
 */
public class SvgPathParser {
    private String data;
    private int pos;

    public Path parse(String pathData) throws ParseException {
        data = pathData;
        pos = 0;
        Path path = new Path();
        float x = 0, y = 0, startX = 0, startY = 0;
        char command = 0;
        while (skipSeparators() < data.length()) {
            char c = data.charAt(pos);
            if (Character.isLetter(c)) {
                command = c;
                pos++;
            } else if (command == 0) {
                throw new ParseException("Expected a command at " + pos, pos);
            }
            // Relative commands count from the current point; a repeated command needs no letter.
            float ox = Character.isLowerCase(command) ? x : 0;
            float oy = Character.isLowerCase(command) ? y : 0;
            switch (Character.toUpperCase(command)) {
                case 'M':
                    x = ox + number();
                    y = oy + number();
                    path.moveTo(x, y);
                    startX = x;
                    startY = y;
                    // Further pairs after a move are lines.
                    command = Character.isLowerCase(command) ? 'l' : 'L';
                    break;
                case 'L':
                    x = ox + number();
                    y = oy + number();
                    path.lineTo(x, y);
                    break;
                case 'H':
                    x = ox + number();
                    path.lineTo(x, y);
                    break;
                case 'V':
                    y = oy + number();
                    path.lineTo(x, y);
                    break;
                case 'C': {
                    float x1 = ox + number(), y1 = oy + number();
                    float x2 = ox + number(), y2 = oy + number();
                    x = ox + number();
                    y = oy + number();
                    path.cubicTo(x1, y1, x2, y2, x, y);
                    break;
                }
                case 'Q': {
                    float x1 = ox + number(), y1 = oy + number();
                    x = ox + number();
                    y = oy + number();
                    path.quadTo(x1, y1, x, y);
                    break;
                }
                case 'Z':
                    path.close();
                    x = startX;
                    y = startY;
                    command = 0;
                    break;
                default:
                    throw new ParseException("Unsupported command " + command, pos);
            }
        }
        return path;
    }

    private int skipSeparators() {
        while (pos < data.length() && (Character.isWhitespace(data.charAt(pos)) || data.charAt(pos) == ','))
            pos++;
        return pos;
    }

    private float number() throws ParseException {
        int start = skipSeparators();
        if (pos < data.length() && (data.charAt(pos) == '-' || data.charAt(pos) == '+'))
            pos++;
        boolean dot = false;
        while (pos < data.length() && (Character.isDigit(data.charAt(pos)) || (data.charAt(pos) == '.' && !dot))) {
            if (data.charAt(pos) == '.') dot = true;
            pos++;
        }
        if (pos < data.length() && (data.charAt(pos) == 'e' || data.charAt(pos) == 'E')) {
            pos++;
            if (pos < data.length() && (data.charAt(pos) == '-' || data.charAt(pos) == '+'))
                pos++;
            while (pos < data.length() && Character.isDigit(data.charAt(pos)))
                pos++;
        }
        try {
            return Float.parseFloat(data.substring(start, pos));
        } catch (NumberFormatException e) {
            throw new ParseException("Expected a number at " + start, start);
        }
    }
}
