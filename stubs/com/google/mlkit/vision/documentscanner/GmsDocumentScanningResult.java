/*
 * Stand-in for ML Kit's scan result: the scanner's result intent lists the page image URIs in
 * its "pages" extra.
 */
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class GmsDocumentScanningResult {
    private final List<Page> pages = new ArrayList<>();

    /** Null when the intent holds no scan result. */
    public static GmsDocumentScanningResult fromActivityResultIntent(Intent intent) {
        final ArrayList<Uri> uris = intent == null ? null : intent.getParcelableArrayListExtra("pages");
        if (uris == null) {
            return null;
        }
        final GmsDocumentScanningResult result = new GmsDocumentScanningResult();
        for (Uri uri : uris) {
            result.pages.add(new Page(uri));
        }
        return result;
    }

    public List<Page> getPages() {
        return pages;
    }

    public static final class Page {
        private final Uri imageUri;

        Page(Uri imageUri) {
            this.imageUri = imageUri;
        }

        public Uri getImageUri() {
            return imageUri;
        }
    }
}
