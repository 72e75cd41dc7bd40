/*
 * Logs in as a visitor through UserRepository and exposes the response as projectsData.
 * VisitorLoginListener reaches that LiveData through projectsDataOf.
 */
package cn.zaldanor.receipt.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import app.receipt.main.callback.VisitorLoginListener;

import com.test.generatedAPI.API.user.VisitorLoginMessage;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.UserRepository;

public class ProjectListViewModel extends AndroidViewModel {
    public MutableLiveData<Resource<VisitorLoginMessage>> projectsData;

    public ProjectListViewModel(Application application) {
        super(application);
    }

    /**
     * Creates the LiveData on the first call and returns the same object afterward.
     */
    public LiveData<Resource<VisitorLoginMessage>> getProjects() {
        if (projectsData == null) {
            projectsData = new MutableLiveData<>();
        }
        return projectsData;
    }

    public void loginVisitor() {
        UserRepository.getInstance().visitorLogin(new VisitorLoginListener(this));
    }

    // Accessor used by the repository callback.
    public static MutableLiveData projectsDataOf(ProjectListViewModel model) {
        // Returns the field itself, which is null until getProjects has run, so getProjects should
        // be called before loginVisitor.
        return model.projectsData;
    }
}
