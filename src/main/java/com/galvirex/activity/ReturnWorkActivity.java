/*
 * Screen for adding or editing one work entry. It reads an optional JSON ReturnWorkBody from the
 * intent, shows add mode when none is given, and otherwise prefills the text fields, screenshots,
 * industry and functions. Industry and function choices come from dialogs and are written straight
 * into body, while the text fields are copied into it only when save passes validation.
 * ReturnWorkPresenter uploads the attachments and posts the body, then calls back onSubmitSuccess,
 * which also ends a confirmed delete. ButterKnife supplies the two buttons, so bind must run
 * before they are touched.
 */
package com.galvirex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltabex.event.EventUtils;
import com.fast.library.database.CollectionUtil;
import com.fast.library.tools.EventCenter;
import com.fast.library.utils.StringUtils;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.attachment.Attachment;
import com.galvirex.attachment2.AttachmentsFragment;
import com.galvirex.dialog.IndustryDialogFragment;
import com.galvirex.dialog.SelectListDialogData;
import com.galvirex.dialog.SelectListDialogFragment;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 添加/编辑 作品
 */
public class ReturnWorkActivity extends BaseSwipeActivity implements View.OnClickListener, ReturnWorkView {
    /**
     * Form inputs; textViewClass and textViewFunction only display names, filled by the pickers or
     * by lookups in edit mode.
     */
    private EditText editTextName;
    private EditText editTextUrl;
    private EditText editTextSduty;
    private EditText editTextSdescription;
    private TextView textViewClass;
    private TextView textViewFunction;
    /**
     * Request model edited in place; onCreate replaces it with the parsed intent extra or a fresh
     * one, and the dialogs and save() mutate it later.
     */
    private ReturnWorkBody body=new ReturnWorkBody();

    private ReturnWorkPresenter mPresenter;

    private AttachmentsFragment mAttachmentsFragment;

    /**
     * Assigned by ReturnWorkActivity$$ViewBinder, so it must stay visible to that class in the
     * same package.
     */
    Button mBtnDelete;

    Button mBtnSave;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_work);
        // Must run before the add-mode branch below touches mBtnDelete and mBtnSave, which are
        // null until bound.
        ButterKnife.bind(this);

        // Gson returns null when the extra is absent, and that null selects add mode below.
        body = new Gson().fromJson(getIntent().getStringExtra("ReturnWorkBody"),ReturnWorkBody.class);

        editTextName=(EditText)findViewById(R.id.et_name);
        editTextUrl=(EditText)findViewById(R.id.et_url);
        editTextSduty=(EditText)findViewById(R.id.et_worksduty);
        editTextSdescription=(EditText)findViewById(R.id.et_worksdescription);
        textViewClass=(TextView)findViewById(R.id.et_class);
        textViewFunction=(TextView)findViewById(R.id.et_function);
        findViewById(R.id.tv_class).setOnClickListener(this);
        findViewById(R.id.tv_function).setOnClickListener(this);

        //选择图片
        mAttachmentsFragment = new AttachmentsFragment();
        // Caps screenshots at nine and lets the user reorder them.
        mAttachmentsFragment.setMaxCount(9);
        mAttachmentsFragment.setDraggable(true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_attachments, mAttachmentsFragment).commit();

        // Stays empty in add mode, so the fragment starts with no screenshots.
        List<Attachment> attachment=new ArrayList<>();
        // Add mode: a blank body, no delete option and the save button relabelled as add.
        if (body==null){
            body=new ReturnWorkBody();
            mBtnDelete.setVisibility(View.GONE);
            mBtnSave.setText(R.string.add);
        }else{
            editTextName.setText(body.worksname);
            editTextUrl.setText(body.worksurl);
            editTextSduty.setText(body.worksduty);
            editTextSdescription.setText(body.worksdescription);
            if (StringUtils.isNotEmpty(body.image_list)){
            // The comma-separated image_list holds remote image URLs, each turned into one
            // attachment.
            String[] imgs = body.image_list.split(",");
            if (imgs!=null && imgs.length>0){
                for (int i=0;i<imgs.length;i++){
                    Attachment object = new Attachment();
                    object.remoteUrl = imgs[i];
                    // fileName keeps the leading slash: for "x/y/a.png" lastIndexOf finds the last
                    // '/' and the substring is "/a.png".
                    object.fileName=object.remoteUrl.substring(object.remoteUrl.lastIndexOf("/"));
                    attachment.add(object);
                }
            }
            }
            Gson gson = new Gson();
            // Industry names come from the industry tree cached in preferences; with nothing
            // cached Gson yields null, the loop condition fails at once and the label stays empty.
            IndustryData industry = gson.fromJson(PrefsHelper.getStringPref(this,
                    "KEY_SIMPLE_DATA_industry"), IndustryData.class);
            // Only second-level children are searched, and if several match industry_id the last
            // match's name is shown.
            for (int i = 0;industry != null && i<industry.getIndustry_data().size();i++){
                for (int y = 0;y<industry.getIndustry_data().get(i).getChildren().size();y++) {
                    Industry good = industry.getIndustry_data().get(i).getChildren().get(y);
                    if (good != null && StringUtils.isEquals(good.getId(), body.industry_id)) {
                        textViewClass.setText(good.getName());
                    }
                }
            }
            // Function names are resolved asynchronously from the server list.
            setFunction(body.function_ops);

        }
        mAttachmentsFragment.setAttachments(attachment);
        mPresenter = new ReturnWorkPresenter(this);
    }
    /**
     * Turns a comma-separated id string into display names by fetching the full function list and
     * keeping each category whose outsourcefunc_id equals one of the ids. Names follow server
     * order, not id order: ids "7,3" with categories 3→A then 7→B give "A,B". The label changes
     * only when status is 1 and at least one name matched.
     */
    private void setFunction(final  String paramsIds){
        final  String[] ids= paramsIds.split(",");
        Api.BaseCallback<BaseResulty<List<Category>>> callback = new Api.BaseCallback<BaseResulty<List<Category>>>() {
            @Override
            public void success(BaseResulty<List<Category>> listBaseResulty, Response response) {
                super.success(listBaseResulty, response);

                if (listBaseResulty.getStatus() == 1) {
                    StringBuilder sb=new StringBuilder();
                    for (Category category : listBaseResulty.getData()){
                        for (String id:ids){
                            if(StringUtils.isEquals(id,category.getOutsourcefunc_id())){
                                sb.append(category.getOutsourcefunc_name()).append(",");
                            }
                        }
                    }
                    // Strips the trailing comma; a single match such as "A," has length 2 and
                    // becomes "A".
                    if(sb.length()>1){
                        textViewFunction.setText(sb.substring(0,sb.length()-1));
                    }
                }
            }
        };
        Api.getService().apioutsource_getFunctionList(new BaseBody().getMap()).enqueue(callback);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the switch covers the two bound buttons and the two
        // picker rows.
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_delete:
                delete();
                break;
            case R.id.btn_save:
                save();
                break;
            case R.id.tv_class:
                IndustryDialogFragment  industryDialogFragment = new IndustryDialogFragment();
                industryDialogFragment.setIndustryListener(new IndustryDialogFragment.IndustryListener() {
                    @Override
                    public void onIndustry(Industry data) {
                        textViewClass.setText(data.getName());
                        // The chosen id goes into body for sending, while the label set above is
                        // what save() validates.
                        body.industry_id=data.getId();
                    }
                });
                industryDialogFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_function:
                // The function list is fetched on every tap, and the picker opens only when the
                // response status is 1.
                Api.BaseCallback<BaseResulty<List<Category>>> callback = new Api.BaseCallback<BaseResulty<List<Category>>>() {
                    @Override
                    public void success(BaseResulty<List<Category>> listBaseResulty, Response response) {
                        super.success(listBaseResulty, response);

                        if (listBaseResulty.getStatus() == 1) {
                            final SelectListDialogData selectListDialogData = new SelectListDialogData();
                            List<SelectListDialogData.SelectStr> selectStrList = new ArrayList<>();
                            for (Category category : listBaseResulty.getData()) {
                                SelectListDialogData.SelectStr selectStr = new SelectListDialogData.SelectStr();
                                selectStr.setStr(category.getOutsourcefunc_name());
                                selectStrList.add(selectStr);
                            }
                            selectListDialogData.setSelectStrList(selectStrList);
                            selectListDialogData.setDialogListListener(new SelectListDialogFragment.DialogListListener() {
                                @Override
                                public void onItemClick(String content, String ops) {
                                    textViewFunction.setText(content);
                                    // Overwrites any earlier selection in both the label and body.
                                    body.function_ops=ops;
                                }
                            });
                            SelectListDialogFragment selectListDialogFragment=new SelectListDialogFragment();
                            selectListDialogFragment.setmDialogData(selectListDialogData);
                            selectListDialogFragment.show(getSupportFragmentManager(), "");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                };
                Api.getService().apioutsource_getFunctionList(new BaseBody().getMap()).enqueue(callback);
                break;
        }
    }

    /**
     * Asks for confirmation; only the positive button has the presenter delete the entry
     * identified by body.worksid, with success reported through onSubmitSuccess.
     */
    private void delete() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.alert_sure_to_delete)
                .setNegativeButton(com.belveren.pushlibrary.R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.delete(body.worksid);
                    }
                })
                .create().show();
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: name, then link or
     * screenshots (either is enough), industry, function, description presence and length, duty.
     * Industry and function are checked by their displayed labels, since their ids were already
     * put into body by the dialogs or the loaded JSON.
     */
    private void save() {
        final String name = editTextName.getText().toString();
        final String url = editTextUrl.getText().toString();
        final String worksduty = editTextSduty.getText().toString();
        final String worksdescription = editTextSdescription.getText().toString();
        final String worksclass = textViewClass.getText().toString();
        final String functions = textViewFunction.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showToash("作品名称不能为空");
            return;
        }
        if( TextUtils.isEmpty(url) && CollectionUtil.isEmpty(mAttachmentsFragment.getAttachments())){
            ToastHelper.showToash("作品链接和作品截图不能同时为空");
            return;
        }
        if (TextUtils.isEmpty(worksclass)) {
            ToastHelper.showToash("请选择所属行业");
            return;
        }
        if (TextUtils.isEmpty(functions)) {
            ToastHelper.showToash("请选择功能");
            return;
        }
        if (TextUtils.isEmpty(worksdescription)) {
            ToastHelper.showToash("描述不能为空");
            return;
        }
        // String length counts UTF-16 chars, so a 59-character description is rejected and one of
        // 60 passes.
        if(worksdescription.length()<60){
            ToastHelper.showToash("作品描述不得少于60字");
            return;
        }
        if (TextUtils.isEmpty(worksduty)) {
            ToastHelper.showToash("职责不能为空");
            return;
        }
        // Only the four free-text fields are copied here; screenshots go to the presenter as a
        // separate list.
        body.worksname = name;
        body.worksurl = url;
        body.worksduty = worksduty;
        body.worksdescription = worksdescription;
        mPresenter.submit(body, mAttachmentsFragment.getAttachments());
    }

    @Override
    public void onSubmitSuccess() {
        mBtnSave.setEnabled(false);
        setResult(RESULT_OK);
        EventUtils.postDefult("create_works");
        finish();
        if(TextUtils.isEmpty(body.worksid)){
            ToastHelper.showToash("保存成功");
        }else{
            ToastHelper.showToash("编辑成功");
        }

    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    /**
     * Subscribed on the main thread but empty, so File events delivered here have no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter<File> event) {

    }
}
