/*
 * A labelled row whose subtitle is an EditText. XML attributes set the title, the initial subtitle
 * text, its size and colour, whether the row can be edited and whether the single-line key
 * listener applies; setters change the same things at runtime. Editing is switched off in two
 * places at once: the subtitle is made unfocusable, and interceptTouch makes onInterceptTouchEvent
 * swallow touches before they reach the child. For amounts, setNumeric installs
 * DecimalInputFilter, which keeps at most two digits after the point, and setZeroClearListener
 * empties a "0.00" placeholder when the field gains focus.
 */
package cn.zaldanor.receipt.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.common.base.kit.input.InputBlockKeyListener;
import cn.zaldanor.receipt.ReceiptApp;
import cn.zaldanor.receipt.common.util.ViewUtils;


import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.databinding.WidgetCheckItemBinding;

public class CheckItemView extends LinearLayout {
  /**
   * Inflated and attached in initAttributes, which both constructors call first; every other
   * method reaches its views through it.
   */
  public WidgetCheckItemBinding binding;
  /**
   * When true, onInterceptTouchEvent claims every touch event so the subtitle cannot be tapped. It
   * is always kept as the inverse of the click_item or editable setting.
   */
  public boolean interceptTouch;
  /**
   * One instance shared by the single_line attribute and setNumeric.
   */
  public KeyListener keyListener = new InputBlockKeyListener(this);

  public CheckItemView(Context context) {
    super(context);
    initAttributes(context, null, 0);
  }

  public CheckItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs, 0);
  }

  public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    // click_item: 是否可点击
    // sub_title_hint: 子标题初始化时的内容
    // sub_title_text_size: 子标题文本大小
    // sub_title_text_color: 子标题文本颜色
    // title_text: 标题文本
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_check_item, this, true);
    // When the view is built from code, attrs is null and only the layout is inflated: no defaults
    // are applied and interceptTouch stays false.
    if (attrs != null) {
      final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckItemView, 0, 0);
      final String titleText = typedArray.getString(R.styleable.CheckItemView_title_text);
      final String subTitleHintText = typedArray.getString(R.styleable.CheckItemView_sub_title_hint);
      // Rows are editable unless click_item is false, and single_line defaults to off.
      final boolean clickItem = typedArray.getBoolean(R.styleable.CheckItemView_click_item, true);
      final boolean singleLine = typedArray.getBoolean(R.styleable.CheckItemView_single_line, false);
      // The 15 dp default is converted to pixels, and the size is later applied with
      // COMPLEX_UNIT_PX so it is not scaled twice.
      final float subTitleTextSize = typedArray.getDimensionPixelSize(R.styleable.CheckItemView_sub_title_text_size, ViewUtils.dpToPx(ReceiptApp.getInstance(), 15.0F));
      final int subTitleTextColor = typedArray.getColor(R.styleable.CheckItemView_sub_title_text_color, Color.parseColor("#222222"));
      binding.tvSubTitle.setFocusable(clickItem);
      binding.tvSubTitle.setFocusableInTouchMode(clickItem);
      binding.tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleTextSize);
      binding.tvSubTitle.setTextColor(subTitleTextColor);
      binding.tvTitle.setText(titleText);
      // The hint attribute becomes real text, not a hint, so getSubTitle returns it until the user
      // edits it.
      binding.tvSubTitle.setText(subTitleHintText);
      interceptTouch = !clickItem;
      if (singleLine) {
        binding.tvSubTitle.setKeyListener(keyListener);
      }
      // Recycled after all reads; typedArray must not be touched afterwards.
      typedArray.recycle();
    }
  }

  public void addTextChangedListener(TextWatcher textWatcher) {
    binding.tvSubTitle.addTextChangedListener(textWatcher);
  }

  public ImageView getClipImageView() {
    return binding.iv;
  }

  public String getSubTitle() {
    // Never returns null: empty text becomes "".
    return TextUtils.isEmpty(binding.tvSubTitle.getText()) ? "" : binding.tvSubTitle.getText().toString();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return interceptTouch;
  }

  public void setEditable(boolean editable) {
    this.interceptTouch = !editable;
    binding.tvSubTitle.setFocusable(editable);
    binding.tvSubTitle.setFocusableInTouchMode(editable);
  }

  /**
   * Replaces the whole filter array, so calling this after setNumeric drops DecimalInputFilter and
   * the 11-character cap.
   */
  public void setMaxLength(int maxLength) {
    binding.tvSubTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
  }

  public void setNumeric(boolean numeric) {
    // Passing false does nothing; it does not undo an earlier true.
    if (numeric) {
      binding.tvSubTitle.setKeyListener(keyListener);
      binding.tvSubTitle.setFilters(new InputFilter[]{new DecimalInputFilter(), new InputFilter.LengthFilter(11)});
    }
  }

  public void setSingleLine(boolean singleLine) {
    binding.tvSubTitle.setSingleLine(singleLine);
  }

  public void setSubTitle(String subTitle) {
    binding.tvSubTitle.setText(subTitle);
  }

  public void setTitle(String title) {
    binding.tvTitle.setText(title);
  }

  /**
   * Also resets the subtitle's layout params to full width and wrap height, which overrides the
   * narrower params showMoneyHint sets.
   */
  public void setWidgetGravity(int gravity) {
    this.setGravity(gravity);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    lp.gravity = gravity;
    binding.tvSubTitle.setLayoutParams(lp);
  }

  /**
   * Shows tvMoneyHint and shrinks the subtitle to its content width at full height.
   */
  public void showMoneyHint() {
    binding.tvMoneyHint.setVisibility(VISIBLE);
    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    binding.tvSubTitle.setLayoutParams(linearParams);
  }

  public void setSubTitle(int subTitleText) {
    binding.tvSubTitle.setText(subTitleText);

  }

  public void setTitle(int title) {
    binding.tvTitle.setText(title);
  }

  public void setZeroClearListener(ZeroClearListener zeroClearListener) {
    binding.getRoot().setFocusable(true);
    binding.getRoot().setFocusableInTouchMode(true);
    binding.tvSubTitle.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        String text = binding.tvSubTitle.getText().toString();
        // Only the exact text "0.00" is cleared; "0" or "0.0" are kept, and the caret moves to the
        // end instead. The listener is optional: with null, the text is still cleared.
        if (text.equals("0.00")) {
          binding.tvSubTitle.setText("");
          if (zeroClearListener != null) {
            zeroClearListener.onZeroCleared(binding.tvSubTitle);
          }
        } else {
          int selectionStart = text.length();
          binding.tvSubTitle.setSelection(selectionStart);
        }
      }
    });
  }

  public interface ZeroClearListener {
    void onZeroCleared(EditText editText);
  }

  /**
   * DigitsKeyListener(false, true) accepts digits and a decimal point but no sign, and filter adds
   * the money rules on top. digits is the most decimals allowed.
   */
  public class DecimalInputFilter extends DigitsKeyListener {
    public int digits = 2;

    public DecimalInputFilter() {
      super(false, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // The parent filter may strip disallowed characters. If it returns a replacement, the
      // remaining checks run on that replacement from index 0.
      final CharSequence filter = super.filter(source, start, end, dest, dstart, dend);
      if (filter != null) {
        source = filter;
        start = 0;
        end = filter.length();
      }

      // A length of zero means a deletion, which passes unchanged.
      final int sourceLength = end - start;
      // 要输入的字符为0
      if (sourceLength == 0) return source;
      // 要输入的字符为小数点
      if (source.toString().equals(".") && dstart == 0) {
        // Example: typing "." into an empty field, or at its start, yields "0." instead.
        return "0.";
      }
      // 当前文本为0时，只允许输入小数点
      if (!source.toString().equals(".") && dest.toString().equals("0")) {
        // Example: with "0" showing, typing "5" is dropped.
        return "";
      }
      // 当前文本的长度
      final int destLength = dest.length();
      // 查找小数点
      // 如果已经有小数点了则限制小数点后最多只能输入两位
      for (int i = 0; i < dstart; i++) {
        // Example with digits 2: in dest "12.3", typing "4" at the end finds the point at i=2, so
        // eff=(4-3)+1=2 and "12.34" is accepted; typing "5" next gives eff=(5-3)+1=3 and is
        // rejected. Only points before dstart are searched, so inserting ahead of an existing
        // point is not limited here.
        if (dest.charAt(i) == '.') {
          // 此时已经有小数点了
          int eff = (destLength - (i + 1)) + sourceLength;
          if (eff > this.digits) {
            return "";
          } else {
            return new SpannableStringBuilder(source, start, end);
          }
        }
      }
      // 未找到小数点
      for (int i = start; i < end; i++) {
        // Here the point arrives in the source: eff counts the dest characters after dend plus the
        // source characters after the point. Example: in dest "1234" with the caret after "1"
        // (dstart=dend=1), typing "." gives eff=(4-1)+0=3 and is rejected; in "123" it gives 2,
        // and "1.23" is accepted.
        if (source.charAt(i) == '.') {
          int eff = (destLength - dend) + (end - (i + 1));
          if (eff > this.digits) {
            return "";
          } else {
            break;
          }
        }
      }
      // Reached when no limit applies; returns the range, possibly already filtered by the parent,
      // as a new spannable.
      return new SpannableStringBuilder(source, start, end);
    }
  }
}
