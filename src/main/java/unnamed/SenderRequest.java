package unnamed;

import android.content.Intent;
import android.content.IntentSender;

/** An IntentSender to start, with its fill-in intent and flags. */
public final class SenderRequest {
    final IntentSender sender;
    final Intent fillInIntent;
    final int flagsMask;
    final int flagsValues;

    public SenderRequest(IntentSender sender, Intent fillInIntent, int flagsMask, int flagsValues) {
        this.sender = sender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }
}
