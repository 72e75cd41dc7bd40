/*
 * Lists projects with their name, invoice count, total amount and image, plus a right-hand icon
 * whose meaning depends on the adapter's mode. WrappedProject pairs each Project with a mutable
 * selected flag, which the checkable mode shows. The checkable mode takes precedence over
 * selectionMode; neither setter refreshes rows, so callers rebind after changing them. The row at
 * adapter position 0 is treated as the default project: its title gets a smaller suffix, and in
 * selection mode with no selectedProject it is the row marked as chosen.
 */
package cn.zaldanor.receipt.view.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.config.ServerConfig;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.test.generatedAPI.API.model.ItemEntry;
import com.test.generatedAPI.API.model.Project;

import io.reactivex.Observable;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class ProjectAdapter extends BaseQuickAdapter<ProjectAdapter.WrappedProject, BaseViewHolder> {

    public static class WrappedProject {
        public final Project project;
        public boolean selected = false;

        public WrappedProject(Project project) {
            this.project = project;
        }

        /**
         * Runs synchronously, keeping list order, and every wrapper starts unselected.
         */
        public static List<WrappedProject> wrap(List<Project> list) {
            List<WrappedProject> ret = new LinkedList<>();

            Observable.fromIterable(list)
                    .map(WrappedProject::new)
                    .subscribe(ret::add);

            return ret;
        }
    }

    private Context context;
    private boolean selectionMode = false;
    private boolean checkable;
    /**
     * Compared to rows by id in selection mode; null means no explicit choice, so the first row is
     * marked instead.
     */
    private Project selectedProject;

    public ProjectAdapter(Context context, boolean checkable) {
        super(R.layout.item_project, new LinkedList<>());
        this.context = context;
        this.checkable = checkable;
    }

    @Override
    protected void convert(BaseViewHolder holder, WrappedProject wrappedProject) {
        Project project = wrappedProject.project;

        // The first row's title gets the default-project label appended at 13dp, e.g. name
        // "Travel" followed by a smaller suffix, while the name keeps its normal size.
        if (holder.getAdapterPosition() == 0) {
            SpannableString title = new SpannableString(project.getName());
            String defaultString = PalmUtils.getString(R.string.project_default);
            SpannableString state = new SpannableString(defaultString);
            state.setSpan(new AbsoluteSizeSpan(ViewUtils.dp2px(context, 13)), 0, state.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Spannable text = new SpannableStringBuilder().append(title).append(state);
            TextView textView = holder.getView(R.id.tv_title);
            textView.setText(text);
        } else {
            holder.setText(R.id.tv_title, project.getName());
        }

        holder.setText(R.id.tv_sub_title,
                PalmUtils.getFormattedString(R.string.project_invoice_count_number,
                        project.getInvoiceCount()))
                .setText(R.id.tv_money, String.format(Locale.getDefault(), "%.2f", project.getTotalAmount()));

        ItemEntry entry = project.getImage();
        // An entry is loaded from its server URL; without one, any pending Glide load on the
        // recycled view is cleared first so a late result cannot overwrite it.
        if (entry != null) {
            String url = ServerConfig.getEntryUrl(entry);

            Glide.with(context)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView) holder.getView(R.id.iv_image));
        } else {
            Glide.with(context).clear((ImageView) holder.getView(R.id.iv_image));
            // An empty project gets the placeholder icon, while one with invoices but no image
            // gets a blank image.
            if (project.getInvoiceCount() == 0) {
                holder.setImageResource(R.id.iv_image, R.drawable.pic_project_icon);
            } else {
                holder.setImageBitmap(R.id.iv_image, (Bitmap) null);
            }
        }

        // Reset on every bind because recycled holders may still carry the hidden state from
        // selection mode.
        holder.setVisible(R.id.tv_money, true);
        // Checkable mode shows each wrapper's own selected flag and is checked first, so
        // selectionMode has no effect while checkable is true.
        if (checkable) {
            holder.setImageResource(R.id.cb, wrappedProject.selected ? R.drawable.icon_expoet_choose_press : R.drawable.icon_exportpage_choose_default);
        } else if (selectionMode) {
            holder.setVisible(R.id.tv_money, false);
            if (selectedProject != null) {
                // Matching is by id, so a different Project instance with the same id still counts
                // as selected.
                if (selectedProject.getId().equals(project.getId())) {
                    holder.setImageResource(R.id.cb, R.drawable.icon_complete_default);
                } else {
                    holder.setImageDrawable(R.id.cb, (Drawable) null);
                }
            } else {
                if (holder.getAdapterPosition() == 0) {
                    holder.setImageResource(R.id.cb, R.drawable.icon_complete_default);
                } else {
                    holder.setImageDrawable(R.id.cb, (Drawable) null);
                }
            }
        } else {
            // Outside both modes every row shows the same fixed icon.
            holder.setImageResource(R.id.cb, R.drawable.icon_person_more_default);
        }

    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setSelectedProject(Project project) {
        this.selectedProject = project;
    }
}
