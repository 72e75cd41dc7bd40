/*
 * Builds server URLs from a base URL, read from the receipt.server system property with a built-in
 * default when it is unset; category icons and item entries get full URLs by appending their paths
 * to that base.
 */
package cn.zaldanor.receipt.common.config;

import com.zaldanor.commons.server.factory.ServerConfigInterface;
import com.test.generatedAPI.API.model.ConsumptionCategory;
import com.test.generatedAPI.API.model.ItemEntry;

public class ServerConfig implements ServerConfigInterface{

    public static ServerConfig create(){
        return new ServerConfig();
    }

    @Override
    public String getBaseUrl() {
        return System.getProperty("receipt.server", "https://app.invoices.example/");
    }

    public static String getCategoryIconUrl(ConsumptionCategory category, boolean isSelected) {
        // The selected flag picks the pressed icon name; nothing is put between base and path, so
        // the base needs its trailing slash.
        return create().getBaseUrl() + "dist/img/consume_categories_icon/android/xxxhdpi/" + (isSelected ? category.getIconPress() : category.getIcon());
    }

    public static String getEntryUrl(ItemEntry entry) {
        return create().getBaseUrl() + entry.getPath();
    }
}
