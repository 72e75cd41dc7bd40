package com.zaldanor.commons.utils;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Makes a UUID that stays the same for a device: derived from its ANDROID_ID, or random when the
 * device has none.
 */
public class DeviceIdFactory {

    private final Context context;

    public DeviceIdFactory(Context context) {
        this.context = context;
    }

    public UUID getDeviceUuid() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty()) {
            return UUID.randomUUID();
        }
        return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
    }
}
