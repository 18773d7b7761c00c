// Stand-in for lvfq pickerview's OptionsPickerView (not served): a bottom dialog with one or two wheels
// (the platform NumberPicker) over the given items. With linkage the second wheel shows the sub-list of
// the first wheel's item. OK reports the chosen positions; cancel reports nothing. An item is shown by
// its public getPickerViewText() when its class has one, else by toString().
package com.lvfq.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Builds the dialog anew on each show from the stored settings, and copies the chosen positions
 * back into the selection fields on OK, so a later show opens at them.
 */
public class OptionsPickerView<T> {
    private final Context mContext;
    private List<T> mOptions1Items;
    private List<? extends List<T>> mOptions2Items;
    private boolean mLinkage;
    private String mTitle;
    private String mLabel1;
    private boolean mCyclic1;
    private boolean mCyclic2;
    private float mTextSize;
    private int mOption1;
    private int mOption2;
    private OnOptionsSelectListener mOptionsSelectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        mContext = context;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, false);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items, boolean linkage) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mLinkage = linkage;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * The text shown right of the first wheel.
     */
    public void setLabels(String label1) {
        mLabel1 = label1;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic1 = cyclic;
        mCyclic2 = cyclic;
    }

    /**
     * cyclic3 is ignored because this stub has no third wheel, whereas the library's picker can
     * show one and wraps it by this flag.
     */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mCyclic1 = cyclic1;
        mCyclic2 = cyclic2;
    }

    /**
     * Text size of the wheels, in sp.
     */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        mOption1 = option1;
        mOption2 = option2;
    }

    /**
     * option3 is dropped because no third wheel exists here; the library selects its third wheel
     * with it.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        setSelectOptions(option1, option2);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mOptionsSelectListener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(mContext);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", Color.parseColor("#FF999999"));
        TextView title = barText(mTitle == null ? "" : mTitle, Color.parseColor("#FF333333"));
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", Color.parseColor("#FF3A7BFF"));
        topBar.addView(cancel);
        topBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(submit);
        root.addView(topBar);

        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker wheel1 = newWheel();
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mLabel1 != null) {
            wheels.addView(barText(mLabel1, Color.parseColor("#FF333333")));
        }
        final NumberPicker wheel2 = mOptions2Items == null ? null : newWheel();
        if (wheel2 != null) {
            wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        setWheelItems(wheel1, mOptions1Items, mOption1, mCyclic1);
        if (wheel2 != null) {
            setWheelItems(wheel2, subItems(wheel1.getValue()), mOption2, mCyclic2);
            wheel1.setOnValueChangedListener((picker, oldValue, newValue) -> {
                if (mLinkage) {
                    setWheelItems(wheel2, subItems(newValue), 0, mCyclic2);
                }
            });
        }

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (mOptions1Items == null || mOptions1Items.isEmpty()) {
                return;
            }
            if (wheel2 != null) {
                List<T> second = subItems(wheel1.getValue());
                if (second == null || second.isEmpty()) {
                    return;
                }
            }
            mOption1 = wheel1.getValue();
            mOption2 = wheel2 == null ? 0 : wheel2.getValue();
            if (mOptionsSelectListener != null) {
                // The third position is always 0 here, as this stub never shows a third wheel.
                mOptionsSelectListener.onOptionsSelect(mOption1, mOption2, 0);
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private List<T> subItems(int option1) {
        if (mOptions2Items == null || mOptions2Items.isEmpty()) {
            return null;
        }
        int index = mLinkage ? option1 : Math.min(option1, mOptions2Items.size() - 1);
        return index < mOptions2Items.size() ? mOptions2Items.get(index) : null;
    }

    private NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The text size takes effect only from Android 10, where NumberPicker gained setTextSize;
        // the library draws its own wheels and applies the size on every version.
        if (mTextSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
                    mContext.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    private void setWheelItems(NumberPicker wheel, List<T> items, int selected, boolean cyclic) {
        String[] texts;
        if (items == null || items.isEmpty()) {
            texts = new String[]{""};
        } else {
            texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = itemText(items.get(i));
            }
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        wheel.setWrapSelectorWheel(cyclic);
    }

    private static String itemText(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }

    private TextView barText(String text, int color) {
        TextView textView = new TextView(mContext);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                mContext.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(color);
        textView.setText(text);
        return textView;
    }
}
