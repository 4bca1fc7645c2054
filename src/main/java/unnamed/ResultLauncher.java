package unnamed;

import android.app.Activity;
import android.content.IntentSender;

/** Starts its contract's activity under its own request code; the host hands the result back. */
public final class ResultLauncher {
    public interface Callback {
        void onResult(Object outcome);
    }

    private final Activity activity;
    private final int requestCode;
    private final ResultContract contract;
    final Callback callback;

    ResultLauncher(Activity activity, int requestCode, ResultContract contract, Callback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) throws IntentSender.SendIntentException {
        contract.start(activity, requestCode, input);
    }
}
