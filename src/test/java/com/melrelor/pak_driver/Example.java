package com.melrelor.pak_driver;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

/**
 * Starts MainActivity under Robolectric and plays its Dart side: a scan whose pages are the image
 * files named in -Dpages (comma-separated), an open of the first of them, and an inbox.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getFlutterEngine().executor.messenger.listen("pak.driver/scanner",
                (call, result) -> System.out.println("Dart hears " + call.method + ": " + call.arguments));
        final File[] pages = Arrays.stream(System.getProperty("pages", "").split(","))
                .filter(name -> !name.isEmpty()).map(File::new).toArray(File[]::new);

        final Dart scan = Dart.call(activity, "pak.driver/scanner", "scan", null);
        Dart.answerScan(activity, Activity.RESULT_OK, pages);
        System.out.println("scan: " + scan);

        final File first = pages.length == 0 ? null : pages[0];
        System.out.println("open: " + Dart.call(activity, "pak.driver/open", "open", Map.of(
                "name", first == null ? "none" : first.getName(), "mime", "image/jpeg",
                "bytes", first == null ? new byte[0] : Files.readAllBytes(first.toPath()))));
        System.out.println("inbox: " + Dart.call(activity, "pak.driver/email", "inbox", null));
    }
}
