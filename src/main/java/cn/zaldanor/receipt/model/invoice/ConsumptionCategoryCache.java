/*
 * Holds one process-wide list of consumption categories in a static field. The setter replaces the
 * reference, and the getter returns that same reference, or null before the first set.
 */
package cn.zaldanor.receipt.model.invoice;

import com.test.generatedAPI.API.model.ConsumptionCategory;

import java.util.List;

public class ConsumptionCategoryCache {
    private static List<ConsumptionCategory> categories;

    public static void setCategoriesCache(List<ConsumptionCategory> categories) {
        ConsumptionCategoryCache.categories = categories;
    }

    public static List<ConsumptionCategory> getCategoriesCache() {
        return categories;
    }
}
