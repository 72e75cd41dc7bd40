/*
 * Static, empty form of ProjectListInteraction.onSelectionChanged that takes the receiver
 * explicitly.
 */
package cn.zaldanor.receipt.view.common;

public abstract class ProjectListFragment$ProjectListInteraction$$CC {
    public static void onSelectionChanged(ProjectListFragment.ProjectListInteraction _this, boolean hasCheckedItem) {
    }
}
