/*
 * Stores or clears the logged-in user, session and visitor flag in PersistData, and resets the
 * selected project each time.
 */
package cn.zaldanor.receipt.common.util;

import com.zaldanor.commons.storage.PersistData;
import com.test.generatedAPI.API.model.User;
import com.test.generatedAPI.API.model.UserSession;

public class LoginUtils {


    public static void saveLogin(User user, UserSession userSession, boolean isVisitor) {
        PersistData.setUser(user);
        PersistData.setUserSession(userSession);
        PersistData.putBoolean("__is_visitor", isVisitor);
        PrefUtils.setProject(null);
    }

    public static void clearLogin() {
        PersistData.setUserSession(null);
        PersistData.setUser(null);
        // After a logout, the visitor flag is set to true rather than removed.
        PersistData.putBoolean("__is_visitor", true);
        PrefUtils.setProject(null);
    }
}
