// Stand-in for AgentWeb's FragmentKeyDown (the library is not served): a fragment that takes the
// host's key presses.
package com.just.agentweb;

import android.view.KeyEvent;

public interface FragmentKeyDown {
    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
