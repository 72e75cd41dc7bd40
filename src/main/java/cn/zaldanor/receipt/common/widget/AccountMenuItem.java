/*
 * Builds a settings-style menu row from a data-bound layout holding an icon, a title, a footer
 * text and a trailing image. init inflates the layout into this view and, when XML attributes are
 * present, reads the title, icons and visibilities from them. The setters let code change the
 * title, footer and trailing image's visibility afterwards.
 */
package cn.zaldanor.receipt.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.util.ViewUtils;
import cn.zaldanor.receipt.databinding.WidgetAccountMenuItemBinding;

public class AccountMenuItem extends RelativeLayout {

    private WidgetAccountMenuItemBinding binding;

    public AccountMenuItem(Context context) {
        super(context);
        init(context, null, 0);
    }

    public AccountMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AccountMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated layout becomes this RelativeLayout's child, and
        // binding gives direct access to its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.widget_account_menu_item, this, true);

        // Views created from code pass null attributes and keep the layout's own defaults.
        if (attrs != null) {
            String title;
            Drawable icon;

            // Attributes are read by position in R.styleable.AccountMenuItem (0 icon visibility, 1
            // icon, 2 title, 3 trailing icon, 4 trailing visibility), so these indices must follow
            // that array's order.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AccountMenuItem, 0, 0);

            title = a.getString(2);
            binding.tvTitle.setText(title);

            icon = a.getDrawable(1);
            if (icon != null)
                binding.ivIcon.setImageDrawable(icon);

            boolean isIconVisible = a.getBoolean(0, true);
            binding.ivIcon.setVisibility(isIconVisible ? VISIBLE : GONE);

            if (!isIconVisible) {
                // With the icon gone, the title gets fresh layout params: full height, wrapped
                // width and a 20dp left margin, with text centered vertically; any layout rules
                // the title had are replaced.
                RelativeLayout.LayoutParams tvTitleParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                tvTitleParam.setMargins(ViewUtils.dpToPx(getContext(), 20.0F), 0, 0, 0);
                binding.tvTitle.setLayoutParams(tvTitleParam);
                binding.tvTitle.setGravity(Gravity.CENTER_VERTICAL);
            }

            // Both visibility flags default to true when the attribute is absent.
            boolean isMoreVisible = a.getBoolean(4, true);
            binding.ivMore.setVisibility(isMoreVisible ? VISIBLE : GONE);

            icon = a.getDrawable(3);
            if (icon != null)
                binding.ivMore.setImageDrawable(icon);

            // Recycling hands the TypedArray back for reuse, so it must not be read after this.
            a.recycle();
        }

    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public void setFooter(String footer) {
        binding.tvFoot.setText(footer);

    }

    public void setMoreVisible(boolean visible) {
        binding.ivMore.setVisibility(visible ? VISIBLE : GONE);
    }

}
