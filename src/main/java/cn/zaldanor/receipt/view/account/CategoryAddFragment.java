/*
 * Form for creating a category from a typed name and a chosen icon. It loads icon groups through
 * its own CategoryViewModel into a CategoryIconAdapter, passes the picked icon to the view model,
 * and previews it. On a successful create it posts the new category as an event and finishes the
 * host activity.
 */
package cn.zaldanor.receipt.view.account;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import app.receipt.core.adapter.CategoryIconAdapter;

import com.zaldanor.commons.utils.ToastUtils;
import com.bumptech.glide.Glide;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.fragment.CommonFragment;
import cn.zaldanor.receipt.common.util.ViewUtils;
import cn.zaldanor.receipt.common.widget.tool.SpaceItemDecoration;
import cn.zaldanor.receipt.databinding.FragmentCategoryAddBinding;
import cn.zaldanor.receipt.viewmodel.CategoryViewModel;

import com.zaldanor.commons.utils.NoDoubleClickListener;

public class CategoryAddFragment extends CommonFragment<FragmentCategoryAddBinding> {

    public CategoryViewModel viewModel;
    public CategoryIconAdapter adapter;

    /**
     * The arguments are an empty Bundle; the fragment takes no parameters.
     */
    public static CategoryAddFragment newInstance() {
        CategoryAddFragment fragment = new CategoryAddFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_add;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it is a different
        // instance from the one CategoryActivity holds.
        viewModel = ViewModelProviders.of(this).get(CategoryViewModel.class);

        initViews();

        observeViewModel();

        viewModel.loadCategoryIcons();
    }

    public final void initViews() {
        getBinding().ntb.setOnBackClickListener(view -> getActivity().finish());
        getBinding().ntb.setBackVisible(true);
        getBinding().ntb.setOnRightClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The name is trimmed, so input of only spaces counts as empty and shows
                // category_name_required without sending a request.
                String name = getBinding().et.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(R.string.category_name_required);
                    return;
                }

                // Only the name is passed here; the icon reached the view model earlier through
                // setSelectedIcon.
                viewModel.createCategory(name);
            }
        });

        // The clear button only empties the text field; the selected icon stays.
        getBinding().ivClear.setOnClickListener(view -> getBinding().et.setText(""));

        adapter = new CategoryIconAdapter(getActivity());
        getBinding().rv.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().rv.addItemDecoration(new SpaceItemDecoration(ViewUtils.dpToPx(8)));
        getBinding().rv.setAdapter(adapter);

        // Each selection replaces the previous one in the view model and reloads the preview.
        adapter.setOnIconSelectedListener(categoryIconModel -> {
            viewModel.setSelectedIcon(categoryIconModel);

            AppCompatImageView iv = getBinding().ivIcon;
            // Clearing the earlier Glide request on the preview first keeps a slower previous load
            // from landing after the new one.
            Glide.with(getActivity()).clear(iv);
            String url = CategoryIconAdapter.buildImageUrl(categoryIconModel.getCategoryIcon().getImageUrl());
            Glide.with(getActivity()).load(url).into(iv);
        });
    }

    public final void observeViewModel() {
        viewModel.getIconsData().observe(this, resource -> {
            if (resource == null) {
                return;
            }

            switch (resource.status) {
                case LOADING:
                    showLoading(true);
                    break;
                case SUCCESS:
                    showLoading(false);
                    // The adapter takes its data from viewModel.getIconGroups rather than from
                    // resource.data.
                    adapter.setData(viewModel.getIconGroups());
                    break;
                case FAILED:
                    showLoading(false);
                    ToastUtils.showToast(resource.message);
                    break;
            }
        });

        viewModel.getCreateData().observe(this, resource -> {
            if (resource == null) {
                return;
            }

            switch (resource.status) {
                case LOADING:
                    showLoading(true);
                    break;
                case SUCCESS:
                    showLoading(false);
                    // CategoryActivity adds this category to its list when it is posted.
                    postEvent(resource.data.getCategory());
                    // getActivity must still be attached here. Finishing closes the whole host
                    // activity, not just this fragment.
                    getActivity().finish();
                    break;
                case FAILED:
                    showLoading(false);
                    ToastUtils.showToast(resource.message);
                    break;
            }
        });
    }

    public final void showLoading(boolean visible) {

    }
}
