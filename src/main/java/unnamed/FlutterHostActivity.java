package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a host activity: it creates the engine host, lets the subclass configure it, and
 * starts activities for a result through launchers registered before it is created.
 */
public class FlutterHostActivity extends Activity {
    // A launcher's request code is its place in this list.
    private final List<ResultLauncher> launchers = new ArrayList<>();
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

    public final ResultLauncher registerForActivityResult(
            ResultContract contract,
            ResultLauncher.Callback callback
    ) {
        final ResultLauncher launcher =
                new ResultLauncher(this, launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 0 && requestCode < launchers.size()) {
            launchers.get(requestCode).callback.onResult(new ActivityOutcome(resultCode, data));
        }
    }
}
