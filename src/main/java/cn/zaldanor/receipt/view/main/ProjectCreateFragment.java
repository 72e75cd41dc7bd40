/*
 * Lets the user create a project or, when a project is passed in the arguments, rename it, using
 * one name field and one save button. The project list is loaded on start and kept so that save
 * can reject a name another project already uses; the project being renamed is left out of that
 * check. Save sets a flag that blocks repeat taps until the create or rename result arrives.
 * Success posts a data-change message and finishes the activity, while failure clears the flag and
 * shows the message.
 */
package cn.zaldanor.receipt.view.main;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.fragment.CommonFragment;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.ViewUtils;
import cn.zaldanor.receipt.databinding.FragmentProjectCreateBinding;
import cn.zaldanor.receipt.viewmodel.ProjectViewModel;

import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.utils.ToastUtils;
import com.test.generatedAPI.API.model.Project;

import io.reactivex.Observable;

import java.util.List;

public class ProjectCreateFragment extends CommonFragment<FragmentProjectCreateBinding> {

    private Project editingProject;

    /**
     * Filled by the project list result; until it arrives it is null, and save does nothing.
     */
    private List<Project> projects;

    private ProjectViewModel projectViewModel;

    /**
     * Set just before a create or rename request and cleared only on failure, because success
     * finishes the activity.
     */
    private boolean saving;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_create;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        projectViewModel = ViewModelProviders.of(this)
                .get(ProjectViewModel.class);

        getBinding().ntb.setOnBackClickListener(v -> getActivity().onBackPressed());

        getBinding().etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is disabled and dimmed to half opacity while the field is empty. A name of
                // only spaces still enables it, which is why the click handler checks the trimmed
                // text.
                boolean isInputEmpty = TextUtils.isEmpty(s);
                getBinding().llSave.setEnabled(!isInputEmpty);
                ViewUtils.setAlpha(getBinding().llSave, isInputEmpty ? 0.5f : 1f);
            }
        });

        // Setting empty text fires afterTextChanged, so the save button starts disabled; this only
        // works because the watcher is added first.
        getBinding().etTitle.setText("");

        Bundle arguments = getArguments();
        assert arguments != null;
        // If the key is present but holds null, the screen stays in create mode.
        if (arguments.containsKey("__project_creator_extra_project")) {
            this.editingProject = (Project) getArguments().getSerializable("__project_creator_extra_project");
            if (editingProject != null) {
                getBinding().etTitle.setText(editingProject.getName());
                getBinding().ntb.setTitle(PalmUtils.getString(R.string.project_rename_title));
            }
        }

        getBinding().llSave.setOnClickListener(v -> {
            final String newName = getBinding().etTitle.getText().toString();

            if (saving) {
                return;
            }

            if (TextUtils.isEmpty(newName.trim())) {
                ToastUtils.showToast(PalmUtils.getFormattedStringWithRes(R.string.input_required,
                        R.string.project_project_name));
                return;
            }

            if (projects != null) {
                // The duplicate check first drops the project being renamed by id, then asks
                // whether any remaining name equals the new one exactly, untrimmed and
                // case-sensitive. For example, renaming "A" to "A" passes, because "A" itself has
                // been filtered out.
                Observable.fromIterable(projects)
                        .filter(project -> !(editingProject != null && editingProject.getId().equals(project.getId())))
                        .any(project -> project.getName().equals(newName))
                        .subscribe(exists -> {
                            if (exists) {
                                ToastUtils.showToast(R.string.project_name_exists);
                            } else {
                                saving = true;
                                if (editingProject == null) {
                                    projectViewModel.createProject(newName);
                                } else {
                                    projectViewModel.updateProjectName(editingProject.getId(), newName);
                                }
                            }
                        });
            }
        });

        observeViewModels();

        projectViewModel.loadProjects();
    }

    private void observeViewModels() {
        projectViewModel.getCreateProjectResult().observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        assert resource.data != null;
                        postEvent(new RxMessage.DataSetChangeMessage());

                        getActivity().finish();
                        break;
                    case FAILED:
                        saving = false;
                        ToastUtils.showToast(resource.message);
                        break;
                }
            }
        });

        projectViewModel.getUpdateProjectNameResult().observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        assert resource.data != null;
                        postEvent(new RxMessage.DataSetChangeMessage());

                        getActivity().finish();
                        break;
                    case FAILED:
                        saving = false;
                        ToastUtils.showToast(resource.message);
                        break;
                }
            }
        });

        projectViewModel.getProjectListResult().observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        assert resource.data != null;
                        // Kept only for the duplicate check in the save handler.
                        this.projects = resource.data.getProjectList();
                        break;
                    case FAILED:
                        ToastUtils.showToast(resource.message);
                        break;
                }
            }
        });
    }
}
