package app.receipt.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.config.ServerConfig;
import cn.zaldanor.receipt.viewmodel.CategoryViewModel;

import com.bumptech.glide.Glide;
import com.mobeta.android.dslv.DragSortListView;
import com.test.generatedAPI.API.model.ConsumptionCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories to sort: the visible ones, a fixed row, then the hidden ones. Rows are dragged
 * within their part; a row's toggle moves it to the other part.
 */
public class CategoryAdapter extends BaseAdapter implements DragSortListView.DropListener {

    /** Kinds of ids getIdsByType gives: all categories, the hidden ones, the visible ones. */
    public static final int TYPE_ALL = 0, TYPE_HIDDEN = 1, TYPE_VISIBLE = 2;

    private final Context context;
    private final CategoryViewModel viewModel;
    /** Categories in list order; null stands for the fixed row. */
    private final List<ConsumptionCategory> items = new ArrayList<>();

    public CategoryAdapter(Context context, CategoryViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
        items.add(null);
    }

    public void setData(List<ConsumptionCategory> visible, List<ConsumptionCategory> hidden) {
        items.clear();
        items.addAll(visible);
        items.add(null);
        items.addAll(hidden);
        notifyDataSetChanged();
    }

    /**
     * A category created meanwhile shows at the end of the visible ones; its id goes to the view
     * model's extra ids, so the order is saved on leaving.
     */
    public void addCategory(ConsumptionCategory category) {
        items.add(getDividerPosition(), category);
        viewModel.getExtraIds().add(category.getId());
        notifyDataSetChanged();
    }

    public int getDividerPosition() {
        return items.indexOf(null);
    }

    public List<Long> getIdsByType(int type) {
        List<Long> ids = new ArrayList<>();
        int divider = getDividerPosition();
        for (int i = 0; i < items.size(); i++) {
            if (i != divider && (type == TYPE_ALL || (type == TYPE_VISIBLE) == (i < divider))) {
                ids.add(items.get(i).getId());
            }
        }
        return ids;
    }

    /** A visible category goes first among the hidden ones, a hidden one last among the visible. */
    private void toggle(int position) {
        boolean visible = position < getDividerPosition();
        ConsumptionCategory category = items.remove(position);
        items.add(getDividerPosition() + (visible ? 1 : 0), category);
        notifyDataSetChanged();
    }

    @Override
    public void drop(int from, int to) {
        if (from != to) {
            items.add(to, items.remove(from));
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ConsumptionCategory getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConsumptionCategory category = items.get(position);
        if (category == null) {
            TextView divider = convertView != null ? (TextView) convertView : (TextView) LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            divider.setText(R.string.category_hidden);
            return divider;
        }
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_category_sort, parent, false);
        ((TextView) row.findViewById(R.id.tv_title)).setText(category.getName());
        TextView toggle = row.findViewById(R.id.tv_toggle);
        toggle.setText(position < getDividerPosition() ? R.string.category_hide : R.string.category_show);
        toggle.setOnClickListener(v -> toggle(position));
        Glide.with(context).load(ServerConfig.getCategoryIconUrl(category, false))
                .into((ImageView) row.findViewById(R.id.iv_icon));
        return row;
    }
}
