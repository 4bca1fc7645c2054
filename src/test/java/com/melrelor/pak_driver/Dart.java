package com.melrelor.pak_driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;

import unnamed.ChannelCall;
import unnamed.ChannelResult;

/** Plays the Dart side of MainActivity's channels, and the scanner screen, for tests and Example. */
final class Dart implements ChannelResult {
    Object value;
    String code;
    String message;
    boolean notImplemented;

    /** Sends a call, lets the main thread run, and returns the reply, which may come later. */
    static Dart call(MainActivity activity, String channel, String method, Object arguments) {
        final Dart reply = new Dart();
        activity.getFlutterEngine().executor.messenger
                .send(channel, new ChannelCall(method, arguments), reply);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /** Answers the open scanner screen with the result code and the given files as its pages. */
    static void answerScan(MainActivity activity, int resultCode, File... pages) {
        final ArrayList<Uri> uris = new ArrayList<>();
        for (File page : pages) {
            uris.add(Uri.fromFile(page));
        }
        shadowOf(activity).callOnActivityResult(
                shadowOf(activity).getLastIntentSenderRequest().requestCode,
                resultCode,
                resultCode == Activity.RESULT_OK ? new Intent().putParcelableArrayListExtra("pages", uris) : null);
    }

    @Override
    public void success(Object result) {
        value = result;
    }

    @Override
    public void error(String code, String message, Object details) {
        this.code = code;
        this.message = message;
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
    }

    @Override
    public String toString() {
        return notImplemented ? "notImplemented"
                : code != null ? "error " + code + ": " + message : "success " + value;
    }
}
