package lib.frame.base.bus;

/**
 * An event posted on RxBus under a numeric type, with the data that goes with it. Subscribers
 * pick their events by type (BaseFragment.subscribeEvent); VerifyTask posts its results as type 1.
 */
public class MessageEvent {

    public final int type;
    public final Object data;

    public MessageEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
