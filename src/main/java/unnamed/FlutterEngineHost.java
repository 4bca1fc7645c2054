package unnamed;

/**
 * Stands in for the engine that runs the Dart side: its executor's messenger carries the
 * channels in process.
 */
public final class FlutterEngineHost {
    public final Executor executor = new Executor();

    public static final class Executor {
        public final ChannelMessenger messenger = new ChannelMessenger();
    }
}
