/*
 * Stand-in for ML Kit's document scanner client. The scanner screen belongs to the device's Play
 * services: this client hands out an IntentSender for the SCAN action with the options as
 * extras, and whatever answers it returns the pages as GmsDocumentScanningResult reads them.
 */
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GmsDocumentScanner implements OptionalModuleApi {
    private final GmsDocumentScannerOptions options;

    GmsDocumentScanner(GmsDocumentScannerOptions options) {
        this.options = options;
    }

    public Task<IntentSender> getStartScanIntent(Activity activity) {
        final Intent scan = new Intent("com.google.mlkit.vision.documentscanner.SCAN")
                .putExtra("galleryImportAllowed", options.galleryImportAllowed)
                .putExtra("pageLimit", options.pageLimit)
                .putExtra("resultFormats", options.resultFormats)
                .putExtra("scannerMode", options.scannerMode);
        return Tasks.forResult(PendingIntent
                .getActivity(activity, 0, scan, PendingIntent.FLAG_IMMUTABLE)
                .getIntentSender());
    }
}
