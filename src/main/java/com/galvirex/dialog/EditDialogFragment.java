/*
 * Shows an editable text field with confirm and cancel buttons and reports the entered text. Its
 * settings come either from setmDialogData or from setConfig, which builds an EditDialogData from
 * an EditDialogConfig. One of them must be called before the view is created. initView can insert
 * a tip line, then fills the field as prefilled text or as a hint, opens the keyboard and wires
 * both buttons. Confirm reports the text and closes only on non-empty text; cancel closes the
 * keyboard and the dialog.
 */
package com.galvirex.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galvirex.R;
import com.galvirex.utils.DisplayUtil;
import com.galvirex.utils.KeyBoardUtils;

public class EditDialogFragment extends DialogFragment {

    private EditDialogData mDialogData;
    private EditText mTextViewMsg;
    private Button mButtonPositive, mButtonNegative;
    private LinearLayout view;
    /**
     * Read only in initView, so setCustomViewFlag must be called before the view is created to
     * take effect.
     */
    boolean setCustomViewFlag = false;

    public EditDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(DialogFragment.STYLE_NO_TITLE);
        // Recreated by the system (e.g. on rotation) without setmDialogData: the host shows its own
        // dialog again when it needs one, so this copy closes.
        if (mDialogData == null) {
            dismiss();
            return null;
        }
        // The layout is inflated afresh each time and kept in the field for setCustomView.
        view = (LinearLayout) inflater.inflate(R.layout.dialog_edit, container);
        initView(view);
        return view;
    }

    /**
     * Builds a red tip line of at most two lines, padded 20 dp left and right and 10 dp below, and
     * inserts it at index 1 so it sits right after the root layout's first child. It relies on the
     * view field, which onCreateView assigns before calling initView.
     */
    private void setCustomView() {
        TextView customView = new TextView(requireContext());
        customView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        customView.setText(R.string.alipay_tip);

        int paddingLeft = DisplayUtil.dip2px(requireContext(),20);
        int paddingTop = 0;
        int paddingRight = DisplayUtil.dip2px(requireContext(),20);
        int paddingBottom = DisplayUtil.dip2px(requireContext(),10);
        customView.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);

        customView.setMaxLines(2);
        customView.setTextColor(getResources().getColor(R.color.red));
        customView.setTextSize(11);

        view.addView(customView,1);
    }

    private void initView(View view) {

        if (setCustomViewFlag) {
            setCustomView();
        }

        mTextViewMsg = view.findViewById(R.id.alert_dialog_text);
        // With isHint the message becomes the hint and the field starts empty; otherwise a
        // non-empty message is prefilled and the cursor placed after it, for example at 3 for
        // "abc".
        if (mDialogData.isHint()) {
            mTextViewMsg.setHint(mDialogData.getMessage());
        } else if (!TextUtils.isEmpty(mDialogData.getMessage())) {
            mTextViewMsg.setText(mDialogData.getMessage());
            mTextViewMsg.setSelection(mDialogData.getMessage().length());
        }
        mTextViewMsg.setGravity(mDialogData.getGravity());

        KeyBoardUtils.openKeybord(mTextViewMsg, this.getActivity());

        mButtonPositive = view.findViewById(R.id.dialog_confirm);
        mButtonPositive.setText(mDialogData.getButtonStrPositive());
        mButtonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener in the data takes precedence; without one, the hosting activity is
                // cast to AlertDialogListener, so it must implement that interface.
                if (mDialogData.getOnPositiveListener() != null) {
                    mDialogData.getOnPositiveListener().onPositiveListener(mTextViewMsg.getText().toString());
                } else {
                    ((AlertDialogListener) getActivity()).onPositiveListener(mTextViewMsg.getText().toString());
                }

                // The text is reported even when it is empty, but in that case the dialog and the
                // keyboard stay open.
                if (!TextUtils.isEmpty(mTextViewMsg.getText().toString())) {
                    KeyBoardUtils.closeKeybord(mTextViewMsg,EditDialogFragment.this.getActivity());
                    dismiss();
                }
            }
        });
        mButtonNegative = view.findViewById(R.id.dialog_cancle);
        mButtonNegative.setText(mDialogData.getButtonStrNegative());
        mButtonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(mTextViewMsg,EditDialogFragment.this.getActivity());
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setmDialogData(EditDialogData mDialogData) {
        this.mDialogData = mDialogData;
    }

    /**
     * Prefills the config's content and reports the entered text to its listener.
     */
    public void setConfig(final EditDialogConfig config) {
        // Only the message and the confirm listener are set here, and any data passed earlier
        // through setmDialogData is replaced.
        EditDialogData data = new EditDialogData();
        data.setMessage(config.getContent());
        data.setOnPositiveListener(new AlertDialogListener() {
            @Override
            public void onPositiveListener(String msg) {
                // Without an input listener the entered text is dropped.
                if (config.getOnInputListener() != null) {
                    config.getOnInputListener().onInput(msg);
                }
            }
        });
        this.mDialogData = data;
    }

    public void setCustomViewFlag() {
        this.setCustomViewFlag = true;
    }

    public interface OnInputListener {
        void onInput(String text);
    }

    public interface AlertDialogListener {
        /**
         * positive button 点击事件
         *
         * @param msg 文本框内容
         */
        void onPositiveListener(String msg);
    }
}
