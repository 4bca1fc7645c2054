/*
 * Drives MainActivity under Robolectric through its three channels, playing the scanner screen and
 * reading started activities through shadows. Before each test, a Dart-side listener on the
 * scanner channel records each call the platform invokes as a "method: arguments" string in
 * progress. Dart.call idles the main looper, so replies that need no screen arrive before it
 * returns. A scan's reply lands only once Dart.answerScan delivers the activity result.
 */
package com.melrelor.pak_driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ChannelCall;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String SCANNER = "pak.driver/scanner";
    private MainActivity activity;
    /**
     * Filled by the scanner listener set up in start; tests compare it to count the install
     * messages.
     */
    private final List<Object> progress = new ArrayList<>();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getFlutterEngine().executor.messenger
                .listen(SCANNER, (call, result) -> progress.add(call.method + ": " + call.arguments));
    }

    /**
     * Writes a page into the files directory; empty text gives a zero-length page that the scan
     * skips.
     */
    private File page(String name, String text) throws Exception {
        final File file = new File(activity.getFilesDir(), name);
        Files.writeString(file.toPath(), text);
        return file;
    }

    @Test
    public void scanInstallsTheScannerOnceAndCopiesPagesInOrder() throws Exception {
        // Sent without idling, so this first scan stays open while the two later calls are
        // refused.
        final Dart scan = new Dart();
        activity.getFlutterEngine().executor.messenger.send(SCANNER, new ChannelCall("scan", null), scan);
        assertEquals("The document scanner is already open.",
                Dart.call(activity, SCANNER, "scan", null).message);
        // Only the open scan reports installing the scanner; the refused scans add nothing.
        assertEquals(List.of("progress: Installing the document scanner…"), progress);
        assertEquals("The document scanner is already open.",
                Dart.call(activity, SCANNER, "scan", null).message);

        Dart.answerScan(activity, Activity.RESULT_OK, page("a", "first"), page("b", ""), page("c", "third"));
        final String cache = activity.getCacheDir().getAbsolutePath();
        // Pages a, b and c have indices 0, 1 and 2; b is empty and is dropped, and c keeps its
        // index, so the images are pak-scan-0.jpg and pak-scan-2.jpg.
        assertEquals(Map.of("path", "gms-document-scanner", "images",
                List.of(cache + "/pak-scan-0.jpg", cache + "/pak-scan-2.jpg")), scan.value);
        assertEquals("third", Files.readString(new File(cache, "pak-scan-2.jpg").toPath()));

        final Dart unreadable = Dart.call(activity, SCANNER, "scan", null);
        // Still one message: the module installed by the first scan stays recorded, so this scan
        // does not install again.
        assertEquals(1, progress.size());
        // A page URI pointing at a file that does not exist makes the copy fail, which replies
        // with the "scanner" error code.
        Dart.answerScan(activity, Activity.RESULT_OK, new File(cache, "missing"));
        assertEquals("scanner", unreadable.code);
    }

    @Test
    public void cancelledScanRepliesWithNoImagesAndOtherCodesWithAnError() {
        final Dart cancelled = Dart.call(activity, SCANNER, "scan", null);
        // A cancelled answer carries no intent, yet the reply is a success with an empty image
        // list.
        Dart.answerScan(activity, Activity.RESULT_CANCELED);
        assertEquals(Map.of("path", "gms-document-scanner", "images", List.of()), cancelled.value);

        final Dart failed = Dart.call(activity, SCANNER, "scan", null);
        Dart.answerScan(activity, Activity.RESULT_FIRST_USER);
        assertEquals("The document scanner did not open.", failed.message);
    }

    @Test
    public void scannerThatCannotStartRepliesAsCancelledAndFreesTheNextScan() {
        // Makes the shadow throw when the scanner's IntentSender is started.
        shadowOf(activity).setThrowIntentSenderException(true);
        assertEquals(Map.of("path", "gms-document-scanner", "images", List.of()),
                Dart.call(activity, SCANNER, "scan", null).value);
        shadowOf(activity).setThrowIntentSenderException(false);
        // This scan is not refused as already open, so the failed start freed the busy state.
        final Dart next = Dart.call(activity, SCANNER, "scan", null);
        Dart.answerScan(activity, Activity.RESULT_CANCELED);
        assertTrue(next.value instanceof Map);
    }

    @Test
    public void openWritesTheCleanedFileAndOffersItToAViewer() throws Exception {
        final byte[] bytes = {1, 2, 3};
        // Each space and parenthesis becomes an underscore: "My file (1).pdf" is written as
        // "My_file__1_.pdf".
        final Dart open = Dart.call(activity, "pak.driver/open", "open",
                Map.of("name", "My file (1).pdf", "mime", "application/pdf", "bytes", bytes));
        assertEquals(true, open.value);
        assertArrayEquals(bytes,
                Files.readAllBytes(new File(activity.getCacheDir(), "My_file__1_.pdf").toPath()));
        // The started activity wraps the view intent in its EXTRA_INTENT.
        final Intent view = shadowOf(activity).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.melrelor.pak_driver.fileprovider/cache/My_file__1_.pdf"),
                view.getData());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION,
                view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        final Dart empty = Dart.call(activity, "pak.driver/open", "open", Map.of("bytes", new byte[0]));
        assertEquals("That file is empty.", empty.message);
    }

    @Test
    public void inboxOpensTheEmailAppOrReportsThatThereIsNone() {
        assertEquals(true, Dart.call(activity, "pak.driver/email", "inbox", null).value);
        assertTrue(shadowOf(activity).getNextStartedActivity()
                .hasCategory(Intent.CATEGORY_APP_EMAIL));

        // With checks on, the shadow throws when no activity resolves an intent, as on a device
        // with no email app.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals("email", Dart.call(activity, "pak.driver/email", "inbox", null).code);
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        // Each channel has a handler, so notImplemented here comes from MainActivity and not from
        // a missing handler.
        for (String channel : List.of(SCANNER, "pak.driver/open", "pak.driver/email")) {
            assertTrue(Dart.call(activity, channel, "other", null).notImplemented);
        }
    }
}
