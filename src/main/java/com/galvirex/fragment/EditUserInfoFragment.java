/*
 * Fragment that shows the cached user profile and lets the user edit nickname, career direction,
 * work status, area, daily wage, spoken languages and avatar through dialogs and child activities.
 * Most edits update a view and write into the shared UserUpdateRequest, and most also set the
 * isShowSave flag. checkParmas validates what is displayed, and getRequest copies the remaining
 * view and preference values into the request. The avatar path runs from a camera permission check
 * to a camera-or-album choice, then to a square-cropped camera photo or an album copy. That image
 * is scaled into a new file, previewed and uploaded, and on success the host activity's
 * saveUserInfo is called. Results from child activities are routed by request code in
 * onActivityResult.
 */
package com.galvirex.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cjoe.utils.PermissionItem;
import com.cjoe.utils.PermissionUtil;
import com.cjoe.utils.ToastHelper;
import com.caltabex.helper.RouterHelper;
import com.caltabex.http.DataCenter;
import com.fast.library.utils.GsonUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.galvirex.R;
import com.galvirex.activity.EditUserActivity;
import com.galvirex.activity.LanguageSelectActivity;
import com.galvirex.adapter.LanguageShowAdapter;
import com.galvirex.base.BaseFragment;
import com.galvirex.bean.LanguageBean;
import com.galvirex.dialog.EditDialogData;
import com.galvirex.dialog.EditDialogFragment;
import com.galvirex.dialog.ListDialogData;
import com.galvirex.dialog.ListDialogFragment;
import com.galvirex.dialog.WorkSelecterDialogFragment;
import com.galvirex.helper.ImageProcess;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.GalvirexFilePathHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.model.City;
import com.galvirex.model.Province;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.body.SaveUserInfoBody;
import com.galvirex.netv2.request.UserUpdateRequest;
import com.galvirex.netv2.result.SimpleData;
import com.galvirex.permission.MPermission;
import com.galvirex.permission.annotation.OnMPermissionDenied;
import com.galvirex.permission.annotation.OnMPermissionGranted;
import com.galvirex.permission.annotation.OnMPermissionNeverAskAgain;
import com.galvirex.pupwindow.ProgrammerSlecterPupWindow;
import com.galvirex.utils.BitmapUtil;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.FileUtil;
import com.galvirex.utils.ImageUtil;
import com.galvirex.utils.MediaPathUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.SystemAlbumPicker;
import com.galvirex.widget.CityPickerActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditUserInfoFragment extends BaseFragment {

    /**
     * Also used as the fragment-manager tag for the direction and nickname dialogs.
     */
    private static final String TAG = "EditUserInfoFragment";
    private TextView textViewNickName;
    /**
     * Only its usertype field is written here, when a work status is picked.
     */
    private SaveUserInfoBody bodyUser = new SaveUserInfoBody();
    private ImageView imageViewIc;
    /**
     * Handles the results for request codes 1, 2 and 3 in onActivityResult.
     */
    private ImageProcess imageProcess;
    private TextView textViewLangange;
    private TextView textViewStatus;
    private TextView tv_area;
    //是否有修改
    private boolean isShowSave = false;
    /**
     * Shared target of the picker callbacks and getRequest. setRequest can swap it for another
     * object, after which all later writes go to that object.
     */
    private UserUpdateRequest request = new UserUpdateRequest();
    /**
     * Loaded from UserPref when the view is created and replaced by saveUserInfo. The direction
     * row does nothing while it is null.
     */
    private User mUser;
    private TextView mTvWage;
    private TextView mTvWorkTime;
    private RecyclerView recyclerViewLanguage;
    /**
     * The same list object is handed to LanguageShowAdapter, so adds and removes on it must be
     * followed by notifyDataSetChanged.
     */
    private ArrayList<LanguageBean> languageDatas = new ArrayList<>();

    private LanguageShowAdapter languageShowAdapter;

    /**
     * Both arrays hold only the camera permission. requestBasicPermission picks one of them by SDK
     * level.
     */
    private static final String[] BASIC_PERMISSIONS = {Manifest.permission.CAMERA};
    private static final String[] BASIC_PERMISSIONS_NEW = {Manifest.permission.CAMERA};
    /**
     * Ties the annotated MPermission callbacks below to this request code.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 110;
    /**
     * Matches case 200 in onActivityResult, which hands the result to onPickCity.
     */
    private static final int REQUEST_CODE_FOR_PICK_CITY = 200;
    /**
     * Album results with this code are handled before the switch in onActivityResult.
     */
    private static final int REQUEST_SYSTEM_ALBUM = 1121;
    /**
     * Path of the scaled avatar file. It must be set before uploadHead runs, because uploadHead
     * builds its File from it.
     */
    private String image;
    /**
     * A value of 0 means no wage is set, and checkParmas rejects any value that is 0 or less.
     */
    private int mWorkPrice;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.activity_user_edit_info, viewGroup, false);
        // This cast requires the host activity to be an AppCompatActivity.
        imageProcess = new ImageProcess((AppCompatActivity) getActivity());
        mUser = UserPref.readUserInfo();
        // Each row routes to this fragment's onClick, which switches on the row id.
        view.findViewById(R.id.ll_nickname).setOnClickListener(this);
        view.findViewById(R.id.ll_icon).setOnClickListener(this);
        view.findViewById(R.id.ll_langange).setOnClickListener(this);
        view.findViewById(R.id.ll_statu).setOnClickListener(this);
        view.findViewById(R.id.ll_area).setOnClickListener(this);
        view.findViewById(R.id.ll_wage).setOnClickListener(this);
        view.findViewById(R.id.ll_work_time).setOnClickListener(this);
        view.findViewById(R.id.ll_add_language).setOnClickListener(this);
        mTvWage = view.findViewById(R.id.tv_wage);
        mTvWorkTime = view.findViewById(R.id.tv_work_time);
        tv_area = view.findViewById(R.id.tv_area);

        textViewNickName = (TextView) view.findViewById(R.id.tv_nickname);
        imageViewIc = (ImageView) view.findViewById(R.id.ic_user);
        textViewLangange = (TextView) view.findViewById(R.id.tv_langange);
        textViewStatus = (TextView) view.findViewById(R.id.tv_statu);
        recyclerViewLanguage = view.findViewById(R.id.recyclerview_language);
        // Must run after the findViewById calls, because setDate writes into those views.
        setDate();
        // The wage is shown only when it is positive. For example, a stored 0 leaves the field
        // blank and mWorkPrice at 0, so checkParmas will ask for a wage.
        if (UserPref.readUserInfo().getWork_price() > 0) {
            mWorkPrice = UserPref.readUserInfo().getWork_price();
            mTvWage.setText(String.valueOf(mWorkPrice));
        } else {
            mTvWage.setText("");
        }
        return view;
    }

    /**
     * Binds mUser to the header views. It appends the user's languages to languageDatas rather
     * than replacing them, then creates the adapter and layout manager.
     */
    public void setDate() {

        CoolGlideUtil.urlInto(getActivity(), mUser.getIcon_url(), imageViewIc);
        textViewNickName.setText(mUser.getNickname());
        textViewLangange.setText(mUser.getDirection_name());
        // The status label is derived from the numeric type through GalvirexUtil.getWorkStatu.
        textViewStatus.setText(GalvirexUtil.getWorkStatu(mUser.getType()));
        tv_area.setText(mUser.cityName);
        languageDatas.addAll(mUser.getLang());
        languageShowAdapter = new LanguageShowAdapter(requireContext(), languageDatas);
        recyclerViewLanguage.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerViewLanguage.setAdapter(languageShowAdapter);
        // The adapter reports a position, which is removed from the shared list. No dirty flag is
        // set here.
        languageShowAdapter.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                languageDatas.remove(i);
                languageShowAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        // Rereads the work time from UserPref on every resume. A value stored there while another
        // screen was in front, such as the one opened from the work-time row, then appears on
        // return.
        super.onResume();
        //刷新可工作时间
        if (mTvWorkTime != null) {
            mTvWorkTime.setText(UserPref.readUserInfo().getWorkTime());
        }
    }

    /**
     * Checks the displayed fields in a fixed order: nickname, area, direction, status, wage, then
     * work time. It toasts about the first one missing and returns false. The wage is checked
     * through mWorkPrice, not the text view.
     */
    public boolean checkParmas() {
        if (TextUtils.isEmpty(textViewNickName.getText().toString())) {
            ToastHelper.toast("请填写昵称");
            return false;
        }
        if (TextUtils.isEmpty(tv_area.getText())) {
            ToastHelper.toast("请填写地区");
            return false;
        }
        if (TextUtils.isEmpty(textViewLangange.getText())) {
            ToastHelper.toast("请填写职业方向");
            return false;
        }
        if (TextUtils.isEmpty(textViewStatus.getText())) {
            ToastHelper.toast("请设置工作状态");
            return false;
        }
        if (mWorkPrice <= 0) {
            ToastHelper.toast("请填写日薪");
            return false;
        }
        if (TextUtils.isEmpty(mTvWorkTime.getText())) {
            ToastHelper.toast("请设置可工作时间");
            return false;
        }
        return true;
    }

    /**
     * Fills the request fields that the pickers do not set. The nickname comes from its view, the
     * work-time options from UserPref as JSON, the wage as a string (500 becomes "500"), and the
     * language list as a Gson JSON array of LanguageBean.
     */
    public void getRequest() {
        request.nickname = textViewNickName.getText().toString();
        request.work_time_op = GsonUtils.toJson(UserPref.readUserInfo().getWork_time_op());
        request.work_price = String.valueOf(mWorkPrice);
        request.lang = new Gson().toJson(languageDatas);
    }


    /**
     * Takes the user returned after saving, rebinds the views through setData and clears the dirty
     * flag.
     */
    public void saveUserInfo(User user) {
        this.mUser = user;
        setData();
        //保存成功后isShowSave = false
        isShowSave = false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_add_language:
                // Request code 4 is matched by case 4 in onActivityResult, which merges the chosen
                // language.
                startActivityForResult(new Intent(requireContext(), LanguageSelectActivity.class), 4);
                break;
            case R.id.ll_area:
                startActivityForResult(new Intent(getContext(), CityPickerActivity.class), REQUEST_CODE_FOR_PICK_CITY);
                break;
            case R.id.ll_icon:
                // Opening the avatar choice first requires the camera permission.
                requestBasicPermission();
                break;
            case R.id.ll_langange:
                //点击职业方向
                if (mUser == null) {
                    return;
                }
                // The callback stores the two selected codes as occupation_op and direction_op. It
                // clears the hint so only the resolved direction name shows.
                WorkSelecterDialogFragment workSelecterDialog = new WorkSelecterDialogFragment();
                workSelecterDialog.setOnSelecterListener(new ProgrammerSlecterPupWindow.OnSelecterListener() {
                    @Override
                    public void onSelecter(String content, String one, String two) {
                        request.occupation_op = "" + one;
                        request.direction_op = "" + two;
                        textViewLangange.setHint("");
                        textViewLangange.setText(GalvirexUtil.getDirectionName(getActivity(), "" + one, "" + two));
                        isShowSave = true;
                    }
                });
                workSelecterDialog.show(getChildFragmentManager(), TAG);
                break;

            case R.id.ll_nickname:
                // The dialog is pre-filled with the current nickname. An empty confirmation is
                // ignored, so the old nickname stays.
                EditDialogData data = new EditDialogData();
                data.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
                    @Override
                    public void onPositiveListener(String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            textViewNickName.setHint("");
                            textViewNickName.setText(msg);
                            isShowSave = true;
                        }
                    }
                });
                data.setMessage(textViewNickName.getText().toString());
                EditDialogFragment fragment = new EditDialogFragment();
                fragment.setmDialogData(data);
                fragment.show(getChildFragmentManager(), TAG);
                break;
            case R.id.ll_statu:
                List<String> listType = new ArrayList<>();
                // Status options come from the cached simple-data JSON. If nothing is cached, the
                // click does nothing.
                String json = PrefsHelper.getStringPref(getContext(), "key_simple_data");
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                SimpleData simpleData = new Gson().fromJson(json, SimpleData.class);
                for (SimpleData.Data<String> data1 : simpleData.getWork_type()) {
                    listType.add(data1.getValue());
                }
                // The array index of each label equals its index in getWork_type(), so the chosen
                // position maps straight back to its key.
                String[] charSequences = listType.toArray(new String[listType.size()]);
                new AlertDialog.Builder(getContext()).setItems(charSequences, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("abc", "i" + which);

                        textViewStatus.setHint("");
                        textViewStatus.setText(charSequences[which]);
                        // The same key goes into both bodyUser and the request.
                        bodyUser.usertype = simpleData.getWork_type().get(which).getKey();
                        request.type = simpleData.getWork_type().get(which).getKey();
                        isShowSave = true;
                    }
                }).show();
                break;
            case R.id.ll_wage:
                // editData already drops empty input. The value must parse as an int within 300 to
                // 2000 inclusive. For example, "250" shows the range toast and keeps the old wage,
                // "800" sets mWorkPrice to 800 and shows it, and "abc" throws
                // NumberFormatException, which leads to the error toast.
                editData((TextView) findViewById(R.id.tv_wage), new EditDialogFragment.AlertDialogListener() {
                    @Override
                    public void onPositiveListener(String msg) {
                        try {
                            int wage = Integer.parseInt(msg);
                            if (!TextUtils.isEmpty(msg)) {
                                if (wage < 300 || wage > 2000) {
                                    com.galvirex.helper.ToastHelper.showToash("请输入正确的日薪，日薪的范围为：300-2000");
                                    return;
                                }

                            }
                            mWorkPrice = wage;
                            ((TextView) findViewById(R.id.tv_wage)).setText(msg);
                        } catch (Exception e) {
                            com.galvirex.helper.ToastHelper.showToash("日薪输入错误");
                        }

                    }
                });
                break;
            case R.id.ll_work_time:
                // Opens a separate work-time screen; its value is shown by onResume when this
                // fragment returns.
                RouterHelper.startWorkTime(getActivity());
                break;
        }
    }

    /**
     * Shows an edit dialog pre-filled with the given view's text. Only non-empty input reaches the
     * listener, and a null listener means nothing happens.
     */
    private void editData(TextView textView, EditDialogFragment.AlertDialogListener alertDialogListener) {
        EditDialogData data = new EditDialogData();
        data.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
            @Override
            public void onPositiveListener(String msg) {
                if (!TextUtils.isEmpty(msg) && alertDialogListener != null) {
                    alertDialogListener.onPositiveListener(msg);
                }
            }
        });
        data.setMessage(textView.getText().toString());
        EditDialogFragment fragment = new EditDialogFragment();
        fragment.setmDialogData(data);
        fragment.show(getChildFragmentManager(), "EditDialogFragment");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Album results are handled first and always return, so the switch below never sees
        // REQUEST_SYSTEM_ALBUM.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SYSTEM_ALBUM) {
            if (resultCode == Activity.RESULT_OK) {
                // Copies the picked items into the cache and uses only the first one. An empty
                // result ends here.
                List<File> files = SystemAlbumPicker.copyResultToCache(requireContext(), data);
                if (files.isEmpty()) {
                    return;
                }
                try {
                    // Scales the copy into a new file named by ImageUtil, previews it locally,
                    // then uploads it. Any exception is printed, and the preview and upload are
                    // skipped.
                    File scaledHeadImageFileWithMD5 = ImageUtil.getScaledHeadImageFileWithMD5(requireContext(), files.get(0), FileUtil.getExtensionName(files.get(0).getName()));
                    image = scaledHeadImageFileWithMD5.getPath();
                    Glide.with(this).load(Uri.fromFile(new File(image))).into(imageViewIc);
                    uploadHead();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        switch (requestCode) {
            // Code 1 is passed to imageProcess only on an OK result, while code 2 is passed on any
            // result.
            case 1:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                imageProcess.activityResult(requestCode, resultCode, data);
                break;
            case 2:
                imageProcess.activityResult(requestCode, resultCode, data);
                break;
            case 3:
                // 上传头像
                showProgressDialog("");
                // A progress dialog is shown first, so each early return below hides it again.
                final Bitmap bitmap = imageProcess.activityResult(data);
                imageProcess.dismissDialog();
                if (bitmap == null) {
                    hideProgressDialog();
                    return;
                }
                // Always written under the same file name in the avatar directory, so each new
                // avatar replaces the previous saved one.
                File saveBitmapFile = BitmapUtil.saveBitmap(bitmap,
                        GalvirexFilePathHelper.PATH_AVATER, "acatar.jpg");
                if (saveBitmapFile == null) {
                    hideProgressDialog();
                    return;
                }
                // On success the returned file path is loaded into the avatar view. The host is
                // then cast to EditUserActivity and its saveUserInfo is called, so this requires
                // that host.
                DataCenter.uploadImg(Api.HOST_API + "/apisetting/icon", saveBitmapFile, new DataCenter.UploadCallback<DataCenter.UploadResponse>() {
                    @Override
                    public void onSuccess(DataCenter.UploadResponse r) {
                        hideProgressDialog();

                        CoolGlideUtil.urlInto(getActivity(), r.filePath, imageViewIc);
                        ((EditUserActivity) getActivity()).saveUserInfo();
                    }

                    @Override
                    public void onError(String errorNo, String strMsg) {
                        hideProgressDialog();
                        ToastHelper.toast(errorNo + " " + strMsg);
                    }
                });
                break;
            //设置用户名
            case 102:
                // Codes 102 and 103 only mark the profile as changed.
                if (resultCode == Activity.RESULT_OK) {
                    isShowSave = true;
                }
                break;
            //设置密码
            case 103:
                if (resultCode == Activity.RESULT_OK) {
                    isShowSave = true;
                }
                break;
            // Cancelled city picks change nothing.
            case 200:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                onPickCity(data);
                break;
            case 4:
                // No resultCode check is made here; only a missing Intent skips the merge.
                if (data == null) {
                    break;
                }
                String language = data.getStringExtra("lang");
                String weight = data.getStringExtra("weight");
                LanguageBean languageBean = new LanguageBean();
                languageBean.lang = language;
                languageBean.weight = weight;
                // Removes any existing entry with the same language, walking backwards so removals
                // do not shift indices still to be visited. Then the new entry is appended. For
                // example, [Java, Go] plus a new Java becomes [Go, Java] with the new weight.
                for (int j = languageDatas.size() - 1; j >= 0; j--) {
                    if (language.equals(languageDatas.get(j).lang)) {
                        languageDatas.remove(j);
                    }
                }
                languageDatas.add(languageBean);
                languageShowAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Parses the province and city JSON extras. Only the city name is displayed, while both ids go
     * into the request.
     */
    private void onPickCity(Intent data) {
        Province province = new Gson().fromJson(data.getStringExtra("province"), Province.class);
        City city = new Gson().fromJson(data.getStringExtra("city"), City.class);
        tv_area.setText(city.getName());
        request.province_op_id = province.getId();
        request.city_op_id = city.getId();
        isShowSave = true;
    }

    public void service() {
        // Dialog offering to contact support. The positive button dismisses it and then opens
        // GalvirexUtil.feedBack, and the negative button only dismisses it.
        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(getContext(), R.style.AppTheme_Dialog);
        customizeDialog.setMessage("修改请联系客服");
        customizeDialog.setTitle("提示");
        customizeDialog.setPositiveButton(
                "联系客服",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        GalvirexUtil.feedBack(getActivity());
                    }
                });
        customizeDialog.setNegativeButton(
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        customizeDialog.create().show();
    }

    /**
     * 显示更换头像dialog
     */
    public void showSelectDialog() {
        // Items come from menu_icon_array by position: 0 opens the camera and 1 opens the album.
        // Any other index is ignored.
        ListDialogData data = new ListDialogData();
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.menu_icon_array));
        data.setmItems(list.toArray(new String[list.size()]));
        data.setDialogListListener(new ListDialogFragment.DialogListListener() {
            @Override
            public void onItemClick(int i) {
                switch (i) {
                    case 0:
                        openCamear();
                        break;
                    case 1:
                        openAlbum();
                        break;
                }
            }
        });
        ListDialogFragment fragment = new ListDialogFragment();
        fragment.setmDialogData(data);
        fragment.show(getChildFragmentManager(), "ImageProcess");
    }

    /**
     * 上传头像
     */
    private void uploadHead() {
        // Uploads the file at image with the same callbacks as case 3: hide progress, show the
        // server image and ask EditUserActivity to save.
        File saveBitmapFile = new File(image);
        DataCenter.uploadImg(Api.HOST_API + "/apisetting/icon", saveBitmapFile, new DataCenter.UploadCallback<DataCenter.UploadResponse>() {
            @Override
            public void onSuccess(DataCenter.UploadResponse r) {
                hideProgressDialog();

                CoolGlideUtil.urlInto(getActivity(), r.filePath, imageViewIc);
                ((EditUserActivity) getActivity()).saveUserInfo();
            }

            @Override
            public void onError(String errorNo, String strMsg) {
                hideProgressDialog();
                ToastHelper.toast(errorNo + " " + strMsg);
            }
        });

    }

    private void requestBasicPermission() {
        // On API 33 and later a denial is silent, while below that a toast is shown. In both
        // branches an already-granted camera permission goes straight to the choice dialog, and
        // otherwise PermissionUtil requests the Camera_Storage item.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkPermissionsGranted(BASIC_PERMISSIONS_NEW)) {
                onBasicPermissionSuccess();
            } else {
                PermissionUtil.requestPermission(EditUserInfoFragment.this,
                        () -> onBasicPermissionSuccess(),
                        () -> {
                        },
                        new PermissionItem.Camera_Storage());
            }
        } else {
            if (checkPermissionsGranted(BASIC_PERMISSIONS)) {
                onBasicPermissionSuccess();
            } else {
                PermissionUtil.requestPermission(EditUserInfoFragment.this,
                        () -> onBasicPermissionSuccess(),
                        () -> ToastHelper.toast("请开启相和存储权限"),
                        new PermissionItem.Camera_Storage());
            }
        }

    }

    /**
     * 显示更换头像选择
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        // A failure while showing the dialog is printed rather than thrown, and the permission
        // result is logged afterwards.
        try {
            showSelectDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MPermission.printMPermissionResult(false, requireActivity(), BASIC_PERMISSIONS);
    }

    /**
     * Shows a toast and then calls requestBasicPermission again, which opens the dialog if the
     * permission has been granted since, or asks once more.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        try {
            com.galvirex.helper.ToastHelper.showToash("没有使用相机的权限，请在权限管理中开启");
            requestBasicPermission();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MPermission.printMPermissionResult(false, getActivity(), BASIC_PERMISSIONS);
    }

    /**
     * Returns true only if every listed permission is granted; an empty array also yields true.
     */
    private boolean checkPermissionsGranted(String[] permissions) {
        for (String it : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void openCamear() {
        // Photos are written to the app's private pictures directory, and the custom crop engine
        // sends each capture through UCrop before the result callback.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setOutputCameraDir(MediaPathUtil.getPrivatePictureDir(requireContext()).getAbsolutePath())
                .setCropEngine(new CropEngine() {
                    @Override
                    public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia,
                                            ArrayList<LocalMedia> dataSource, int requestCode) {
                        // Crops to a 1:1 square into the cache as "crop_" plus the original file
                        // name. The bottom controls are hidden, and the given request code is
                        // reused so PictureSelector receives the crop result.
                        String sourceUri = MediaPathUtil.resolveLocalMediaPath(requireContext(), currentLocalMedia);
                        if (TextUtils.isEmpty(sourceUri)) return;
                        UCrop.Options options = new UCrop.Options();
                        UCrop uCrop = UCrop.of(Uri.fromFile(new File(sourceUri)),
                                Uri.fromFile(new File(requireContext().getCacheDir(), "crop_" + currentLocalMedia.getFileName())));
                        uCrop.withAspectRatio(1, 1);
                        options.setToolbarTitle(" ");
                        options.setHideBottomControls(true);
                        uCrop.withOptions(options);
                        fragment.startActivityForResult(uCrop.getIntent(fragment.getActivity())
                                .setClass(fragment.getActivity(), UCropActivity.class), requestCode);
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Uses the first result only, then scales, previews and uploads as on the
                        // album path. Exceptions are swallowed, and an empty path stops the flow.
                        String sourceUri = MediaPathUtil.resolveLocalMediaPath(requireContext(), result.get(0));
                        if (TextUtils.isEmpty(sourceUri)) return;
                        try {
                            File scaledHeadImageFileWithMD5 = ImageUtil.getScaledHeadImageFileWithMD5(requireContext(), new File(sourceUri), FileUtil.getExtensionName(sourceUri));
                            image = scaledHeadImageFileWithMD5.getPath();
                            Glide.with(EditUserInfoFragment.this).load(Uri.fromFile(new File(image))).into(imageViewIc);
                            uploadHead();
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void openAlbum() {
        // The picked image comes back through onActivityResult under REQUEST_SYSTEM_ALBUM.
        SystemAlbumPicker.startImagePick(this, REQUEST_SYSTEM_ALBUM, false);
    }


    /**
     * Reports whether tracked edits are pending since the last saveUserInfo.
     */
    public boolean isShowSave() {
        return isShowSave;
    }

    /**
     * Replaces the shared request; the picker callbacks and getRequest write into it from then on.
     */
    public void setRequest(UserUpdateRequest request) {
        this.request = request;
    }
}
