/*
 * Defines the event types posted on RxBus, which routes events by class. Most carry no data and
 * exist only as distinct types, while ShowBottomButtonsMessage and NetworkStateChangeMessage also
 * carry a boolean flag.
 */
package com.zaldanor.commons.rxbus;

public class RxMessage {
    public static class LoginStateChangeMessage {
    }

    public static class DataSetChangeMessage {
    }

    public static class UserInfoChangeMessage {
    }

    public static class ShowBottomButtonsMessage {
        /**
         * The requested visibility of the bottom buttons.
         */
        public final boolean visible;

        public ShowBottomButtonsMessage(boolean visible) {
            this.visible = visible;
        }
    }

    public static class HideBottomButtonsMessage {
    }

    public static class OnDeleteClickMessage {
    }

    public static class OnMoveClickMessage {
    }

    public static class ShowExportCaseMessage {
    }

    public static class ExportedSuccessMessage {
    }

    public static class SortFieldChangedMessage {
    }

    public static class NetworkStateChangeMessage {
        /**
         * Whether a network connection is present.
         */
        public final boolean connected;

        public NetworkStateChangeMessage(boolean connected) {
            this.connected = connected;
        }
    }
}
