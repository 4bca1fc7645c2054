package unnamed;

/** A named channel on a messenger: the platform side handles its calls and invokes Dart. */
public final class MessageChannel {
    public interface Handler {
        void onCall(ChannelCall call, ChannelResult result);
    }

    private final ChannelMessenger messenger;
    private final String name;

    public MessageChannel(ChannelMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setHandler(Handler handler) {
        messenger.setHandler(name, handler);
    }

    public void invoke(String method, Object arguments, ChannelResult callback) {
        messenger.invoke(name, new ChannelCall(method, arguments), callback);
    }
}
