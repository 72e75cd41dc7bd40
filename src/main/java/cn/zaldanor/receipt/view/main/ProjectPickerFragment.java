/*
 * Lets the user choose a project and hands the choice back to the calling activity as a result.
 * initViews reads an optional preselected project, builds a selection-mode list with an empty
 * view, subscribes to the view model's list and create results, then asks it to load projects.
 * Tapping an item returns that project with RESULT_OK and finishes the activity. The add button
 * opens a name dialog that rejects blank and duplicate names before asking the view model to
 * create the project, which is then inserted into the list.
 */
package cn.zaldanor.receipt.view.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import javax.inject.Inject;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.fragment.CommonDaggerFragment;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.databinding.FragmentProjectPickerBinding;
import cn.zaldanor.receipt.view.common.adapter.ProjectAdapter;
import cn.zaldanor.receipt.view.common.dialog.EditDialog;
import cn.zaldanor.receipt.viewmodel.ProjectViewModel;

import com.zaldanor.commons.utils.ToastUtils;
import com.test.generatedAPI.API.model.Project;

import io.reactivex.Observable;

public class ProjectPickerFragment extends CommonDaggerFragment<FragmentProjectPickerBinding> {

    /**
     * Filled in through ProjectPickerFragment_MembersInjector.injectViewModel, which writes the
     * field directly, so it is package-visible rather than private.
     */
    @Inject
    ProjectViewModel viewModel;

    /**
     * Preselected project from the arguments, used only to mark the current choice in the adapter;
     * it stays null when the argument is absent.
     */
    private Project project;

    private ProjectAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_picker;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("app_fragment_project_picker_arg_project")) {
            project = (Project) bundle.get("app_fragment_project_picker_arg_project");
        }
        setupViews();
        observeViewModel();
        viewModel.loadProjects();
    }

    private void setupViews() {
        getBinding().ntb.setOnBackClickListener(v -> getActivity().onBackPressed());
        getBinding().rv.setEmptyView(getBinding().ll);
        adapter = new ProjectAdapter(getContext(), false);
        adapter.setSelectedProject(project);
        adapter.setSelectionMode(true);
        getBinding().rv.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().rv.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            SensorEvent.create("select_invoice_clip_select").send();
            // The adapter holds WrappedProject items; the wrapped Project is what goes back to the
            // caller.
            returnProject(adapter.getData().get(position).project);
        });

        getBinding().tvAdd.setOnClickListener(v -> {
            SensorEvent.create("select_invoice_clip_add").send();
            showCreateProjectDialog();
        });
    }

    private void observeViewModel() {
        // The fragment is the lifecycle owner; a null result or any status other than SUCCESS or
        // FAILED is ignored, and SUCCESS replaces the whole list.
        viewModel.getProjectListResult().observe(this, result -> {
            if (result != null) {
                switch (result.status) {
                    case SUCCESS:
                        assert result.data != null;
                        adapter.setNewData(ProjectAdapter.WrappedProject.wrap(result.data.getProjectList()));
                        break;
                    case FAILED:
                        ToastUtils.showToast(result.message);
                        break;
                }
            }
        });
        viewModel.getCreateProjectResult().observe(this, result -> {
            if (result != null) {
                switch (result.status) {
                    case SUCCESS:
                        assert result.data != null;
                        // Inserted at position 1 (or 0 when the list is empty), so whatever is at position 0 stays first.
                        adapter.addData(Math.min(1, adapter.getData().size()), new ProjectAdapter.WrappedProject(result.data.getProject()));
                        break;
                    case FAILED:
                        ToastUtils.showToast(result.message);
                        break;
                }
            }
        });
    }

    private void returnProject(Project selectedProject) {
        if (getActivity() != null) {
            Intent intent = new Intent();
            // The result key is __result_bundle_key_project; if the fragment has no activity, the
            // tap does nothing.
            intent.putExtra("__result_bundle_key_project", selectedProject);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    private void showCreateProjectDialog() {
        assert getFragmentManager() != null;
        new EditDialog.Builder().setTitle(PalmUtils.getString(R.string.project_create_project))
                .setHint(PalmUtils.getString(R.string.project_create_project_hint))
                .setMaxLength(10)
                .setInterceptConfirm(true)
                .setConfirmListener((dialog, editText, text) -> {
                    // The blank check trims, so input of only spaces is rejected, but the
                    // untrimmed text is what gets compared and created; e.g. " A" is not matched
                    // against an existing "A".
                    if (TextUtils.isEmpty(text.trim())) {
                        editText.setError(PalmUtils.getFormattedStringWithRes(R.string.input_required, R.string.project_project_name));
                        return;
                    }
                    // Reject a name that an existing project already uses
                    Observable.fromIterable(adapter.getData())
                            .any(project -> project.project.getName().equals(text))
                            .subscribe(exists -> {
                                if (exists) {
                                    editText.setError(PalmUtils.getString(R.string.project_name_exists));
                                } else {
                                    viewModel.createProject(text);
                                    dialog.dismiss();
                                }
                            });
                }).create().show(getFragmentManager(), "CREATE_DIALOG");
    }
}
