package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

/** Base of a host activity: it creates the engine host and lets the subclass configure it. */
public class FlutterHostActivity extends ComponentActivity {
    private FlutterEngineHost engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new FlutterEngineHost();
        configureFlutterEngine(engine);
    }

    public FlutterEngineHost getFlutterEngine() {
        return engine;
    }

    public void configureFlutterEngine(@NonNull FlutterEngineHost flutterEngine) {
    }
}
