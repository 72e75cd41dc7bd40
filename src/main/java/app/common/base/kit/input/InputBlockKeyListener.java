/*
 * Wraps the platform's shared TextKeyListener so typing behaves as usual, while Enter is swallowed
 * on both key down and key up.
 */
package app.common.base.kit.input;

import android.text.Editable;
import android.text.InputType;
import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener of a row's value (CheckItemView): keys type as usual, but the Enter key is
 * blocked, so the value stays on one line.
 */
public class InputBlockKeyListener implements KeyListener {

    /**
     * All key handling except Enter, including meta state, goes to this shared instance.
     */
    private final KeyListener keys = TextKeyListener.getInstance();

    public InputBlockKeyListener(View row) {
    }

    @Override
    public int getInputType() {
        // Plain text class without the multi-line flag, so the keyboard is asked for single-line
        // input.
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        // Returning true marks Enter as handled, so no newline is inserted. Because the check
        // short-circuits, the delegate never sees Enter at all.
        return keyCode == KeyEvent.KEYCODE_ENTER || keys.onKeyDown(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_ENTER || keys.onKeyUp(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return keys.onKeyOther(view, text, event);
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
        keys.clearMetaKeyState(view, content, states);
    }
}
