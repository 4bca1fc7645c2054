package unnamed;

import android.app.Activity;
import android.content.IntentSender;

/** How a launcher starts an activity; kind 3 starts the IntentSender of a SenderRequest. */
public final class ResultContract {
    private final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    void start(Activity activity, int requestCode, Object input)
            throws IntentSender.SendIntentException {
        if (kind != 3) {
            throw new UnsupportedOperationException("Contract " + kind + " is not supported.");
        }
        final SenderRequest request = (SenderRequest) input;
        activity.startIntentSenderForResult(request.sender, requestCode, request.fillInIntent,
                request.flagsMask, request.flagsValues, 0);
    }
}
