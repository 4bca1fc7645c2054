package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Carries calls in process between the platform side and the Dart side, by channel name. */
public final class ChannelMessenger {
    private final Map<String, MessageChannel.Handler> platform = new HashMap<>();
    private final Map<String, MessageChannel.Handler> dart = new HashMap<>();

    void setHandler(String channel, MessageChannel.Handler handler) {
        platform.put(channel, handler);
    }

    /** From Dart: a channel with no platform handler answers notImplemented. */
    public void send(String channel, ChannelCall call, ChannelResult reply) {
        final MessageChannel.Handler handler = platform.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onCall(call, reply);
        }
    }

    /** Dart's handler for the calls that the platform invokes on a channel. */
    public void listen(String channel, MessageChannel.Handler handler) {
        dart.put(channel, handler);
    }

    // A call that Dart does not listen to is dropped; reply may be null.
    void invoke(String channel, ChannelCall call, ChannelResult reply) {
        final MessageChannel.Handler handler = dart.get(channel);
        if (handler != null) {
            handler.onCall(call, reply);
        }
    }
}
