package unnamed;

import android.content.Intent;

/** The result code and data that a started activity hands back. */
public final class ActivityOutcome {
    public final int resultCode;
    public final Intent intent;

    public ActivityOutcome(int resultCode, Intent intent) {
        this.resultCode = resultCode;
        this.intent = intent;
    }
}
