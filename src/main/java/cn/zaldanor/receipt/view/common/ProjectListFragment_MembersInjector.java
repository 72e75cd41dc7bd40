/*
 * Static setters that place the two view models into a ProjectListFragment's package-private
 * @Inject fields, one field per method.
 */
package cn.zaldanor.receipt.view.common;

import cn.zaldanor.receipt.viewmodel.BillViewModel;
import cn.zaldanor.receipt.viewmodel.ProjectViewModel;

public final class ProjectListFragment_MembersInjector {

    public static void injectProjectViewModel(ProjectListFragment instance, ProjectViewModel projectViewModel) {
        instance.projectViewModel = projectViewModel;
    }

    public static void injectBillViewModel(ProjectListFragment instance, BillViewModel billViewModel) {
        instance.billViewModel = billViewModel;
    }
}
