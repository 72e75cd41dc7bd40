package cn.zaldanor.receipt.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.databinding.WidgetNormalToolbarBinding;

/**
 * The screens' top bar: a back button on the left, a title in the middle and one action on the
 * right, which is a text (right_text) or an icon (right_icon) as the layout sets it. The right
 * action shows only when the layout gives it a text or an icon, or when a screen shows it.
 */
public class NormalToolbar extends RelativeLayout {

    private WidgetNormalToolbarBinding binding;

    public NormalToolbar(Context context) {
        super(context);
        init(context, null);
    }

    public NormalToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NormalToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_normal_toolbar, this, true);
        if (getBackground() != null) {
            // A background that the layout gives shows instead of the bar's own white.
            binding.rl.setBackground(null);
        }
        String rightText = null;
        Drawable rightIcon = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NormalToolbar, 0, 0);
            binding.tvTitle.setText(a.getString(R.styleable.NormalToolbar_title_text));
            rightText = a.getString(R.styleable.NormalToolbar_right_text);
            rightIcon = a.getDrawable(R.styleable.NormalToolbar_right_icon);
            a.recycle();
        }
        binding.tvRight.setText(rightText);
        binding.tvRight.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        if (rightIcon != null) {
            binding.ivSetting.setImageDrawable(rightIcon);
        }
        binding.ivSetting.setVisibility(rightIcon == null ? GONE : VISIBLE);
    }

    public void setTitle(CharSequence title) {
        binding.tvTitle.setText(title);
    }

    /**
     * Colours the title and the right text, so both read on a bar that the layout colours.
     */
    public void setTitleColor(int color) {
        binding.tvTitle.setTextColor(color);
        binding.tvRight.setTextColor(color);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        binding.ivBack.setOnClickListener(listener);
    }

    public void setBackVisible(boolean visible) {
        binding.ivBack.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftIcon(Drawable icon) {
        binding.ivBack.setImageDrawable(icon);
    }

    /**
     * Serves the right action whether it is the text or the icon.
     */
    public void setOnRightClickListener(View.OnClickListener listener) {
        binding.tvRight.setOnClickListener(listener);
        binding.ivSetting.setOnClickListener(listener);
    }

    /**
     * Makes the right action a text, shown.
     */
    public void setRightTitle(CharSequence title) {
        binding.tvRight.setText(title);
        binding.tvRight.setVisibility(VISIBLE);
        binding.ivSetting.setVisibility(GONE);
    }

    /**
     * Shows or hides the right text when it has one, else the right icon.
     */
    public void setRightVisible(boolean visible) {
        View right = TextUtils.isEmpty(binding.tvRight.getText()) ? binding.ivSetting : binding.tvRight;
        right.setVisibility(visible ? VISIBLE : GONE);
    }
}
