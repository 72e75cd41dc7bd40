/*
 * Runtime-retained marker on fields that SaveBundleUtils writes into a Bundle.
 */
package com.zaldanor.commons.storage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BundleData {
}
