package cn.zaldanor.receipt.view.create.interaction;

import com.test.generatedAPI.API.model.Project;

/**
 * Callbacks a host receives when a project is picked or an invoice save finishes.
 */
public interface CreateFragmentInteraction {
    void onProjectSelected(Project project);

    void onInvoiceSaved(boolean saved);
}
