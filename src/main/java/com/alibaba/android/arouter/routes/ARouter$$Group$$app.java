/*
 * Registers eleven routes of the "app" group with the ARouter navigation library, mapping each
 * path string to the activity or fragment class it opens. ARouter passes its route table to
 * loadInto, and each put adds one RouteMeta keyed by its path. One entry is an activity and ten
 * are fragments. Every path starts with "/app/", matching the group name given to each entry.
 */
package com.alibaba.android.arouter.routes;

import cn.zaldanor.receipt.view.account.AccountFragment;
import cn.zaldanor.receipt.view.common.InvoiceListFragment;
import cn.zaldanor.receipt.view.common.ProjectListFragment;
import cn.zaldanor.receipt.view.common.ShareFragment;
import cn.zaldanor.receipt.view.export.ExportActivity;
import cn.zaldanor.receipt.view.export.ExportEditFragment;
import cn.zaldanor.receipt.view.export.InvoicesFragment;
import cn.zaldanor.receipt.view.main.MainFragment;
import cn.zaldanor.receipt.view.main.ProjectCreateFragment;
import cn.zaldanor.receipt.view.main.ProjectFragment;
import cn.zaldanor.receipt.view.main.ProjectPickerFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Implementing IRouteGroup lets the router load this group through loadInto; the class keeps no
 * state of its own.
 */
public class ARouter$$Group$$app implements IRouteGroup {
    /**
     * Fills the supplied map in place; put overwrites an existing key, so a repeated path would
     * keep only its last entry.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each entry repeats its key as the route path, passes "app" as the group and null for the
        // parameter map, and uses the same last two values, so a new route should follow this
        // pattern.
        atlas.put("/app/activity_export", RouteMeta.build(RouteType.ACTIVITY, ExportActivity.class, "/app/activity_export", "app", null, -1, -2147483648));
        atlas.put("/app/fragment_account", RouteMeta.build(RouteType.FRAGMENT, AccountFragment.class, "/app/fragment_account", "app", null, -1, -2147483648));
        atlas.put("/app/fragment_export_edit", RouteMeta.build(RouteType.FRAGMENT, ExportEditFragment.class, "/app/fragment_export_edit", "app", null, -1, -2147483648));
        atlas.put("/app/fragment_invoice_list", RouteMeta.build(RouteType.FRAGMENT, InvoiceListFragment.class, "/app/fragment_invoice_list", "app", null, -1, -2147483648));
        atlas.put("/app/fragment_invoices", RouteMeta.build(RouteType.FRAGMENT, InvoicesFragment.class, "/app/fragment_invoices", "app", null, -1, -2147483648));
        // The fully qualified name and the import refer to the same class.
        atlas.put("/app/fragment_main", RouteMeta.build(RouteType.FRAGMENT, cn.zaldanor.receipt.view.main.MainFragment.class, "/app/fragment_main", "app", null, -1, -2147483648));
        atlas.put("/app/fragment_project", RouteMeta.build(RouteType.FRAGMENT, ProjectFragment.class, "/app/fragment_project", "app", null, -1, -2147483648));
        atlas.put("/app/fragment_project_list", RouteMeta.build(RouteType.FRAGMENT, ProjectListFragment.class, "/app/fragment_project_list", "app", null, -1, -2147483648));
        atlas.put("/app/fragment_project_picker", RouteMeta.build(RouteType.FRAGMENT, cn.zaldanor.receipt.view.main.ProjectPickerFragment.class, "/app/fragment_project_picker", "app", null, -1, -2147483648));
        // This path and "/app/share" lack the "fragment_" prefix but are still fragment routes.
        atlas.put("/app/project_creator", RouteMeta.build(RouteType.FRAGMENT, ProjectCreateFragment.class, "/app/project_creator", "app", null, -1, -2147483648));
        atlas.put("/app/share", RouteMeta.build(RouteType.FRAGMENT, ShareFragment.class, "/app/share", "app", null, -1, -2147483648));
    }
}
