package io.flutter.embedding.android;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

/** Base of a host activity: it creates the engine and lets the subclass configure it. */
public class FlutterFragmentActivity extends ComponentActivity {
    private FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new FlutterEngine();
        configureFlutterEngine(engine);
    }

    public FlutterEngine getFlutterEngine() {
        return engine;
    }

    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }
}
