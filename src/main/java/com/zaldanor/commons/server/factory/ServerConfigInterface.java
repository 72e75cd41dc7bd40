/*
 * Declares the single source of a server base URL, read through getBaseUrl.
 */
package com.zaldanor.commons.server.factory;

public interface ServerConfigInterface {
    String getBaseUrl();
}
