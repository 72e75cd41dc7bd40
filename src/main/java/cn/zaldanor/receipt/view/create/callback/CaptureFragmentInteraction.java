package cn.zaldanor.receipt.view.create.callback;

/**
 * Callbacks a host activity of TakePhotoFragment receives from the close and manual-entry buttons.
 */
public interface CaptureFragmentInteraction {
    void onCloseClick();

    void onWriteClick();
}
