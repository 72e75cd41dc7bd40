package com.zaldanor.commons.storage;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.zaldanor.commons.BaseApplication;
import com.zaldanor.commons.utils.DeviceIdFactory;
import com.test.generatedAPI.API.model.User;
import com.test.generatedAPI.API.model.UserSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;
import java.util.UUID;

/**
 * Static access to the application's SharedPreferences, plus in-memory copies of the session, user
 * and device id.
 */
public class PersistData {
    private static String deviceIdKey = "device_id";

    private final static char[] hexDigits = "0123456789ABCDEF".toCharArray();

    /**
     * Gives two uppercase hex digits per byte, high nibble first, so (byte) -1 becomes "FF" and 10
     * becomes "0A".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF stops sign extension of negative bytes, so both indexes stay
            // within 0..15.
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexDigits[v >>> 4];
            hexChars[j * 2 + 1] = hexDigits[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Expects an even number of hex digits in either case; an odd length throws at charAt(i + 1),
     * and null throws at length().
     */
    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Uses Java serialization and then hex. Returns null for a null object or when writing fails,
     * for example on a non-serializable member.
     */
    public static String serialize(Object object) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        String objString = null;
        if (object != null) {
            try {
                oos = new ObjectOutputStream(bos);
                oos.writeObject(object);
                // ObjectOutputStream buffers block data, so it must be flushed before
                // toByteArray() reads the bytes.
                oos.flush();
                objString = bytesToHex(bos.toByteArray());
            } catch (IOException e) {
                Log.e("PersistData", "", e);
            } finally {
                if (oos != null) {
                    try {
                        oos.close();
                    } catch (IOException e) {
                        Log.e("PersistData", "", e);
                    }
                }
            }
        }
        return objString;
    }

    /**
     * Returns null when reading fails, for example on corrupt bytes or a class that cannot be
     * found. hexToBytes runs outside the try, so null or odd-length input throws instead.
     */
    public static Object deserialize(String objString) {
        byte[] buf = hexToBytes(objString);
        ObjectInputStream ois = null;
        Object object = null;
        try {
            ois = new ObjectInputStream(new ByteArrayInputStream(buf));
            object = ois.readObject();
        } catch (Exception e) {
            Log.e("PersistData", "", e);
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    Log.e("PersistData", "", e);
                }
            }
        }
        return object;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    public static void remove(String key) {
        SharedPreferences.Editor editor = BaseApplication.getInstance().getSharedPreferences().edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Saves a String value at given key.
     *
     * @param key   Key
     * @param value String value to store
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = BaseApplication.getInstance().getSharedPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Saves an int value at given key.
     *
     * @param key   Key
     * @param value int value to store
     */
    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = BaseApplication.getInstance().getSharedPreferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Saves a boolean value at given key.
     *
     * @param key   Key
     * @param value boolean value to store
     */
    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = BaseApplication.getInstance().getSharedPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Saves an String set at given key.
     *
     * @param key   Key
     * @param value StringSet to store
     */
    public static void putStringSet(String key, Set<String> value) {
        SharedPreferences.Editor editor = BaseApplication.getInstance().getSharedPreferences().edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    /**
     * Retrieves an String value previously stored with given key.
     *
     * @param key      Key
     * @param defValue Default value if such key doesn't exist
     * @return String value
     */
    public static String getString(String key, String defValue) {
        return BaseApplication.getInstance().getSharedPreferences().getString(key, defValue);
    }

    /**
     * Retrieves an int value previously stored with given key.
     *
     * @param key      Key
     * @param defValue Default value if such key doesn't exist
     * @return int value
     */
    public static int getInt(String key, int defValue) {
        return BaseApplication.getInstance().getSharedPreferences().getInt(key, defValue);
    }

    /**
     * Retrieves an boolean value previously stored with given key.
     *
     * @param key      Key
     * @param defValue Default value if such key doesn't exist
     * @return boolean value
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return BaseApplication.getInstance().getSharedPreferences().getBoolean(key, defValue);
    }

    /**
     * Retrieves an Set<String> value previously stored with given key.
     *
     * @param key      Key
     * @param defValue Default value if such key doesn't exist
     * @return String Set
     */
    public static Set<String> getStringSet(String key, Set<String> defValue) {
        return BaseApplication.getInstance().getSharedPreferences().getStringSet(key, defValue);
    }

    /**
     * Memory copies set by the setters. The getters never fill them from preferences, so until a
     * setter runs each get call deserializes a new object.
     */
    private static UserSession userSession = null;
    private static User user = null;
    private static String deviceId = null;

    /**
     * Null clears both the memory copy and the stored value.
     */
    public static void setUserSession(UserSession us) {
        userSession = us;
        if (us != null) {
            String userSessionStr = serialize(us);
            if (userSessionStr != null) {
                putString("userSession", userSessionStr);
            }
        } else {
            remove("userSession");
        }
    }

    /**
     * The memory copy is used first; otherwise the stored hex string is read. Returns null when
     * nothing is stored or it cannot be read.
     */
    public static UserSession getUserSession() {
        UserSession us = null;

        if (userSession != null) {
            us = userSession;
        } else {
            String usString = getString("userSession", null);
            if (usString != null) {
                us = (UserSession) deserialize(usString);
            }
        }
        return us;
    }

    /**
     * Null clears both the memory copy and the stored value.
     */
    public static void setUser(User u) {
        user = u;
        if (u != null) {
            String uStr = serialize(u);
            if (uStr != null) {
                putString("user", uStr);
            }
        } else {
            remove("user");
        }
    }

    public static User getUser() {
        User u = null;

        if (user != null) {
            u = user;
        } else {
            String uStr = getString("user", null);
            if (uStr != null) {
                u = (User) deserialize(uStr);
            }
        }
        return u;
    }

    /**
     * Lookup order is memory, then preferences, then DeviceIdFactory, and finally a random UUID.
     * The result is persisted, so later calls and launches return the same id.
     */
    public static String getDeviceId() {
        if (deviceId != null) {
            return deviceId;
        }

        deviceId = getString(deviceIdKey, null);

        if (deviceId == null) {
            DeviceIdFactory deviceIdFactory = new DeviceIdFactory(BaseApplication.getInstance());
            UUID uuid = deviceIdFactory.getDeviceUuid();
            String did = uuid.toString();
            if (TextUtils.isEmpty(did)) {
                did = UUID.randomUUID().toString();
            }
            saveDeviceId(did);
        }

        return deviceId;
    }

    /**
     * Sets the field before persisting, because getDeviceId returns that field.
     */
    private static void saveDeviceId(String deviceIdParam) {
        deviceId = deviceIdParam;
        if (deviceId != null) {
            putString(deviceIdKey, deviceId);
        }
    }
}
