/*
 * Stand-in for the Matisse image picker's MimeType (com.zhihu.matisse), written for this app from
 * its callers: the picture types the picker may offer.
 */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    /**
     * The library defines more types, including video.
     */
    PNG("image/png");

    final String type;

    MimeType(String type) {
        this.type = type;
    }

    public static Set<MimeType> of(MimeType first, MimeType... rest) {
        return EnumSet.of(first, rest);
    }
}
