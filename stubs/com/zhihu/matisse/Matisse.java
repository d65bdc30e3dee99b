/*
 * Stand-in for the Matisse image picker (com.zhihu.matisse), written for this app from its
 * callers: from(Activity) and the chain MainActivity.startMatisse calls open the system's image
 * picker for a result; obtainResult reads the picked Uris back.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.a.a.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Matisse {

    private final Activity activity;
    private Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * The picked Uris: every item of a multiple pick, else the single picked Uri.
     */
    public static List<Uri> obtainResult(Intent data) {
        // The library reads its own result extra from data; this reads the system picker's clip
        // data or data Uri instead.
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    public Matisse choose(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    // The picker screen's own options (theme, grid, thumbnails, engine...): the system picker
    // draws its own screen, so they are taken and left.
    public Matisse theme(int theme) {
        return this;
    }

    public Matisse a(boolean value) {
        return this;
    }

    public Matisse maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public Matisse b(boolean value) {
        return this;
    }

    public Matisse c(boolean value) {
        return this;
    }

    public Matisse gridExpectedSize(int size) {
        return this;
    }

    public Matisse c(int value) {
        return this;
    }

    public Matisse thumbnailScale(float scale) {
        return this;
    }

    public Matisse imageEngine(a_2 engine) {
        return this;
    }

    /**
     * Opens the system picker for the chosen types, allowing several pictures when more than one
     * may be selected. The system picker does not cap how many are picked.
     */
    public void forResult(int requestCode) {
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType mimeType : mimeTypes) {
            types[i++] = mimeType.type;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
