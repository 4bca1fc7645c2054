package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/** Carries calls in process between the platform side and the Dart side, by channel name. */
public final class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> platform = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dart = new HashMap<>();

    void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        platform.put(channel, handler);
    }

    /** From Dart: a channel with no platform handler answers notImplemented. */
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        final MethodChannel.MethodCallHandler handler = platform.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(call, reply);
        }
    }

    /** Dart's handler for the calls that the platform invokes on a channel. */
    public void listen(String channel, MethodChannel.MethodCallHandler handler) {
        dart.put(channel, handler);
    }

    // A call that Dart does not listen to is dropped; reply may be null.
    void invoke(String channel, MethodCall call, MethodChannel.Result reply) {
        final MethodChannel.MethodCallHandler handler = dart.get(channel);
        if (handler != null) {
            handler.onMethodCall(call, reply);
        }
    }
}
