/*
 * Screen for creating a work entry or, when started with a "wid" extra, editing and deleting an
 * existing one. onCreate binds the views, loads the existing entry through requestDetail into
 * setData when editing, installs listeners, and fetches the platform, skill and industry option
 * catalog into filterResult. The three pickers do nothing until that catalog arrives. Chosen
 * options return through onActivityResult into three label lists, and images go from camera or
 * album through uploadImage into imageDatas. upload validates everything, builds a
 * WorksCreateRequest and sends it, and every network callback returns early once isDestroy is set.
 */
package com.galvirex.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.http.DataCenter;
import com.fast.library.http.callback.StringCallBack;
import com.fast.library.utils.GsonUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.galvirex.MyApp;
import com.galvirex.R;
import com.galvirex.adapter.WorksAddImageAdapter;
import com.galvirex.adapter.WorksDetailLabelsAdapter;
import com.galvirex.bean.WorkDetailsBean;
import com.galvirex.bean.WorksCreateRequest;
import com.galvirex.bean.WorksFilterResult;
import com.galvirex.dialog.ListDialogData;
import com.galvirex.dialog.ListDialogFragment;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.DeviceUtils;
import com.galvirex.utils.KeyBoardUtils;
import com.galvirex.utils.MediaPathUtil;
import com.galvirex.utils.SystemAlbumPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import retrofit2.Response;

/**
 * 添加作品
 */
public class WorksAddActivity extends BaseSwipeActivity {

    /**
     * Package-private rather than private so that WorksAddActivity$$ViewBinder in the same package
     * can assign these views on bind and null them on unbind.
     */
    ImageView imgBack;
    EditText etName;
    EditText ethycj;
    EditText etgnjs;
    EditText etxmsx;
    TextView tvNameNum;
    TextView tvgnjsNum;
    TextView tvxmsxNum;
    TextView tvhycjNum;
    TextView tvPlatformSelect;
    RecyclerView recyclerViewPlatform;
    TextView tvSkillSelect;
    RecyclerView recyclerViewSkill;
    TextView tvIndustrySelect;
    RecyclerView recyclerViewIndustry;
    RecyclerView recyclerViewImages;
    TextView tvSubmit;
    TextView tvDelete;
    private WorksDetailLabelsAdapter mPlatformAdapter;
    /**
     * Platforms currently chosen. The same list instance backs mPlatformAdapter and feeds
     * request.platform, so it is changed in place with clear and addAll rather than replaced; the
     * skill and industry lists below work the same way.
     */
    private ArrayList<WorksFilterResult.WorksFilterBean> mPlatforDatas = new ArrayList<>();
    private WorksDetailLabelsAdapter mSkillAdapter;
    private ArrayList<WorksFilterResult.WorksFilterBean> mSkillDatas = new ArrayList<>();
    private WorksDetailLabelsAdapter mIndustryAdapter;
    private ArrayList<WorksFilterResult.WorksFilterBean> mIndustryDatas = new ArrayList<>();
    /**
     * Option catalog from addWorksInit. It stays null until that call returns status 1, and every
     * picker click returns early while it is null.
     */
    private WorksFilterResult filterResult;
    private WorksAddImageAdapter imageAdapter;
    /**
     * Uploaded image URLs followed by one empty string that the adapter shows as the add slot.
     * Uploads are inserted at index 0 so the empty entry stays last; for example, two uploads give
     * ["url2", "url1", ""].
     */
    private ArrayList<String> imageDatas = new ArrayList<>();
    /**
     * Id of the entry being edited; null or empty means a new entry. It is sent as request.wid and
     * as the "id" of the delete call.
     */
    private String wid;
    private WorkDetailsBean detailsBean;
    /**
     * Latest text of the four inputs. The text watchers write these fields, and upload overwrites
     * them with trimmed values before validating.
     */
    private String name;
    private String gnjs;
    private String ywbj;
    private String xmsx;

    /**
     * Permission request code for the camera, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 110;
    /**
     * Activity request code for the system album picker, matched in onActivityResult.
     */
    private static final int REQUEST_ALBUM = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemColor(Color.parseColor("#F8F8F8"), true);
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.setStatusBarColor(this, 0);
        setContentView(R.layout.activity_add_works);
        ButterKnife.bind(this);
        // A non-empty wid switches to edit mode: the stored entry is requested and the delete
        // button is shown. Otherwise the delete button keeps its layout visibility.
        wid = getIntent().getStringExtra("wid");
        if (!TextUtils.isEmpty(wid)) {
            requestDetail();
            tvDelete.setVisibility(View.VISIBLE);
        }

        // setData notifies the adapters created in setListener, so the detail response has to
        // arrive after this call has run.
        setListener();
        requestInitFilters();
    }

    private void setListener() {
        // The back arrow closes the screen without saving anything entered.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the platform picker with every platform option. Request code 1001 must equal the
        // result code the picker returns for onActivityResult to take its selection.
        tvPlatformSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterResult == null) {
                    return;
                }
                KeyBoardUtils.closeKeybord(etName, WorksAddActivity.this);
                Intent mIntent = new Intent(WorksAddActivity.this, WorksAddTypeSelectActivity.class);
                mIntent.putExtra("data", filterResult.platform);
                startActivityForResult(mIntent, 1001);
            }
        });
        tvSkillSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterResult == null) {
                    return;
                }
                KeyBoardUtils.closeKeybord(etName, WorksAddActivity.this);
                Intent mIntent = new Intent(WorksAddActivity.this, WorksAddSkillSelectActivity.class);
                mIntent.putExtra("data", filterResult.skill);
                startActivityForResult(mIntent, 1002);
            }
        });
        tvIndustrySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterResult == null) {
                    return;
                }
                KeyBoardUtils.closeKeybord(etName, WorksAddActivity.this);
                Intent mIntent = new Intent(WorksAddActivity.this, WorksAddIndustrySelectActivity.class);
                mIntent.putExtra("data", filterResult.industry);
                startActivityForResult(mIntent, 1003);
            }
        });

        // Tapping any skill label reopens the full skill picker and ignores the tapped position.
        // The platform and industry label lists below behave the same way with their own pickers
        // and codes.
        mSkillAdapter = new WorksDetailLabelsAdapter(this, mSkillDatas);
        recyclerViewSkill.setLayoutManager(getLayoutManager());
        recyclerViewSkill.setAdapter(mSkillAdapter);
        mSkillAdapter.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                if (filterResult == null) {
                    return;
                }
                KeyBoardUtils.closeKeybord(etName, WorksAddActivity.this);
                Intent mIntent = new Intent(WorksAddActivity.this, WorksAddSkillSelectActivity.class);
                mIntent.putExtra("data", filterResult.skill);
                startActivityForResult(mIntent, 1002);
            }
        });

        mPlatformAdapter = new WorksDetailLabelsAdapter(this, mPlatforDatas);
        recyclerViewPlatform.setLayoutManager(getLayoutManager());
        recyclerViewPlatform.setAdapter(mPlatformAdapter);
        mPlatformAdapter.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                if (filterResult == null) {
                    return;
                }
                KeyBoardUtils.closeKeybord(etName, WorksAddActivity.this);
                Intent mIntent = new Intent(WorksAddActivity.this, WorksAddTypeSelectActivity.class);
                mIntent.putExtra("data", filterResult.platform);
                startActivityForResult(mIntent, 1001);
            }
        });

        mIndustryAdapter = new WorksDetailLabelsAdapter(this, mIndustryDatas);
        recyclerViewIndustry.setLayoutManager(getLayoutManager());
        recyclerViewIndustry.setAdapter(mIndustryAdapter);
        mIndustryAdapter.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                if (filterResult == null) {
                    return;
                }
                KeyBoardUtils.closeKeybord(etName, WorksAddActivity.this);
                Intent mIntent = new Intent(WorksAddActivity.this, WorksAddIndustrySelectActivity.class);
                mIntent.putExtra("data", filterResult.industry);
                startActivityForResult(mIntent, 1003);
            }
        });

        // the trailing empty entry is the "add image" slot
        imageDatas.add("");
        imageAdapter = new WorksAddImageAdapter(this, imageDatas);
        // The image grid uses three columns, with the add slot as the last cell.
        recyclerViewImages.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewImages.setAdapter(imageAdapter);
        // Tapping the empty slot opens the camera/album chooser. Tapping an uploaded image removes
        // it from the list at once, and the whole grid is redrawn.
        imageAdapter.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                KeyBoardUtils.closeKeybord(etName, WorksAddActivity.this);
                if (TextUtils.isEmpty(imageDatas.get(position))) {
                    showSelectDialog();
                } else {
                    imageDatas.remove(position);
                    imageAdapter.notifyDataSetChanged();
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the characters typed against the 50 limit; for example, "Demo app" shows
            // "8/50". The count includes surrounding spaces, whereas upload trims before checking.
            @Override
            public void afterTextChanged(Editable s) {
                name = s.toString();
                if (TextUtils.isEmpty(name)) {
                    tvNameNum.setText("0/50");
                } else {
                    tvNameNum.setText(name.length() + "/50");
                }
            }
        });
        ethycj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Counter for the scene text against its 40-character minimum; for example, 25
            // characters show 25 over 40. upload rejects the text until its trimmed length reaches
            // 40.
            @Override
            public void afterTextChanged(Editable s) {
                ywbj = s.toString();
                if (TextUtils.isEmpty(ywbj)) {
                    tvhycjNum.setText("0/40（最少40个中文字符）");
                } else {
                    tvhycjNum.setText(ywbj.length() + "/40（最少40个中文字符）");
                }
            }
        });
        etgnjs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Same counter for the function text, whose minimum in upload is 80 characters.
            @Override
            public void afterTextChanged(Editable s) {
                gnjs = s.toString();
                if (TextUtils.isEmpty(gnjs)) {
                    tvgnjsNum.setText("0/80（最少80个中文字符）");
                } else {
                    tvgnjsNum.setText(gnjs.length() + "/80（最少80个中文字符）");
                }
            }
        });
        etxmsx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Same counter for the implementation text, whose minimum in upload is 40 characters.
            @Override
            public void afterTextChanged(Editable s) {
                xmsx = s.toString();
                if (TextUtils.isEmpty(xmsx)) {
                    tvxmsxNum.setText("0/40（最少40个中文字符）");
                } else {
                    tvxmsxNum.setText(xmsx.length() + "/40（最少40个中文字符）");
                }
            }
        });

        // The delete button is shown only in edit mode, and tapping it sends the delete request
        // straight away.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDetelte();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001) {
            mPlatforDatas.clear();
            mPlatforDatas.addAll((Collection<WorksFilterResult.WorksFilterBean>) data.getSerializableExtra("data"));
            if (mPlatforDatas.size() > 0) {
                tvPlatformSelect.setVisibility(View.GONE);
                recyclerViewPlatform.setVisibility(View.VISIBLE);
            } else {
                tvPlatformSelect.setVisibility(View.VISIBLE);
                recyclerViewPlatform.setVisibility(View.GONE);
            }
            mPlatformAdapter.notifyDataSetChanged();
        } else if (requestCode == 1002 && resultCode == 1002) {
            mSkillDatas.clear();
            mSkillDatas.addAll((Collection<WorksFilterResult.WorksFilterBean>) data.getSerializableExtra("data"));
            if (mSkillDatas.size() > 0) {
                tvSkillSelect.setVisibility(View.GONE);
                recyclerViewSkill.setVisibility(View.VISIBLE);
            } else {
                tvSkillSelect.setVisibility(View.VISIBLE);
                recyclerViewSkill.setVisibility(View.GONE);
            }
            mSkillAdapter.notifyDataSetChanged();
        } else if (requestCode == 1003 && resultCode == 1003) {
            mIndustryDatas.clear();
            mIndustryDatas.addAll((Collection<WorksFilterResult.WorksFilterBean>) data.getSerializableExtra("data"));
            if (mIndustryDatas.size() > 0) {
                tvIndustrySelect.setVisibility(View.GONE);
                recyclerViewIndustry.setVisibility(View.VISIBLE);
            } else {
                tvIndustrySelect.setVisibility(View.VISIBLE);
                recyclerViewIndustry.setVisibility(View.GONE);
            }
            mIndustryAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_ALBUM){
            if (resultCode == RESULT_OK) {
                List<File> files = SystemAlbumPicker.copyResultToCache(this, data);
                for (File file : files) {
                    String path = file.getAbsolutePath();
                    try { uploadImage(path); } catch (Exception ignored) { }
                }
            }
        }
    }

    /**
     * Fetches the option catalog that the three pickers and the skill pairing in upload rely on.
     * Any status other than 1, or any failure, leaves filterResult null.
     */
    private void requestInitFilters() {
        RequestBuilder builder = new RequestBuilder();
        ApiV2.BaseCallback<BaseResulty<WorksFilterResult>> callback = new ApiV2.BaseCallback<BaseResulty<WorksFilterResult>>() {
            @Override
            public void success(BaseResulty<WorksFilterResult> baseResulty, Response response) {
                if (isDestroy) {
                    return;
                }
                if (baseResulty.getStatus() == 1) {
                    filterResult = baseResulty.getData();
                }
                hideProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        ApiV2.getService().addWorksInit(builder.build()).enqueue(callback);
    }

    /**
     * Loads the existing entry under a progress dialog. Only status 1 fills the form through
     * setData; otherwise the form stays as it is.
     */
    private void requestDetail() {
        RequestBuilder builder = new RequestBuilder();
        builder.put("wid", wid);

        showProgressDialog();
        ApiV2.BaseCallback<BaseResulty<WorkDetailsBean>> callback = new ApiV2.BaseCallback<BaseResulty<WorkDetailsBean>>() {
            @Override
            public void success(BaseResulty<WorkDetailsBean> baseResulty, Response response) {
                if (isDestroy) {
                    return;
                }
                if (baseResulty.getStatus() == 1) {
                    detailsBean = baseResulty.getData();
                    setData();
                }
                hideProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        ApiV2.getService().worksEditDetail(builder.build()).enqueue(callback);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast. The name must be
     * non-empty; after trimming, the scene text needs at least 40 characters, the function text 80
     * and the implementation text 40. Then at least one skill, platform and industry must be
     * chosen, and at least two images uploaded. Lengths are String.length() values.
     */
    private void upload() {
        KeyBoardUtils.closeKeybord(etName, this);
        name = etName.getText().toString().trim();
        gnjs = etgnjs.getText().toString().trim();
        ywbj = ethycj.getText().toString().trim();
        xmsx = etxmsx.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.toast("请填写作品名称");
            return;
        }
        if (TextUtils.isEmpty(ywbj) || ywbj.length() < 40) {
            ToastHelper.toast("请详细描述行业场景");
            return;
        }
        if (TextUtils.isEmpty(gnjs) || gnjs.length() < 80) {
            ToastHelper.toast("请详细介绍项目功能");
            return;
        }
        if (TextUtils.isEmpty(xmsx) || xmsx.length() < 40) {
            ToastHelper.toast("请详细描述项目实现");
            return;
        }
        if (mSkillDatas.size() == 0) {
            ToastHelper.toast("请选择1-5个技术");
            return;
        }
        if (mPlatforDatas.size() == 0) {
            ToastHelper.toast("请选择1-3个类型");
            return;
        }
        if (mIndustryDatas.size() == 0) {
            ToastHelper.toast("请选择1-2个行业");
            return;
        }
        // the list always holds one empty "add" slot besides the images
        if (imageDatas.size() < 3) {
            ToastHelper.toast("至少上传2张图片");
            return;
        }

        // type is a fixed code and wid is null for a new entry. x_nonce_str is the current time in
        // milliseconds, and x_client_id is the device's Android id.
        WorksCreateRequest request = new WorksCreateRequest();
        request.name = name;
        request.ywbj = ywbj;
        request.gnjs = gnjs;
        request.xmsx = xmsx;
        request.type = 704;
        request.wid = wid;
        request.x_app = "android 4.49.11";
        request.x_nonce_str = "" + System.currentTimeMillis();
        request.x_client_id = DeviceUtils.getAndroidId(MyApp.getApplication());
        String access_token = PrefsHelper.getStringPref(MyApp.getApplication(), "key_access_token");
        // The access token is attached only when one is stored; otherwise x_access_token keeps the
        // value WorksCreateRequest gives it.
        if (!TextUtils.isEmpty(access_token)){
            request.x_access_token = access_token;
        }
        // Ids are strings in the beans but integers in the request. A null item or an id that does
        // not parse is dropped without notice, so the request can hold fewer ids than were chosen.
        for (WorksFilterResult.WorksFilterBean item : mPlatforDatas) {
            if (item != null) {
                try {
                    request.platform.add(Integer.parseInt(item.id));
                } catch (Exception e) {
                }
            }
        }
        for (WorksFilterResult.WorksFilterBean item : mIndustryDatas) {
            if (item != null) {
                try {
                    request.industry.add(Integer.parseInt(item.id));
                } catch (Exception e) {
                }
            }
        }
        // each selected skill is sent as a {parent id, skill id} pair
        if (filterResult != null && filterResult.skill != null) {
            // A chosen skill's parent is found by scanning each catalog parent's children for the
            // same id. A match adds [parent id, skill id]; for example, skill "17" under parent
            // "3" gives [3, 17]. The break only ends the scan of one parent, so a skill id listed
            // under two parents is added once for each. A skill under no parent is not sent, and
            // no skills are sent while filterResult is null.
            for (WorksFilterResult.WorksFilterBean item : filterResult.skill) {
                if (item != null && item.children != null) {
                    for (WorksFilterResult.WorksFilterBean item2 : mSkillDatas) {
                        if (item2 != null) {
                            for (WorksFilterResult.WorksFilterBean item3 : item.children) {
                                Log.e("------", item2.id + "==" + item3.id);
                                if (item3 != null && item2.id != null && item2.id.equals(item3.id)) {
                                    try {
                                        int[] values = new int[]{Integer.parseInt(item.id), Integer.parseInt(item2.id)};
                                        request.skill.add(values);
                                    } catch (Exception e) {
                                    }
                                    break;
                                }

                            }
                        }
                    }
                }
            }
        }
        // Only non-empty entries are sent, which leaves out the add slot.
        for (String item : imageDatas) {
            if (!TextUtils.isEmpty(item)) {
                request.imglist.add(new WorksCreateRequest.ImageItem(item));
            }
        }
        // Success is judged by isSuccess: the screen closes on success, and otherwise the server's
        // info text or a fallback is shown and the form stays open for another try. A network
        // failure shows a generic toast.
        ApiV2.getService().addWorks(request).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> baseResulty, Response response) {
                if (isDestroy) {
                    return;
                }
                if (baseResulty != null && baseResulty.isSuccess()) {
                    ToastHelper.toast("发布成功");
                    finish();
                } else {
                    ToastHelper.toast(baseResulty != null ? baseResulty.getInfo() : "发布失败");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) {
                    return;
                }
                ToastHelper.toast("网络异常，请稍后再试");
            }
        });
    }

    /**
     * Deletes the entry by wid under a progress dialog. Status 1 shows a toast and closes the
     * screen; any other status, or a failure, only hides the dialog.
     */
    private void requestDetelte() {
        RequestBuilder builder = new RequestBuilder();
        builder.put("id", wid);

        showProgressDialog();
        ApiV2.BaseCallback<BaseResulty<Object>> callback = new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> baseResulty, Response response) {
                if (isDestroy) {
                    return;
                }
                if (baseResulty.getStatus() == 1) {
                    ToastHelper.toast("删除成功");
                    finish();
                }
                hideProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        ApiV2.getService().deleteWorks(builder.build()).enqueue(callback);
    }

    @Override
    protected void setData() {
        super.setData();
        etName.setText(detailsBean.name);
        if (!TextUtils.isEmpty(detailsBean.ywbj)) {
            ethycj.setText(detailsBean.ywbj);
        }
        if (!TextUtils.isEmpty(detailsBean.gnjs)) {
            etgnjs.setText(detailsBean.gnjs);
        }
        if (!TextUtils.isEmpty(detailsBean.xmsx)) {
            etxmsx.setText(detailsBean.xmsx);
        }

        mPlatforDatas.addAll(detailsBean.platform_data);
        if (mPlatforDatas.size() > 0) {
            tvPlatformSelect.setVisibility(View.GONE);
            recyclerViewPlatform.setVisibility(View.VISIBLE);
        } else {
            tvPlatformSelect.setVisibility(View.VISIBLE);
            recyclerViewPlatform.setVisibility(View.GONE);
        }
        mPlatformAdapter.notifyDataSetChanged();

        // skill ids come from the second element of each skill pair
        if (detailsBean.skill_data != null) {
            // Skill bean ids are overwritten by index from the detailsBean.skill pairs. For
            // example, pair [3, 17] at index 0 makes skill_data[0].id "17", the form that upload
            // later compares against the catalog's child ids.
            for (int i = 0; i < detailsBean.skill_data.size(); i++) {
                detailsBean.skill_data.get(i).id = String.valueOf(detailsBean.skill.get(i)[1]);
            }
        }
        mSkillDatas.addAll(detailsBean.skill_data);
        if (mSkillDatas.size() > 0) {
            tvSkillSelect.setVisibility(View.GONE);
            recyclerViewSkill.setVisibility(View.VISIBLE);
        } else {
            tvSkillSelect.setVisibility(View.VISIBLE);
            recyclerViewSkill.setVisibility(View.GONE);
        }
        mSkillAdapter.notifyDataSetChanged();

        mIndustryDatas.addAll(detailsBean.industry_data);
        if (mIndustryDatas.size() > 0) {
            tvIndustrySelect.setVisibility(View.GONE);
            recyclerViewIndustry.setVisibility(View.VISIBLE);
        } else {
            tvIndustrySelect.setVisibility(View.VISIBLE);
            recyclerViewIndustry.setVisibility(View.GONE);
        }
        mIndustryAdapter.notifyDataSetChanged();

        // Server image URLs replace the list, and the empty entry is appended last so the add slot
        // appears after them.
        imageDatas.clear();
        for (int i = 0; i < detailsBean.imglist.size(); i++) {
            imageDatas.add(detailsBean.imglist.get(i).url);
        }
        imageDatas.add("");
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a wrapping, left-aligned row layout for one label list. Each call returns a new
     * instance because a RecyclerView layout manager cannot be attached to two RecyclerViews.
     */
    private FlexboxLayoutManager getLayoutManager() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return layoutManager;
    }

    /**
     * Uploads one local file. On success, the "data" field of the JSON response is taken as the
     * image URL and inserted at index 0, so the add slot stays last. A failure only shows a toast
     * and adds nothing.
     */
    private void uploadImage(String path) {
        DataCenter.oldUploadImg(new File(path), new StringCallBack() {
            @Override
            public void onSuccess(String string) {
                hideProgressDialog();
                imageDatas.add(0, GsonUtils.optString(string, "data"));
                imageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String results) {
                ToastHelper.toast("上传图片失败");
            }
        });
    }
    /**
     * Builds the chooser rows from the menu_icon_array string resource. Position 0 opens the
     * camera, 1 opens the album and any other position does nothing, so the order of that array
     * decides what each row does.
     */
    public void showSelectDialog() {
        ListDialogData dialogData = new ListDialogData();
        List<String> icons = Arrays.asList(getResources().getStringArray(R.array.menu_icon_array));
        dialogData.setmItems(icons.toArray(new String[icons.size()]));
        dialogData.setDialogListListener(position -> {
            switch (position) {
                case 0:
                    openCameraWithPermission();
                    break;
                case 1:
                    openAlbumWithPermission();
                    break;
                default:
                    break;
            }
        });
        ListDialogFragment dialog = new ListDialogFragment();
        dialog.setmDialogData(dialogData);
        dialog.show(getSupportFragmentManager(), "ImageProcess");
    }
    /**
     * Opens the camera at once when the permission is already held. Otherwise it asks for the
     * permission, and onRequestPermissionsResult opens the camera if it is granted.
     */
    private void openCameraWithPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            openCamear();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    /**
     * The album path makes no runtime permission check and goes straight to the system picker.
     */
    private void openAlbumWithPermission() {
        openAlbum();
    }
    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks the permission again instead of reading grantResults, then either opens the camera or
     * shows a toast asking for camera access.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            if (isGranted(Manifest.permission.CAMERA)) {
                openCamear();
            } else {
                ToastHelper.toast("请开启相机权限后再拍照");
            }
        }
    }
    /**
     * Photos are saved in the app's private picture directory. Each result is resolved to a file
     * path, empty paths are skipped, and every remaining file is uploaded separately; cancelling
     * does nothing.
     */
    private void openCamear() {
        PictureSelector.create(WorksAddActivity.this)
                .openCamera(SelectMimeType.ofImage())
                .setOutputCameraDir(MediaPathUtil.getPrivatePictureDir(this).getAbsolutePath())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (int i = 0; i < result.size(); i++) {
                            String path = MediaPathUtil.resolveLocalMediaPath(WorksAddActivity.this, result.get(i));
                            if (!TextUtils.isEmpty(path)) {
                                try { uploadImage(path); } catch (Exception ignored) { }
                            }
                        }
                    }
                    @Override
                    public void onCancel() { }
                });
    }
    /**
     * REQUEST_ALBUM sends the result to the album branch of onActivityResult, which copies the
     * picked files and uploads them.
     */
    private void openAlbum() {
        SystemAlbumPicker.startImagePick(this, REQUEST_ALBUM, true);
    }
}
