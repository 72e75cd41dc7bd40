/*
 * Checks PersistData's preference storage. setUserSession and setUser store their objects under
 * the keys userSession and user, deserialize rebuilds them from the stored strings, and a null
 * session removes the key. The second test pins the hex form to uppercase two-digit pairs, with
 * lowercase accepted when parsing.
 */
package com.zaldanor.commons.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.test.generatedAPI.API.model.User;
import com.test.generatedAPI.API.model.UserSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session and user survive as hex-serialized preferences; clearing them removes them. */
@RunWith(RobolectricTestRunner.class)
public class PersistDataTest {

    @Test
    public void sessionAndUserAreKeptAndCleared() throws Exception {
        PersistData.setUserSession(new UserSession(new JSONObject("{\"user_id\":42,\"access_token\":\"abc\"}")));
        User user = new User(new JSONObject("{\"id\":42,\"avatar_url\":\"\",\"name\":\"Ann\",\"sns_type\":0,\"email\":\"a@b.c\"}"));
        PersistData.setUser(user);

        // Reading the raw preference string and deserializing it checks the stored form itself,
        // not the getter's result.
        UserSession stored = (UserSession) PersistData.deserialize(PersistData.getString("userSession", null));
        assertEquals(Long.valueOf(42), stored.getUserId());
        assertEquals("abc", stored.getAccessToken());
        assertEquals("Ann", ((User) PersistData.deserialize(PersistData.getString("user", null))).getName());

        PersistData.setUserSession(null);
        assertNull(PersistData.getUserSession());
        assertNull(PersistData.getString("userSession", null));
    }

    @Test
    public void hexKeepsEveryByte() {
        // Covers zero, -1 and both signed extremes, each written as two digits with any leading
        // zero kept: 0 gives 00, -1 gives FF and -128 gives 80.
        byte[] bytes = {0, 10, -1, 127, -128};
        assertEquals("000AFF7F80", PersistData.bytesToHex(bytes));
        assertEquals(bytes.length, PersistData.hexToBytes("000aff7f80").length);
        assertEquals(-1, PersistData.hexToBytes("000aff7f80")[2]);
    }
}
