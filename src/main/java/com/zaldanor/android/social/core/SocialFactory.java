/*
 * Builds login and share handlers from an int type code, using reflection so each handler's class
 * only has to be present at runtime. The static block registers class names by type code.
 * getLoginClass and getShareClass resolve a name once with Class.forName and cache the Class in
 * the matching class map. The create methods call a declared (Activity, SocialCallback)
 * constructor on that class. Any lookup or construction failure is printed and replaced by a
 * NullShare, so callers never receive null.
 */
package com.zaldanor.android.social.core;

import android.app.Activity;
import android.util.SparseArray;

import com.zaldanor.android.social.core.callback.SocialCallback;
import com.zaldanor.android.social.core.share.NullShare;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class SocialFactory {

    /**
     * Type code to fully qualified class name; the maps are public and mutable, so a code added
     * before the first lookup is resolved like the built-in ones.
     */
    public static SparseArray<String> sShareMap = new SparseArray<>();
    /**
     * Cache filled lazily by getShareClass, so each name passes through Class.forName only once
     * per code.
     */
    public static SparseArray<Class<? extends BaseSocial>> sShareClassMap = new SparseArray<>();

    public static SparseArray<String> sLoginMap = new SparseArray<>();
    public static SparseArray<Class<? extends BaseSocial>> sLoginClassMap = new SparseArray<>();

    static {
        // The same three codes appear in both name maps, so each code resolves to one share class
        // and one login class.
        sShareMap.put(16, "com.zaldanor.android.social.qq.QQShare");
        sShareMap.put(4, "com.zaldanor.android.social.wx.WXShare");
        sShareMap.put(64, "com.zaldanor.android.social.dd.DDShare");

        sLoginMap.put(16, "com.zaldanor.android.social.qq.QQAuth");
        sLoginMap.put(4, "com.zaldanor.android.social.wx.WXAuth");
        sLoginMap.put(64, "com.zaldanor.android.social.dd.DDAuth");
    }

    /**
     * Returns NullShare even for login, so a missing or unbuildable class surfaces as a fail
     * callback rather than an exception.
     */
    public static BaseSocial createLoginAction(int type, Activity activity, SocialCallback callback) {
        try {
            Class<? extends BaseSocial> actionClass = getLoginClass(type);
            Constructor constructor = actionClass.getDeclaredConstructor(Activity.class, SocialCallback.class);
            return (BaseSocial) constructor.newInstance(activity, callback);
        } catch (NullPointerException | InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException | ClassNotFoundException e) {
            // An unregistered code makes the name lookup return null, and Class.forName(null)
            // throws NullPointerException, which lands here as well.
            e.printStackTrace();
            return new NullShare(type, activity, callback);
        }
    }

    public static BaseSocial createShareAction(int type, Activity activity, SocialCallback callback) {
        try {
            Class<? extends BaseSocial> actionClass = getShareClass(type);
            Constructor constructor = actionClass.getDeclaredConstructor(Activity.class, SocialCallback.class);
            return (BaseSocial) constructor.newInstance(activity, callback);
        } catch (NullPointerException | InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException | ClassNotFoundException e) {
            e.printStackTrace();
            return new NullShare(type, activity, callback);
        }
    }

    /**
     * Checks the cache first; on a miss it loads the registered name and stores the Class, so a
     * later call with the same code skips the loader.
     */
    public static Class<? extends BaseSocial> getLoginClass(int type) throws ClassNotFoundException {
        Class<? extends BaseSocial> clazz = sLoginClassMap.get(type);
        if (clazz == null) {
            // The cast is unchecked, so a class that is not a BaseSocial is only caught later,
            // when the created instance is cast.
            clazz = (Class<? extends BaseSocial>) Class.forName(sLoginMap.get(type));
            sLoginClassMap.put(type, clazz);
        }
        return clazz;
    }

    public static Class<? extends BaseSocial> getShareClass(int type) throws ClassNotFoundException {
        Class<? extends BaseSocial> clazz = sShareClassMap.get(type);
        if (clazz == null) {
            clazz = (Class<? extends BaseSocial>) Class.forName(sShareMap.get(type));
            sShareClassMap.put(type, clazz);
        }
        return clazz;
    }

}
