/*
 * Project list management: load, create, rename and delete, with each result written into its own
 * shared LiveData field. Each getter creates its field lazily and exposes it as read-only
 * LiveData, and each action writes into the field directly, so the getter must be called before
 * the action. Two independent project slots, current and selected, are kept for the UI.
 */
package cn.zaldanor.receipt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.viewmodel.base.BaseViewModel;

import com.test.generatedAPI.API.model.Project;
import com.test.generatedAPI.API.project.CreateProjectMessage;
import com.test.generatedAPI.API.project.DeleteProjectMessage;
import com.test.generatedAPI.API.project.GetProjectListMessage;
import com.test.generatedAPI.API.project.UpdateProjectNameMessage;

public class ProjectViewModel extends BaseViewModel {

    public ProjectViewModel(Application application) {
        super(application);
    }

    private MutableLiveData<Resource<GetProjectListMessage>> projectListResult;

    /**
     * Exposed as LiveData so observers cannot post into it; loadProjects writes here.
     */
    public LiveData<Resource<GetProjectListMessage>> getProjectListResult() {
        if (projectListResult == null) {
            projectListResult = new MutableLiveData<>();
        }
        return projectListResult;
    }

    private MutableLiveData<Resource<DeleteProjectMessage>> deleteProjectResult;

    /**
     * Created on first call; deleteProject writes here.
     */
    public LiveData<Resource<DeleteProjectMessage>> getDeleteProjectResult() {
        if (deleteProjectResult == null) {
            deleteProjectResult = new MutableLiveData<>();
        }
        return deleteProjectResult;
    }

    private MutableLiveData<Resource<CreateProjectMessage>> createProjectResult;

    /**
     * Created on first call; createProject writes here.
     */
    public LiveData<Resource<CreateProjectMessage>> getCreateProjectResult() {
        if (createProjectResult == null) {
            createProjectResult = new MutableLiveData<>();
        }
        return createProjectResult;
    }

    private MutableLiveData<Resource<UpdateProjectNameMessage>> updateProjectNameResult;

    /**
     * Created on first call; updateProjectName writes here.
     */
    public LiveData<Resource<UpdateProjectNameMessage>> getUpdateProjectNameResult() {
        if (updateProjectNameResult == null) {
            updateProjectNameResult = new MutableLiveData<>();
        }
        return updateProjectNameResult;
    }

    /**
     * Set and read only through its accessors; nothing in this class ties it to selectedProject or
     * updates it after a load or delete.
     */
    private Project currentProject;
    private Project selectedProject;

    public Project getCurrentProject() {
        return currentProject;
    }

    public void setCurrentProject(Project currentProject) {
        this.currentProject = currentProject;
    }

    public void loadProjects() {
        // Requires getProjectListResult to have run so the holder exists.
        requestInto(new GetProjectListMessage(), projectListResult);
    }

    public void deleteProject(Long projectId) {
        // Requires getDeleteProjectResult to have run; currentProject and selectedProject are left
        // unchanged even if they hold the deleted project.
        requestInto(new DeleteProjectMessage(projectId), deleteProjectResult);
    }

    public void createProject(String name) {
        // Requires getCreateProjectResult to have run; the name is sent unchanged.
        requestInto(new CreateProjectMessage(name), createProjectResult);
    }

    public void updateProjectName(Long projectId, String name) {
        // Requires getUpdateProjectNameResult to have run; locally held Project objects keep their
        // old name.
        requestInto(new UpdateProjectNameMessage(projectId, name), updateProjectNameResult);
    }

    public Project getSelectedProject() {
        return selectedProject;
    }

    public void setSelectedProject(Project project) {
        this.selectedProject = project;
    }
}
