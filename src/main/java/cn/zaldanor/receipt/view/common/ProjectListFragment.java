/*
 * Shows the user's projects in a RecyclerView, in either a normal mode or an export mode chosen by
 * a fragment argument. onCreateView passes through an analytics around-advice before inflateView
 * builds and caches the view. setUpView then reads the arguments, wires the views, subscribes to
 * bus messages and view-model results, and loads the list if a user is stored. Row clicks and
 * selection changes go to the parent fragment, which must implement ProjectListInteraction. Delete
 * requests are queued so each delete result can be matched to its request in order.
 */
package cn.zaldanor.receipt.view.common;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.PrefUtils;
import cn.zaldanor.receipt.databinding.FragmentProjectListBinding;
import cn.zaldanor.receipt.view.common.adapter.ProjectAdapter;
import cn.zaldanor.receipt.viewmodel.BillViewModel;
import cn.zaldanor.receipt.viewmodel.ProjectViewModel;

import com.zaldanor.commons.rxbus.RxBus;
import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.NetworkUtil;
import com.zaldanor.commons.utils.ToastUtils;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.test.generatedAPI.API.enums.ProjectType;
import com.test.generatedAPI.API.model.Project;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Must be hosted as a child of a fragment implementing ProjectListInteraction, because setUpView
 * throws otherwise.
 */
public class ProjectListFragment extends Fragment {

    // Join point of onCreateView, advised by the analytics fragment aspect
    private static JoinPoint.StaticPart onCreateViewStaticPart;

    /**
     * Set by AndroidSupportInjection in onCreate, which runs before onCreateView, so both view
     * models exist by the time setUpView subscribes to them.
     */
    @Inject
    ProjectViewModel projectViewModel;

    @Inject
    BillViewModel billViewModel;

    /**
     * Stays false unless the export argument is true. It decides the title, the button text, what
     * a row click does, whether long press works and which view model reloadProjects calls.
     */
    private boolean exportMode = false;
    private FragmentProjectListBinding binding;
    /**
     * Cached after the first inflation, so later onCreateView calls return the same view and
     * setUpView runs only once per fragment instance.
     */
    private View rootView;
    private ProjectAdapter projectAdapter;

    static {
        // Runs once when the class loads, so the static part exists before any onCreateView call
        // builds a join point from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ProjectListFragment.java", ProjectListFragment.class);
        onCreateViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "cn.zaldanor.receipt.view.common.ProjectListFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 80);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the two @Inject view-model fields.
        AndroidSupportInjection.inject(this);
    }

    // Body of onCreateView; the view is inflated only once and reused afterwards
    static final View inflateView(ProjectListFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        // Debug logs of the incoming saved state and of the cached root, which is null only on the
        // first call.
        LogUtils.logDebug("====================  " + savedInstanceState);
        LogUtils.logDebug("====================  " + fragment.rootView);
        View rootView;
        // On any later call the cached view is returned as is, with its listeners and
        // subscriptions still in place.
        if (fragment.rootView != null) {
            rootView = fragment.rootView;
        } else {
            // attachToParent is false, so the view is returned to the caller instead of being
            // added to the container here.
            fragment.binding = DataBindingUtil.inflate(inflater, fragment.getLayoutId(), container, false);
            fragment.rootView = fragment.binding.getRoot();
            // Runs only on this first inflation, which keeps the click listeners and the LiveData
            // and bus subscriptions from being registered twice.
            fragment.setUpView(savedInstanceState);
            rootView = fragment.rootView;
        }
        return rootView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Runtime join point carrying this fragment as both this and target, with the three
            // onCreateView arguments.
            JoinPoint point = Factory.makeJP(onCreateViewStaticPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            // The order here must match the indexes the closure's run reads: fragment at 0,
            // inflater, container, bundle, then the join point at 4.
            Object[] state = {this, inflater, container, savedInstanceState, point};
            // The aspect's advice gets the closure and reaches inflateView through its run method.
            // Whatever the advice returns is cast to View.
            return (View) aspectj.fragmentOnCreateViewMethod(new ProjectListFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable from the advice on unchanged, checked ones included.
            // rethrowUnchecked never returns normally, so this throw is never reached.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Null until inflateView has run for the first time.
     */
    public FragmentProjectListBinding getBinding() {
        return binding;
    }

    protected int getLayoutId() {
        return R.layout.fragment_project_list;
    }

    protected void setUpView(Bundle savedInstanceState) {
        // Checked before any listener is set, so a wrong host fails at creation rather than at the
        // first click.
        if (!(getParentFragment() instanceof ProjectListInteraction)) {
            throw new IllegalArgumentException("the parent fragment must implement ProjectListInteraction");
        }
        readArguments();
        setupViews();
        subscribeViewModels();

        // With no stored user the list stays empty until a login or data-set message on the bus
        // calls reloadProjects.
        if (PersistData.getUser() != null) {
            reloadProjects();
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the key is missing, exportMode keeps its default of false.
            if (arguments.containsKey("fragment_project_list_arg_for_export")) {
                exportMode = arguments.getBoolean("fragment_project_list_arg_for_export");
            }
        }
    }

    /**
     * Created in subscribeViewModels. The click listeners only read it when a click happens, and
     * setUpView creates it right after setupViews, so it exists before any click.
     */
    private PublishSubject<Boolean> selectionSubject;

    private void setupViews() {
        // Export mode shows the back arrow and the export title, and relabels the add button as a
        // select toggle.
        getBinding().ivLeft.setVisibility(exportMode ? View.VISIBLE : View.GONE);
        getBinding().tvTitle.setText(exportMode ? R.string.export_export : R.string.app_receipt);
        getBinding().ivAdd.setVisibility(View.GONE);
        getBinding().tvAdd.setText(exportMode ? R.string.export_select : R.string.project_add);

        getBinding().ivLeft.setOnClickListener(v -> getActivity().onBackPressed());
        // In export mode the button switches checkable mode. The analytics event is chosen from
        // the state before the switch, every row is unselected and false is emitted because
        // nothing is selected any more. In normal mode it opens the editor with a null project,
        // meaning a new one.
        getBinding().llAddProject.setOnClickListener(v -> {
            if (exportMode) {
                SensorEvent.create(projectAdapter.isCheckable() ? "export_edit_cancel" : "export_edit").send();
                projectAdapter.setCheckable(!projectAdapter.isCheckable());
                getBinding().tvAdd.setText(projectAdapter.isCheckable() ? R.string.text_cancel : R.string.export_select);
                // fromIterable with a plain subscribe runs synchronously here, so every flag is
                // cleared before notifyDataSetChanged redraws.
                Observable.fromIterable(projectAdapter.getData())
                        .subscribe(project -> project.selected = false);
                projectAdapter.notifyDataSetChanged();
                selectionSubject.onNext(false);
            } else {
                SensorEvent.create("invoice_clip_add").send();
                ContainerActivity.openProjectEditor(this, null);
            }
        });

        // The empty view is shown while the adapter has no rows, for example right after
        // reloadProjects clears it.
        getBinding().rv.setEmptyView(getBinding().ll);
        projectAdapter = new ProjectAdapter(getContext(), false);
        getBinding().rv.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().rv.setAdapter(projectAdapter);
        projectAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (exportMode) {
                SensorEvent.create("export_enter").send();
                // In checkable mode a click toggles that row and recomputes whether any row is
                // selected. any emits true at the first selected row and false if none is. For
                // example, unticking the only ticked row emits false.
                if (projectAdapter.isCheckable()) {
                    ProjectAdapter.WrappedProject wrappedProject = projectAdapter.getData().get(position);
                    wrappedProject.selected = !wrappedProject.selected;
                    projectAdapter.notifyItemChanged(position);
                    Observable.fromIterable(projectAdapter.getData())
                            .any(wrapped -> wrapped.selected)
                            .subscribe(selected -> selectionSubject.onNext(selected));
                } else if (getParentFragment() instanceof ProjectListInteraction) {
                    ProjectAdapter.WrappedProject wrapped = projectAdapter.getItem(position);
                    if (wrapped != null) {
                        ((ProjectListInteraction) getParentFragment())
                                .onProjectSelected(wrapped.project);
                    }
                }
            } else {
                if (getParentFragment() instanceof ProjectListInteraction) {
                    ProjectAdapter.WrappedProject wrapped = projectAdapter.getItem(position);
                    if (wrapped != null) {
                        ((ProjectListInteraction) getParentFragment())
                                .onProjectSelected(wrapped.project);
                    }
                }
            }
        });

        // Long press works only in normal mode. DefaultType projects get a toast instead of the
        // menu, and the listener returns true every time, marking the press as handled.
        projectAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (!exportMode) {
                ProjectAdapter.WrappedProject wrappedProject =
                        projectAdapter.getItem(position);

                if (wrappedProject.project.getProjectType() == ProjectType.DefaultType) {
                    ToastUtils.showToast(R.string.error_project_not_editable);
                } else {
                    View anchor = view.findViewById(R.id.anchor);
                    // The menu is anchored to the row's anchor view and keeps the row position for
                    // a later rename.
                    showPopupMenu(projectAdapter.getData().get(position).project, anchor, position);
                    SensorEvent.create("invoice_clip_press").send();
                }
            }
            return true;
        });

        // The offline banner starts from the current connectivity. Its reload button reruns the
        // load for the current mode.
        boolean connected = NetworkUtil.isConnected();
        getBinding().offline.llError.setVisibility(connected ? View.GONE : View.VISIBLE);
        getBinding().offline.tvReload.setOnClickListener((v) -> reloadProjects());
    }

    /**
     * Bus errors are only logged. Each disposable is registered under this fragment, so onDestroy
     * can dispose all of them together.
     */
    private <M> void subscribeBus(Class<M> tClass, Consumer<M> action) {
        Disposable disposable = RxBus.getInstance().subscribe(tClass,
                action,
                throwable -> LogUtils.logDebug(throwable));
        RxBus.getInstance().addDisposable(this, disposable);
    }

    private void subscribeViewModels() {
        selectionSubject = PublishSubject.create();
        selectionSubject.subscribe(selected -> {
            // Selection is forwarded only in export mode. The cast relies on the parent check made
            // in setUpView.
            if (exportMode && getParentFragment() != null) {
                ((ProjectListInteraction) getParentFragment()).onSelectionChanged(selected);
            }
        });
        // Emitted once at setup, so the parent starts from having no selected item.
        selectionSubject.onNext(false);

        // Login and data-set changes reload the list. A network change also shows or hides the
        // offline banner.
        subscribeBus(RxMessage.LoginStateChangeMessage.class, loginStateChangeMessage -> reloadProjects());
        subscribeBus(RxMessage.DataSetChangeMessage.class, dataSetChangeMessage -> reloadProjects());
        subscribeBus(RxMessage.NetworkStateChangeMessage.class, networkStateChangeMessage -> {
            getBinding().offline.llError.setVisibility(networkStateChangeMessage.connected ? View.GONE : View.VISIBLE);
            reloadProjects();
        });

        projectViewModel.getCreateProjectResult().observe(this, createProjectMessageResource -> {
            if (createProjectMessageResource != null) {
                switch (createProjectMessageResource.status) {
                    case SUCCESS:
                        assert createProjectMessageResource.data != null;
                        // A created project is inserted at index 1, so the first row stays in
                        // place. For example, rows [A, B] become [A, new, B].
                        projectAdapter.addData(1, new ProjectAdapter.WrappedProject(createProjectMessageResource.data.getProject()));
                        break;
                    case FAILED:
                        ToastUtils.showToast(createProjectMessageResource.message);
                        break;
                }
            }
        });

        projectViewModel.getDeleteProjectResult().observe(this, deleteProjectMessageResource -> {
            if (deleteProjectMessageResource != null) {
                switch (deleteProjectMessageResource.status) {
                    case SUCCESS:
                        // Each result matches the oldest delete request still waiting. The saved
                        // project is cleared when its id matches that project's.
                        Project selectedProject = PrefUtils.getProject();
                        // poll takes the head of the queue, or null if it is empty. In that case
                        // the saved project is kept and no row is removed.
                        Project currentProject = pendingDeletes.poll();
                        if (selectedProject != null && currentProject != null) {
                            if (selectedProject.getId().equals(currentProject.getId())) {
                                PrefUtils.setProject(null);
                            }
                        }
                        ToastUtils.showToast(R.string.success_to_delete);
                        // The row is looked up by project id at this point.
                        int deletedIndex = indexOfProject(currentProject);
                        if (deletedIndex >= 0) {
                            projectAdapter.remove(deletedIndex);
                        }
                        break;
                    case FAILED:
                        // A failure still drops the oldest request, so later results stay matched
                        // to the requests that came after it.
                        pendingDeletes.poll();
                        ToastUtils.showToast(deleteProjectMessageResource.message);
                        break;
                }
            }
        });

        projectViewModel.getUpdateProjectNameResult().observe(this, updateProjectNameMessageResource -> {
            if (updateProjectNameMessageResource != null) {
                switch (updateProjectNameMessageResource.status) {
                    case SUCCESS:
                        assert updateProjectNameMessageResource.data != null;
                        // The new name is read from the request's "name" parameter and applied to
                        // the row stored in renamePosition when rename was picked.
                        pendingName = (String) updateProjectNameMessageResource.data.getParams().get("name");
                        projectAdapter.getData().get(renamePosition).project.setName(pendingName);
                        projectAdapter.notifyItemChanged(renamePosition);
                        break;
                    case FAILED:
                        ToastUtils.showToast(updateProjectNameMessageResource.message);
                        break;
                }
            }
        });

        projectViewModel.getProjectListResult().observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        assert resource.data != null;
                        // Each loaded project is wrapped for the adapter, and the whole list
                        // replaces the adapter data.
                        List<ProjectAdapter.WrappedProject> wrappedProjects = new LinkedList<>();
                        Observable.fromIterable(resource.data.getProjectList())
                                .map(ProjectAdapter.WrappedProject::new)
                                .subscribe(wrappedProjects::add);
                        // The first loaded project becomes the view model's current project, which
                        // is what getSelectedProject returns.
                        projectViewModel.setCurrentProject((resource.data.getProjectList().get(0)));
                        projectAdapter.setNewData(wrappedProjects);
                        break;
                    case FAILED:
                        ToastUtils.showToast(resource.message);
                        break;
                }
            }
        });

        billViewModel.getExportProjectPageResult().observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        assert resource.data != null;
                        List<ProjectAdapter.WrappedProject> wrappedProjects = new LinkedList<>();
                        Observable.fromIterable(resource.data.getProjectList())
                                .map(ProjectAdapter.WrappedProject::new)
                                .subscribe(wrappedProjects::add);
                        // Export pages are appended rather than replacing the data. reloadProjects
                        // clears the adapter before asking for them.
                        projectAdapter.addData(wrappedProjects);
                        break;
                    case FAILED:
                        ToastUtils.showToast(resource.message);
                        break;
                }
            }
        });
    }

    /**
     * Set when rename is chosen from the popup, and read when the rename result arrives.
     */
    private int renamePosition;
    private String pendingName;
    // The delete requests still waiting for their results, oldest first.
    private final LinkedList<Project> pendingDeletes = new LinkedList<>();

    /**
     * Linear scan by project id using equals; it returns the first match. For example, row ids [1,
     * 5, 9] and a project with id 5 give 1.
     */
    private int indexOfProject(Project project) {
        if (project == null) {
            return -1;
        }
        for (int i = 0; i < projectAdapter.getData().size(); i++) {
            if (projectAdapter.getData().get(i).project.getId().equals(project.getId())) {
                return i;
            }
        }
        return -1;
    }

    private void reloadProjects() {
        // Clearing first means both the replacing load and the appending export pages start from
        // an empty list.
        projectAdapter.getData().clear();
        projectAdapter.notifyDataSetChanged();
        if (exportMode) {
            billViewModel.exportProjectPage();
        } else {
            projectViewModel.loadProjects();
        }
    }

    private void showPopupMenu(Project project, View anchor, int position) {
        PopupMenu popupMenu = new PopupMenu(getContext(), anchor);
        popupMenu.setGravity(Gravity.CENTER);
        popupMenu.inflate(R.menu.menu_project_list);
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_rename:
                    renamePosition = position;
                    ContainerActivity.openProjectEditor(this, project);
                    SensorEvent.create("invoice_clip_rename").send();
                    break;
                case R.id.action_delete:
                    // A project with no invoices is deleted at once. Otherwise the user must
                    // confirm first. Both paths queue the project before the request, so its
                    // result can find it.
                    if (project.getInvoiceCount() == 0) {
                        pendingDeletes.add(project);
                        projectViewModel.deleteProject(project.getId());
                        SensorEvent.create("invoice_clip_delete").send();
                    } else {
                        showDeleteDialog(project, position);
                    }
                    break;
            }
            return true;
        });
        popupMenu.show();
    }

    /**
     * On confirm, records the project as waiting and selected. The delete result uses it to remove
     * the row and clear the saved project.
     */
    private void showDeleteDialog(Project project, int position) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.text_tips)
                .setMessage(R.string.project_delete_confirm)
                .setPositiveButton(R.string.text_confirm, (dialog, which) -> {
                    pendingDeletes.add(project);
                    projectViewModel.deleteProject(project.getId());
                    projectViewModel.setSelectedProject(project);
                    SensorEvent.create("invoice_clip_delete").send();
                })
                .setNegativeButton(R.string.text_cancel, null)
                .create().show();
    }

    /**
     * Returns the view model's current project, set from the first project of the last normal-mode
     * load.
     */
    public Project getSelectedProject() {
        return projectViewModel.getCurrentProject();
    }

    /**
     * Collects the selected rows in list order. The list is empty when none is selected.
     */
    public List<ProjectAdapter.WrappedProject> getSelectedItems() {
        List<ProjectAdapter.WrappedProject> projects = new LinkedList<>();
        Observable.fromIterable(projectAdapter.getData())
                .filter(item -> item.selected)
                .subscribe(projects::add);
        return projects;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every bus subscription registered under this fragment through subscribeBus.
        RxBus.getInstance().removeDisposables(this);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is,
        // checked or not.
        throw (T) thrown;
    }

    /**
     * Contract the parent fragment must implement. Only onProjectSelected is required, since
     * onSelectionChanged has an empty default.
     */
    public interface ProjectListInteraction {
        default void onSelectionChanged(boolean hasCheckedItem) {
        }

        void onProjectSelected(Project project);
    }
}
