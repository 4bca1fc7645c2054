package unnamed;

/** The engine that a host activity configures; its executor's messenger carries the channels. */
public final class FlutterEngineHost {
    public final Executor executor = new Executor();

    public static final class Executor {
        public final ChannelMessenger messenger = new ChannelMessenger();
    }
}
