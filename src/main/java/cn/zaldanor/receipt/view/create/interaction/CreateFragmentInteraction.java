package cn.zaldanor.receipt.view.create.interaction;

import com.test.generatedAPI.API.model.Project;

/**
 * Callbacks a host receives when a project is picked or the loading state changes.
 */
public interface CreateFragmentInteraction {
    void onProjectSelected(Project project);

    void setLoading(boolean isLoading);
}
