/*
 * Exposes three Flutter method channels from the host activity: one runs the ML Kit document
 * scanner and returns copies of the scanned page images, one writes bytes to the cache directory
 * and opens them in a viewer, and one opens an email app. A scan runs startScan, then a module
 * availability check, an install if needed, getStartScanIntent and launchSender. startScan
 * stores the pending ChannelResult in scanResult before launching, and handleScanResult takes it
 * back, clears it and replies with a map of path and images. scanResult is the only state shared
 * across calls, and it also marks that a scan is open.
 */
package com.melrelor.pak_driver;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstall;
import com.google.android.gms.common.moduleinstall.ModuleInstallClient;
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner;
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import unnamed.ChannelResult;
import unnamed.FlutterEngineHost;
import unnamed.FlutterHostActivity;
import unnamed.MessageChannel;

public final class MainActivity extends FlutterHostActivity {
    private static final String CHANNEL = "pak.driver/scanner";
    private static final String OPEN = "pak.driver/open";
    private static final String EMAIL = "pak.driver/email";
    /**
     * PATH is logged at each scan start and returned under "path" in every successful scan reply.
     */
    private static final String PATH = "gms-document-scanner";
    public static final MainActivityCompanion Companion = new MainActivityCompanion();

    /**
     * Kept so that showInstallProgress can call back into Dart; it stays null until
     * configureFlutterEngine has run.
     */
    private MessageChannel scannerChannel;
    /**
     * Reply of the scan in flight; it is non-null from startScan until handleScanResult takes
     * it or the scanner fails to open.
     */
    private ChannelResult scanResult;
    // StartIntentSenderForResult starts an IntentSender and hands back its activity result.
    private final ActivityResultLauncher<IntentSenderRequest> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(),
            outcome -> handleScanResult(outcome)
    );

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngineHost flutterEngine) {
        // The base engine setup runs before these handlers are registered on its messenger.
        super.configureFlutterEngine(flutterEngine);
        scannerChannel = new MessageChannel(
                flutterEngine.executor.messenger,
                CHANNEL
        );
        // Any method name other than "scan" gets notImplemented, and the same rule holds for the
        // other two channels.
        scannerChannel.setHandler((call, result) -> {
            if (!call.method.equals("scan")) {
                result.notImplemented();
                return;
            }
            startScan(result);
        });
        new MessageChannel(
                flutterEngine.executor.messenger,
                OPEN
        ).setHandler((call, result) -> {
            if (!call.method.equals("open")) {
                result.notImplemented();
                return;
            }
            // The arguments are cast without checks, so a Dart value of another type throws
            // ClassCastException here, before openBytes's try block is reached.
            openBytes(
                    (String) call.argument("name"),
                    (String) call.argument("mime"),
                    (byte[]) call.argument("bytes"),
                    result
            );
        });
        new MessageChannel(
                flutterEngine.executor.messenger,
                EMAIL
        ).setHandler((call, result) -> {
            if (!call.method.equals("inbox")) {
                result.notImplemented();
                return;
            }
            openInbox(result);
        });
    }

    private void startScan(ChannelResult result) {
        Log.i("PAKDriver", "scanner path: " + PATH);
        // Rejects a second scan while an earlier one is still in progress.
        if (scanResult != null) {
            result.error("scanner", "The document scanner is already open.", null);
            return;
        }
        scanResult = result;
        // Allows gallery import, up to 50 pages, and both JPEG and PDF output in full mode; only
        // the page images are read back in handleScanResult.
        final GmsDocumentScannerOptions options =
                new GmsDocumentScannerOptions.Builder()
                        .setGalleryImportAllowed(true)
                        .setPageLimit(50)
                        .setResultFormats(
                                GmsDocumentScannerOptions.RESULT_FORMAT_JPEG,
                                GmsDocumentScannerOptions.RESULT_FORMAT_PDF
                        )
                        .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
                        .build();
        final GmsDocumentScanner scanner = GmsDocumentScanning.getClient(options);
        // This install request is used only when the availability check reports that the scanner
        // module is missing.
        final ModuleInstallRequest request = ModuleInstallRequest.newBuilder()
                .addApi(scanner)
                .build();
        final ModuleInstallClient moduleInstaller = ModuleInstall.getClient(this);
        // A failed availability check does not end the call: launchAfterCheckFailure still tries
        // to launch, so launch's own failure listener reports any real problem.
        moduleInstaller.areModulesAvailable(scanner)
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, response -> onModuleAvailabilityResult(
                        this, scanner, result, moduleInstaller, request, response))
                .addOnFailureListener(e -> launchAfterCheckFailure(scanner, result, e));
    }

    private static Unit onModuleAvailabilityResult(
            MainActivity activity,
            GmsDocumentScanner scanner,
            ChannelResult result,
            ModuleInstallClient moduleInstaller,
            ModuleInstallRequest request,
            ModuleAvailabilityResponse response
    ) {
        // If the module is present, the scanner launches at once; otherwise Dart hears a progress
        // message, the module is installed, and the scanner launches only after a successful
        // install.
        if (response.areModulesAvailable()) {
            activity.launch(scanner, result);
            return Unit.INSTANCE;
        }
        // Messages on a Flutter channel must be sent from the platform main thread, so the
        // progress notice is posted there.
        activity.runOnUiThread(activity::showInstallProgress);
        moduleInstaller.installModules(request)
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                        installResponse -> activity.launchAfterInstall(scanner, result, installResponse))
                .addOnFailureListener(e -> {
                    activity.scanResult = null;
                    reportInstallError(result, e);
                });
        return Unit.INSTANCE;
    }

    private void showInstallProgress() {
        final MessageChannel channel = scannerChannel;
        if (channel != null) {
            // Sends a one-way "progress" call with no reply callback; nothing is sent if the
            // channel has not been created yet.
            channel.invoke("progress", "Installing the document scanner…", null);
        }
    }

    private Unit launchAfterInstall(
            final GmsDocumentScanner scanner,
            final ChannelResult result,
            ModuleInstallResponse response
    ) {
        // The install response is not inspected; success of the task alone leads to the launch.
        launch(scanner, result);
        return Unit.INSTANCE;
    }

    private void launch(
            GmsDocumentScanner scanner,
            final ChannelResult result
    ) {
        // Builds the scanner's IntentSender; if that fails, the error message, or a fixed fallback
        // text, goes back to Dart.
        scanner.getStartScanIntent(this)
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, sender -> launchSender(result, sender))
                .addOnFailureListener(e -> {
                    scanResult = null;
                    final String message = e.getMessage();
                    result.error(
                            "scanner",
                            message == null ? "The document scanner did not open." : message,
                            null
                    );
                });
    }

    private Unit launchSender(
            final ChannelResult result,
            IntentSender sender
    ) {
        try {
            // Set before launching so that handleScanResult can find the pending reply; on failure
            // it is cleared again so the guard in startScan does not block later scans.
            scanResult = result;
            scanLauncher.launch(new IntentSenderRequest(sender, null, 0, 0));
        } catch (Exception e) {
            scanResult = null;
            final String message = e.getMessage();
            result.error(
                    "scanner",
                    message == null ? "The document scanner did not open." : message,
                    null
            );
        }
        return Unit.INSTANCE;
    }

    private static void reportInstallError(
            final ChannelResult result,
            @NonNull Exception e
    ) {
        final String message = e.getMessage();
        // Prefers the exception's own message and uses a fixed Play services text only when that
        // message is null.
        result.error(
                "scanner",
                message == null
                        ? "Play services could not install the document scanner."
                        : message,
                null
        );
    }

    private void launchAfterCheckFailure(
            final GmsDocumentScanner scanner,
            final ChannelResult result,
            @NonNull Exception ignored
    ) {
        // The check failure is ignored, and the launch attempt decides the outcome.
        launch(scanner, result);
    }

    private void openBytes(
            String name,
            String mime,
            byte[] bytes,
            ChannelResult result
    ) {
        // Null or zero-length bytes are rejected before any file is written.
        if (bytes == null || bytes.length == 0) {
            result.error("open", "That file is empty.", null);
            return;
        }
        try {
            final String source = name == null ? "document.pdf" : name;
            // Each character outside letters, digits, dot, underscore and hyphen becomes "_", so
            // "My file (1).pdf" becomes "My_file__1_.pdf" and slashes cannot add directories.
            final String cleaned =
                    Pattern
                            .compile("[^A-Za-z0-9._-]")
                            .matcher(source)
                            .replaceAll("_");
            final File folder = getCacheDir();
            // A name that cleans to an empty string falls back to document.pdf, and a file with
            // the same cleaned name is overwritten.
            final File file = new File(folder, cleaned.length() == 0 ? "document.pdf" : cleaned);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            // FileProvider maps the file to a content URI under the packageName + ".fileprovider"
            // authority; it throws if the file lies outside that provider's configured paths, and
            // the catch below reports the error.
            final Uri uri = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".fileprovider",
                    file
            );
            final Intent view = new Intent(Intent.ACTION_VIEW);
            view.setDataAndType(uri, mime == null ? "application/pdf" : mime);
            // The read grant lets the chosen viewer open the content URI without its own storage
            // access.
            view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Success is reported once the chooser starts, not when a viewer has actually opened
            // the file.
            startActivity(Intent.createChooser(view, "Open"));
            result.success(true);
        } catch (Exception e) {
            final String message = e.getMessage();
            result.error(
                    "open",
                    message == null ? "That file did not open." : message,
                    null
            );
        }
    }

    private void openInbox(ChannelResult result) {
        try {
            // ACTION_MAIN with CATEGORY_APP_EMAIL opens the default email app's main screen; if no
            // such app exists, startActivity throws and the catch reports an "email" error.
            final Intent email = new Intent(Intent.ACTION_MAIN);
            email.addCategory(Intent.CATEGORY_APP_EMAIL);
            email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(email);
            result.success(true);
        } catch (Exception e) {
            final String message = e.getMessage();
            result.error(
                    "email",
                    message == null ? "The email app did not open." : message,
                    null
            );
        }
    }

    private void handleScanResult(@NonNull ActivityResult data) {
        // The pending reply is taken and cleared first, so a later result cannot answer the
        // same call twice; a null value means no call is waiting, and the result is dropped.
        final ChannelResult result = scanResult;
        scanResult = null;
        if (result == null) {
            return;
        }
        try {
            final int outcome = data.getResultCode();
            // A cancelled scan is not an error: Dart gets the path and an empty image list.
            if (outcome == Activity.RESULT_CANCELED) {
                result.success(MapsKt.mapOf(
                        new Pair<>("path", PATH),
                        new Pair<>("images", EmptyList.INSTANCE)
                ));
                return;
            }
            // Any result code other than OK or CANCELED is reported as a failure to open.
            if (outcome != Activity.RESULT_OK) {
                result.error("scanner", "The document scanner did not open.", null);
                return;
            }
            final GmsDocumentScanningResult scan =
                    GmsDocumentScanningResult.fromActivityResultIntent(data.getData());
            final ArrayList<String> images = new ArrayList<>();
            // A missing scan result or page list produces a success reply with no images.
            final List<GmsDocumentScanningResult.Page> pages =
                    scan == null ? null : scan.getPages();
            int index = 0;
            if (pages != null) {
                for (GmsDocumentScanningResult.Page page : pages) {
                    // Files are named by page position (pak-scan-0.jpg, pak-scan-1.jpg, …), so
                    // each new scan overwrites files of earlier scans at the same index.
                    final File target = new File(
                            getCacheDir(),
                            "pak-scan-" + index + ".jpg"
                    );
                    // openInputStream can return null, so the output file is created only when
                    // input exists; try-with-resources skips closing null resources.
                    try (
                            InputStream input = getContentResolver().openInputStream(page.getImageUri());
                            FileOutputStream output = input == null
                                    ? null : new FileOutputStream(target)
                    ) {
                        if (input != null) {
                            final byte[] buffer = new byte[8192];
                            int read;
                            // read returns -1 at the end of the stream, so each pass copies up to
                            // 8192 bytes, and a zero-byte read simply loops again.
                            while ((read = input.read(buffer)) >= 0) {
                                output.write(buffer, 0, read);
                            }
                        }
                    }
                    // Only files that exist and have content are listed, but index still advances,
                    // so names stay tied to page order.
                    if (target.exists() && target.length() > 0) {
                        images.add(target.getAbsolutePath());
                    }
                    index++;
                }
            }
            result.success(MapsKt.mapOf(
                    new Pair<>("path", PATH),
                    new Pair<>("images", images)
            ));
        } catch (IOException e) {
            // A page that cannot be copied ends the scan with an error reply.
            final String message = e.getMessage();
            result.error("scanner", message == null ? "The pages were not copied." : message, null);
        } catch (Throwable e) {
            // Any other throwable passes out unchanged through rethrow; the throw keyword lets
            // the catch end without a return.
            throw rethrow(e);
        }
    }

    // Rethrows any throwable unchanged, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
