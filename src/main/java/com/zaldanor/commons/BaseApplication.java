package com.zaldanor.commons;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zaldanor.commons.server.factory.ServerConfigInterface;

/**
 * Application base of the commons library: keeps the one instance, the server configuration that
 * ServerConnector joins paths to, and the preferences that PersistData reads and writes.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    private final ServerConfigInterface serverConfig;

    public BaseApplication(ServerConfigInterface serverConfig) {
        this.serverConfig = serverConfig;
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public ServerConfigInterface getServerConfig() {
        return serverConfig;
    }

    public SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }
}
