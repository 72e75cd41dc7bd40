package com.zaldanor.commons.compressor;

import java.io.File;

/**
 * Told on the main thread when a Luban compression starts, and with its result.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
