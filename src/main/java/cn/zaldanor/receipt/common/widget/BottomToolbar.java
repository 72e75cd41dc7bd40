/*
 * Builds a bottom navigation bar with four selectable slots (1, 2, 4, 5) around a center button in
 * slot 3. Each setItem call stores that slot's normal and selected icons and installs a click
 * handler. A click first restores every slot's normal icon through resetIcons, then shows the
 * clicked slot's selected icon, then runs the caller's listener. selectItem highlights a slot from
 * code, and the center button only forwards clicks.
 */
package cn.zaldanor.receipt.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.databinding.WidgetBottomToolbarBinding;

import java.util.Arrays;
import java.util.List;

/**
 * 底部的工具栏
 */
public class BottomToolbar extends RelativeLayout {

    private WidgetBottomToolbarBinding binding;
    /**
     * Set only when XML attributes are present, from the first styled attribute, falling back to
     * the light theme background color.
     */
    private int backgroundColor;
    /**
     * Per-slot icon resource ids filled by the setItem methods and read by resetIcons and
     * selectItem; until a slot is set, its ids stay 0.
     */
    private int normalIcon1, normalIcon2, normalIcon4, normalIcon5;
    private int selectedIcon1, selectedIcon2, selectedIcon4, selectedIcon5;

    public BottomToolbar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public BottomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BottomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.widget_bottom_toolbar, this, true);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomToolbar, 0, 0);
            backgroundColor = a.getColor(0, PalmUtils.getColor(R.color.light_theme_background));
            binding.ll.setBackgroundColor(backgroundColor);
            a.recycle();
        }
    }

    public void setItem1(int stringId, int iconNormal, int iconSelected, View.OnClickListener onClickListener) {
        normalIcon1 = iconNormal;
        selectedIcon1 = iconSelected;

        // Slots 1 and 5 always become selected on click; the lambda uses the iconSelected
        // argument, which equals selectedIcon1 here.
        binding.llItem1.setOnClickListener(v -> {
            resetIcons();
            binding.iv1.setImageResource(iconSelected);

            if (onClickListener != null)
                onClickListener.onClick(v);
        });

        binding.tv1.setText(stringId);
        binding.iv1.setImageResource(iconNormal);
    }

    public void setItem2(int stringId, int iconNormal, int iconSelected, boolean shouldSelected, View.OnClickListener onClickListener) {
        normalIcon2 = iconNormal;
        selectedIcon2 = iconSelected;

        binding.llItem2.setOnClickListener(v -> {
            // With shouldSelected false, the click runs the listener but leaves every icon as it
            // was.
            if (shouldSelected) {
                resetIcons();
                binding.iv2.setImageResource(iconSelected);
            }
            if (onClickListener != null)
                onClickListener.onClick(v);
        });

        binding.tv2.setText(stringId);
        binding.iv2.setImageResource(iconNormal);
    }

    public void setItem4(int stringId, int iconNormal, int iconSelected, boolean shouldSelected, View.OnClickListener onClickListener) {
        normalIcon4 = iconNormal;
        selectedIcon4 = iconSelected;

        binding.llItem4.setOnClickListener(v -> {
            if (shouldSelected) {
                resetIcons();
                binding.iv4.setImageResource(iconSelected);
            }
            if (onClickListener != null)
                onClickListener.onClick(v);
        });

        binding.tv4.setText(stringId);
        binding.iv4.setImageResource(iconNormal);
    }

    public void setItem5(int stringId, int iconNormal, int iconSelected, View.OnClickListener onClickListener) {
        normalIcon5 = iconNormal;
        selectedIcon5 = iconSelected;

        binding.llItem5.setOnClickListener(v -> {
            resetIcons();
            binding.iv5.setImageResource(iconSelected);
            if (onClickListener != null)
                onClickListener.onClick(v);
        });

        binding.tv5.setText(stringId);
        binding.iv5.setImageResource(iconNormal);
    }


    /**
     * The center slot has no selected state, and resetIcons and selectItem never touch it.
     */
    public void setCenterItem(int iconNormal, View.OnClickListener onClickListener) {
        binding.civCenter.setImageResource(iconNormal);
        binding.civCenter.setOnClickListener(onClickListener);

    }

    /**
     * Maps slot numbers to array positions 1→0, 2→1, 4→2, 5→3, and ignores 3. Example:
     * selectItem(4) drops to 3 to skip the center, then to 2, so iv4 shows selectedIcon4. Other
     * icons are not reset, so an earlier highlight stays. An index below 1 or above 5 throws.
     */
    public void selectItem(int index) {
        if (index == 3)
            return;

        if (index > 3) {
            index--; // 跳过中间的第3项
        }
        --index; // 为了和数组下标对齐
        List<TextView> tvs = Arrays.asList(binding.tv1, binding.tv2, binding.tv4, binding.tv5);
        List<ImageView> ivs = Arrays.asList(binding.iv1, binding.iv2, binding.iv4, binding.iv5);
        int[] icons = {selectedIcon1, selectedIcon2, selectedIcon4, selectedIcon5};

        ivs.get(index).setImageResource(icons[index]);
    }

    /**
     * Puts all four slots back to their normal icons; the center button is left alone.
     */
    private void resetIcons() {
        binding.iv1.setImageResource(normalIcon1);
        binding.iv2.setImageResource(normalIcon2);
        binding.iv4.setImageResource(normalIcon4);
        binding.iv5.setImageResource(normalIcon5);
    }
}
