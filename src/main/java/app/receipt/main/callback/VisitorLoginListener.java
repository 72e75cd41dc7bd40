/*
 * Routes the visitor login result, success or error, into the project list view model's projects
 * data through the simple connector.
 */
package app.receipt.main.callback;

import android.arch.lifecycle.MutableLiveData;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.ProjectListViewModel;

import com.test.generatedAPI.API.user.VisitorLoginMessage;

/**
 * Hands the visitor login result to the view model's projects data.
 */
public class VisitorLoginListener extends BaseRepository.SimpleConnectorListener<VisitorLoginMessage> {

    public VisitorLoginListener(ProjectListViewModel viewModel) {
        // getProjects is cast so the base listener can post the login resource into it.
        super((MutableLiveData<Resource<VisitorLoginMessage>>) viewModel.getProjects());
    }
}
