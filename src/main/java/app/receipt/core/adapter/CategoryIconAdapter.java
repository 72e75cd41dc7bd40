/*
 * Shows icon groups in a RecyclerView, one horizontal LinearLayout per group, filled with
 * ImageViews built in code. Selection lives in the models' selected flag. select sets it on the
 * chosen icon, clears it on every other icon in every group, then reports the choice to the
 * listener. setData selects the first icon of the first group, so setOnIconSelectedListener must
 * be called before setData for that first choice to be reported.
 */
package app.receipt.core.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.config.ServerConfig;
import cn.zaldanor.receipt.common.util.ViewUtils;
import cn.zaldanor.receipt.model.data.CategoryIconGroupModel;
import cn.zaldanor.receipt.model.data.CategoryIconModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of icons per group. A tapped icon becomes the only selected one and goes to the
 * listener; the first icon is selected when the groups arrive.
 */
public class CategoryIconAdapter extends RecyclerView.Adapter<CategoryIconAdapter.GroupHolder> {

    public interface OnIconSelectedListener {
        void onIconSelected(CategoryIconModel categoryIconModel);
    }

    private final Context context;
    private List<CategoryIconGroupModel> groups = new ArrayList<>();
    private OnIconSelectedListener listener;

    public CategoryIconAdapter(Context context) {
        this.context = context;
    }

    /**
     * An icon's image_url is a file in the folder of the category icons.
     */
    public static String buildImageUrl(String imageUrl) {
        // The two strings are joined with no separator, so the base URL's own trailing character
        // decides the join. For example, "a.png" becomes base +
        // "dist/img/consume_categories_icon/android/xxxhdpi/a.png".
        return ServerConfig.create().getBaseUrl() + "dist/img/consume_categories_icon/android/xxxhdpi/" + imageUrl;
    }

    public void setOnIconSelectedListener(OnIconSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<CategoryIconGroupModel> groups) {
        // The caller's list is kept as is, not copied.
        this.groups = groups;
        // Both checks keep an empty list, or an empty first group, from throwing. In that case
        // nothing is selected and the listener is not called.
        if (!groups.isEmpty() && !groups.get(0).getIconModels().isEmpty()) {
            select(groups.get(0).getIconModels().get(0));
        }
        notifyDataSetChanged();
    }

    private void select(CategoryIconModel icon) {
        for (CategoryIconGroupModel group : groups) {
            for (CategoryIconModel model : group.getIconModels()) {
                // Models are compared by identity, so only this exact instance ends up selected.
                model.setSelected(model == icon);
            }
        }
        if (listener != null) {
            listener.onIconSelected(icon);
        }
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // LinearLayout is horizontal by default, so the icons line up side by side.
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new GroupHolder(row);
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // A recycled row still holds the icons of the group it showed before, so they are removed
        // before rebuilding.
        row.removeAllViews();
        // Each icon is a 48dp square with a sixth of that as padding on each side. For example, at
        // 144px the padding is 24px.
        int size = ViewUtils.dpToPx(48);
        for (CategoryIconModel icon : groups.get(position).getIconModels()) {
            ImageView view = new ImageView(context);
            view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            view.setPadding(size / 6, size / 6, size / 6, size / 6);
            // A color of 0 is transparent, so unselected icons have no visible background.
            view.setBackgroundColor(icon.isSelected()
                    ? ContextCompat.getColor(context, R.color.colorPrimary) : 0);
            view.setOnClickListener(v -> {
                select(icon);
                // The whole list is redrawn because the icon selected before may sit in another
                // group's row.
                notifyDataSetChanged();
            });
            Glide.with(context).load(buildImageUrl(icon.getCategoryIcon().getImageUrl())).into(view);
            row.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public static class GroupHolder extends RecyclerView.ViewHolder {
        GroupHolder(LinearLayout row) {
            super(row);
        }
    }
}
