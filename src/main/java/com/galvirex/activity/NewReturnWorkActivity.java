/*
 * Lets the user add a work or edit an existing one, and submit or delete it through
 * ReturnWorkPresenter. onCreate parses a ReturnWorkBody from the intent's JSON extra. A null
 * result switches the screen to add mode; otherwise the text fields and image attachments are
 * filled from the body and a function-list request starts. The body is the shared state: the
 * industry and function dialogs write industry_id and function_ops into it, save copies the text
 * fields in, and the presenter receives it with the attachment list. onSubmitSuccess closes the
 * screen with RESULT_OK and a toast.
 */
package com.galvirex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.caltabex.event.EventUtils;
import com.fast.library.database.CollectionUtil;
import com.fast.library.tools.EventCenter;
import com.fast.library.utils.StringUtils;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.attachment.Attachment;
import com.galvirex.attachment2.AttachmentsFragment;
import com.galvirex.dailog.TipDialog;
import com.galvirex.dialog.IndustryDialogFragment;
import com.galvirex.dialog.SelectListDialogData;
import com.galvirex.dialog.SelectListDialogFragment;
import com.galvirex.helper.FastClickInterceptor;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.model.Category;
import com.galvirex.modelv2.Industry;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.BaseBody;
import com.galvirex.net.request.ReturnWorkBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.result.IndustryData;
import com.galvirex.utils.DisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 晒作品
 */
public class NewReturnWorkActivity extends BaseSwipeActivity
        implements View.OnClickListener, ReturnWorkView {

    /**
     * These are package-private rather than private so the view binder can assign them. They stay
     * null until ButterKnife.bind runs in onCreate.
     */
    Button mBtnDelete;
    Button mBtnSave;

    private EditText editTextName;
    private EditText editTextUrl;
    private EditText editTextSdescription;
    private AttachmentsFragment mAttachmentsFragment;

    private ReturnWorkPresenter mPresenter;
    /**
     * This instance is replaced in onCreate, either by the parsed intent extra or by a fresh
     * instance. The dialogs and save fill it in before it goes to the presenter.
     */
    private ReturnWorkBody body = new ReturnWorkBody();
    private FastClickInterceptor clickInterceptor = new FastClickInterceptor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_work_copy);
        // This must run before the add-mode branch below, which reads mBtnDelete and mBtnSave.
        ButterKnife.bind(this);
        String json = getIntent().getStringExtra("ReturnWorkBody");
        // Gson returns null for a missing extra, and that null is how add mode is detected below.
        body = new Gson().fromJson(json, ReturnWorkBody.class);
        editTextName = findViewById(R.id.et_name);
        editTextUrl = findViewById(R.id.et_port_url);
        editTextSdescription = findViewById(R.id.et_worksdescription);
        mAttachmentsFragment = new AttachmentsFragment();
        mAttachmentsFragment.setCompress(false);
        // Up to nine images are allowed; save later demands at least two.
        mAttachmentsFragment.setMaxCount(9);
        mAttachmentsFragment.setDraggable(true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_attachments, mAttachmentsFragment).commit();
        List<Attachment> attachments = new ArrayList<>();
        if (body == null) {
            body = new ReturnWorkBody();
            mBtnDelete.setVisibility(View.GONE);
            mBtnSave.setText(R.string.add);
            mBtnSave.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_primary_round2));

            // The cast assumes the save button's parent is a LinearLayout. The 16 dp margin is
            // converted to pixels for the current screen density.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBtnSave.getLayoutParams();
            int dp16 = DisplayUtil.dip2px(this, 16);
            layoutParams.setMargins(dp16, dp16, dp16, dp16);
            mBtnSave.setLayoutParams(layoutParams);
        } else {
            editTextName.setText(body.worksname);
            editTextUrl.setText(body.worksurl);
            editTextSdescription.setText(body.worksdescription);

            if (StringUtils.isNotEmpty(body.image_list)) {
                String[] imagelist = body.image_list.split(",");
                if (imagelist != null && imagelist.length > 0) {
                    for (int i = 0; i < imagelist.length; i++) {
                        Attachment attachment = new Attachment();
                        attachment.remoteUrl = imagelist[i];
                        // The name keeps the leading slash: 'a/b/c.png' gives '/c.png'. A URL
                        // without '/' makes lastIndexOf return -1, and substring then throws.
                        attachment.fileName = attachment.remoteUrl.substring(attachment.remoteUrl.lastIndexOf("/"));
                        attachments.add(attachment);
                    }
                }
            }

            String industrystr = PrefsHelper.getStringPref(this, "KEY_SIMPLE_DATA_industry");

            IndustryData industryData = new Gson().fromJson(industrystr, IndustryData.class);

            for (int i = 0; industryData != null && i < industryData.getIndustry_data().size(); i++) {
                for (int j = 0; j < industryData.getIndustry_data().get(i).getChildren().size(); j++) {
                    Industry temp = industryData.getIndustry_data().get(i).getChildren().get(j);
                    if (temp != null) {
                        StringUtils.isEquals(temp.getId(), body.industry_id);
                    }
                }
            }

            setFunction(body.function_ops);
        }
        mAttachmentsFragment.setAttachments(attachments);
        mPresenter = new ReturnWorkPresenter(this);
    }

    /**
     * Splits the comma-separated ids, so "3,7" becomes "3" and "7". It then fetches the full
     * function list and, on status 1, collects the name of each category whose id matches, each
     * followed by a comma, such as "Design,Web,". Input without a comma returns before any request
     * is made. A null input throws inside the try and is swallowed, while errors in the callback
     * happen later, outside that try.
     */
    private void setFunction(String functionOps) {
        try {
            if (!functionOps.contains(",")) {
                return;
            }
            final String[] ids = functionOps.split(",");
            Api.BaseCallback<BaseResulty<List<Category>>> call = new Api.BaseCallback<BaseResulty<List<Category>>>() {
                @Override
                public void success(BaseResulty<List<Category>> listBaseResulty, Response response) {
                    super.success(listBaseResulty, response);
                    if (listBaseResulty.getStatus() == 1) {
                        StringBuilder str = new StringBuilder();
                        for (Category category : listBaseResulty.getData()) {
                            for (String id : ids) {
                                if (StringUtils.isEquals(id, category.getOutsourcefunc_id())) {
                                    str.append(category.getOutsourcefunc_name());
                                    str.append(",");
                                }
                            }
                        }
                    }
                }
            };
            Api.getService().apioutsource_getFunctionList(new BaseBody().getMap()).enqueue(call);
        } catch (Exception e) {

        }

    }

    /**
     * One handler serves every clickable view. The binder routes btn_delete, btn_save and
     * text_title here.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_delete:
                delete();
                break;
            case R.id.btn_save:
                // Save is throttled by this interceptor on top of the binder's debouncing
                // listener.
                if (!clickInterceptor.shouldIntercept()) {
                    save();
                }
                break;
            case R.id.text_title:
                new TipDialog(this).setMessage(R.string.text_title_port_url).show();
                break;
            case R.id.tv_class:
                // Only the chosen industry's id is kept, and it reaches the server with the next
                // save.
                IndustryDialogFragment addIndustryFragment = new IndustryDialogFragment();

                addIndustryFragment.setIndustryListener(new IndustryDialogFragment.IndustryListener() {
                    @Override
                    public void onIndustry(Industry industry) {
                        body.industry_id = industry.getId();
                    }
                });

                addIndustryFragment.show(getSupportFragmentManager(), "");

                break;
            case R.id.tv_function:

                // The list is fetched again on every click, and the dialog opens only when the
                // response status is 1. Failures get only the base callback's handling.
                Api.BaseCallback<BaseResulty<List<Category>>> call = new Api.BaseCallback<BaseResulty<List<Category>>>() {
                    @Override
                    public void success(BaseResulty<List<Category>> listBaseResulty, Response response) {
                        super.success(listBaseResulty, response);
                        if (listBaseResulty.getStatus() == 1) {
                            SelectListDialogData mTempSelectListDialogData = new SelectListDialogData();
                            List<SelectListDialogData.SelectStr> str = new ArrayList<SelectListDialogData.SelectStr>();
                            for (Category category : listBaseResulty.getData()) {
                                // The dialog shows names only. Whatever onItemClick passes as its
                                // second argument is stored unchanged as function_ops.
                                SelectListDialogData.SelectStr temp = new SelectListDialogData.SelectStr();
                                temp.setStr(category.getOutsourcefunc_name());
                                str.add(temp);
                            }
                            mTempSelectListDialogData.setSelectStrList(str);
                            mTempSelectListDialogData.setDialogListListener(new SelectListDialogFragment.DialogListListener() {
                                @Override
                                public void onItemClick(String type, String idex) {
                                    body.function_ops = idex;
                                }
                            });
                            SelectListDialogFragment addTagFragment = new SelectListDialogFragment();
                            addTagFragment.setmDialogData(mTempSelectListDialogData);
                            addTagFragment.show(getSupportFragmentManager(), "");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                };
                Api.getService().apioutsource_getFunctionList(new BaseBody().getMap()).enqueue(call);
                break;
        }
    }

    /**
     * 删除作品
     */
    private void delete() {
        // Deletion runs only after confirmation. The cancel button has no listener, so it just
        // dismisses the dialog. The delete button is hidden in add mode.
        new AlertDialog.Builder(this)
                .setMessage(R.string.alert_sure_to_delete)
                .setNegativeButton(com.belveren.pushlibrary.R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mPresenter.delete(body.worksid);
                    }
                }).create().show();

    }

    /**
     * The checks run in order and stop at the first failure. A name is required, and the link and
     * the images cannot both be empty. At least two images are required in any case, so a link
     * alone never passes. The description must be non-empty and at least 60 characters long: 59 is
     * rejected, 60 passes. Only the three text fields are copied here; industry and function come
     * from the dialogs.
     */
    private void save() {
        String title = editTextName.getText().toString();
        String port_url = editTextUrl.getText().toString();
        String worksdescription = editTextSdescription.getText().toString();

        if (TextUtils.isEmpty(title)) {
            ToastHelper.showToash("作品名称不能为空");
            return;
        } else if (TextUtils.isEmpty(port_url) && CollectionUtil.isEmpty(mAttachmentsFragment.getAttachments())) {
            ToastHelper.showToash("作品链接和作品截图不能同时为空");
            return;
        } else if (mAttachmentsFragment.getAttachments().size() < 2) {
            ToastHelper.showToash("请至少上传2张作品截图");
            return;
        } else if (TextUtils.isEmpty(worksdescription)) {
            ToastHelper.showToash("描述不能为空");
            return;
        } else if (worksdescription.length() < 60) {
            ToastHelper.showToash("作品描述不得少于60字");
            return;
        }

        body.worksname = title;
        body.worksurl = port_url;
        body.worksdescription = worksdescription;

        // Attachments go to the presenter separately from the body.
        mPresenter.submit(body, mAttachmentsFragment.getAttachments());
    }

    @Override
    public void onSubmitSuccess() {
        // Disabling save keeps a second submit from starting before the activity finishes.
        mBtnSave.setEnabled(false);
        setResult(RESULT_OK);
        EventUtils.postDefult("create_works");
        finish();
        // An empty worksid means the work was new, so the toast reports a save rather than an
        // edit.
        if (TextUtils.isEmpty(body.worksid)) {
            ToastHelper.showToash("保存成功");
        } else {
            ToastHelper.showToash("编辑成功");
        }
    }

    @Override
    protected void closeProcessDialog() {
        // The presenter is created at the end of onCreate, so this can run while it is still null.
        if (mPresenter != null) {
            mPresenter.cancle();
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter<File> eventCenter) {

    }
}
