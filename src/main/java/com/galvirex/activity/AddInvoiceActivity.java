/*
 * Lets the user add an invoice, or edit one passed in the "invoiceInfo" extra, by filling buyer,
 * seller, number and amount fields, choosing one of two types and a rate, and attaching an image.
 * The image flow runs from the add button through a camera permission check and a camera-or-album
 * choice to an upload. The URL returned by the upload is kept in pthotourl, and saving is refused
 * until that URL exists. A picked image is previewed at once, and the preview is replaced by the
 * uploaded image when the upload returns. Saving posts every field in one request and closes the
 * screen only on a successful response.
 */
package com.galvirex.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.cjoe.utils.ToastHelper;
import com.caltabex.http.DataCenter;
import com.fast.library.http.callback.StringCallBack;
import com.fast.library.utils.GsonUtils;
import com.belveren.pushlibrary.component.face.FaceManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.galvirex.R;
import com.galvirex.bean.InvoiceBean;
import com.galvirex.dialog.ListDialogData;
import com.galvirex.dialog.ListDialogFragment;
import com.galvirex.dialog.WithdrawSelectFragment;
import com.galvirex.helper.ImageProcess;
import com.galvirex.helper.GalvirexFilePathHelper;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.permission.MPermission;
import com.galvirex.permission.annotation.OnMPermissionDenied;
import com.galvirex.permission.annotation.OnMPermissionGranted;
import com.galvirex.permission.annotation.OnMPermissionNeverAskAgain;
import com.galvirex.utils.BitmapUtil;
import com.galvirex.utils.GlideImageLoader;
import com.galvirex.utils.MediaPathUtil;
import com.galvirex.utils.SystemAlbumPicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

/**
 * The views and the fields type, type_child and pthotourl are the state saveInvoice reads. Click
 * handlers, dialog listeners and upload callbacks are what write to them.
 */
public class AddInvoiceActivity extends BaseSwipeActivity {
    /**
     * Used below Android 13 (TIRAMISU), while BASIC_PERMISSIONS_NEW is used from 13 on. Both go to
     * checkPermissionsGranted and to the MPermission request.
     */
    private static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };
    private static final String[] BASIC_PERMISSIONS_NEW = new String[]{
            Manifest.permission.CAMERA
    };
    /**
     * Request code for the MPermission request; the annotated result handlers below are matched to
     * it.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 110;
    private static final int REQUEST_CODE_FOR_PICK_CITY = 200;
    /**
     * Album pick request code. onActivityResult handles it before its switch and returns, so it
     * must stay distinct from 1, 2 and 3.
     */
    private static final int REQUEST_SYSTEM_ALBUM = 1121;
    /**
     * Absolute local path of the last camera or album image, read by uploadImage. It is not sent
     * with the invoice itself.
     */
    private String image;
    /**
     * Invoice type sent as "type": 1 or 2, set by the two option rows or by an edited invoice.
     */
    private int type = 1;
    private boolean isShowSave = false;
    /**
     * Rate code from 21 to 23, chosen in showSelectRate or restored from the edited invoice.
     */
    private int type_child = 21;
    private AppCompatEditText ed_company;
    private AppCompatEditText ed_no;
    private AppCompatEditText ed_address;
    private AppCompatEditText ed_phone;
    /**
     * Server URL of the attached image, taken from the "data" field of an upload reply or from the
     * edited invoice. saveInvoice refuses to send while it is empty.
     */
    private String pthotourl;
    /**
     * Selection icons for type 1 and type 2; exactly one shows icon_choose_round after any choice.
     */
    private AppCompatImageView iv_round1;
    private AppCompatImageView iv_round2;
    private AppCompatImageView iv_pic;
    private LinearLayout ll_invoice_rate;
    private AppCompatTextView tv_invoice_rate;
    /**
     * Supplies the temp file read for request code 1 and the bitmap for request code 3 in
     * onActivityResult.
     */
    private ImageProcess imageProcess;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemColor(Color.parseColor("#FAFAFA"), true);
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        // The layout must be set before initView looks up views, and initData runs after initView
        // because it writes the edited invoice into those views.
        setContentView(R.layout.activity_add_invoice);
        imageProcess=new ImageProcess(getActivity());
        initView();
        initData();
    }
    @Override
    protected void initView() {
        super.initView();
        // Each clickable view is routed to onClick in this activity.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);
        findViewById(R.id.ll_invoice_1).setOnClickListener(this);
        findViewById(R.id.ll_invoice_2).setOnClickListener(this);
        ed_company = findViewById(R.id.ed_company);
        ed_no = findViewById(R.id.ed_no);
        ed_address = findViewById(R.id.ed_address);
        ed_phone = findViewById(R.id.ed_phone);
        iv_round1 = findViewById(R.id.iv_round1);
        iv_round2 = findViewById(R.id.iv_round2);
        iv_pic = findViewById(R.id.iv_pic);
        ll_invoice_rate = findViewById(R.id.ll_invoice_rate);
        tv_invoice_rate = findViewById(R.id.tv_invoice_rate);
        ll_invoice_rate.setOnClickListener(this);
    }
    @Override
    protected void initData() {
        super.initData();
        // A present "invoiceInfo" extra puts the screen in edit mode. A type other than 1 or 2
        // leaves type at 1 and the icons as the layout sets them. type_child is restored from the
        // invoice, so saving without picking a rate keeps the invoice's rate.
        InvoiceBean.InvoiceInfo invoiceInfo = getIntent().getParcelableExtra("invoiceInfo");
        // Each field takes the value that saveInvoice later sends from it: ed_company the buyer
        // name, ed_no the seller name, ed_address the tax number and ed_phone the amount.
        if (invoiceInfo != null) {             //编辑
            ed_company.setText(invoiceInfo.getBuy_company_name());
            ed_no.setText(invoiceInfo.getSale_company_name());
            ed_address.setText(invoiceInfo.getTax_number());
            ed_phone.setText(invoiceInfo.getMoney());
            pthotourl = invoiceInfo.getFile();
            type_child = invoiceInfo.getType_child();
            // The preview loads the stored image URL, with bg_color_ebf4ff as placeholder.
            GlideImageLoader.create(iv_pic).loadImage(pthotourl, R.drawable.bg_color_ebf4ff);
            final int invoiceType = invoiceInfo.getType();
            switch (invoiceType) {
                case 1:
                    type = 1;
                    iv_round1.setImageResource(R.drawable.icon_choose_round);
                    iv_round2.setImageResource(R.drawable.icon_unchoose_new);
                    break;
                case 2:
                    type = 2;
                    iv_round1.setImageResource(R.drawable.icon_unchoose_new);
                    iv_round2.setImageResource(R.drawable.icon_choose_round);
                    break;
            }
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the two option rows change type, and each swaps both icons so the chosen row is the
        // one marked.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // Adding an image starts with the camera permission check; the camera-or-album
                // dialog opens only once that permission is held.
                requestBasicPermission();//添加图片
                break;
            case R.id.ll_invoice_1:
                type = 1;
                iv_round1.setImageResource(R.drawable.icon_choose_round);
                iv_round2.setImageResource(R.drawable.icon_unchoose_new);
                break;
            case R.id.ll_invoice_2:
                type = 2;
                iv_round1.setImageResource(R.drawable.icon_unchoose_new);
                iv_round2.setImageResource(R.drawable.icon_choose_round);
                break;
            case R.id.tv_save://保存
                saveInvoice();
                break;
            case R.id.ll_invoice_rate:
                showSelectRate();
                break;
        }
    }
    private void saveInvoice() {
        // Each check removes ASCII spaces first, so a field of only spaces counts as empty; tabs
        // and other whitespace are not removed. Checks run in field order and stop at the first
        // failure, toasting its prompt.
        if (TextUtils.isEmpty(ed_company.getText().toString().replaceAll(" ", ""))) {
            ToastHelper.toast("请输入购买方");
            return;
        }
        if (TextUtils.isEmpty(ed_no.getText().toString().replaceAll(" ", ""))) {
            ToastHelper.toast("请输入销售方");
            return;
        }
        if (TextUtils.isEmpty(ed_address.getText().toString().replaceAll(" ", ""))) {
            ToastHelper.toast("请输入发票号码");
            return;
        }
        if (TextUtils.isEmpty(ed_phone.getText().toString().replaceAll(" ", ""))) {
            ToastHelper.toast("请输入发票金额");
            return;
        }
        // In edit mode pthotourl already holds the invoice's file, so a new image is not required.
        if (TextUtils.isEmpty(pthotourl)) {
            ToastHelper.toast("请上传发票");
            return;
        }
        showProgressDialog("");
        RequestBuilder mBuilder = new RequestBuilder();
        // Text values are sent with spaces removed, not as typed: an amount entered as "1 200.50"
        // is sent as "1200.50".
        mBuilder.put("type", type);
        mBuilder.put("file", pthotourl);
        mBuilder.put("buy_company_name", ed_company.getText().toString().replaceAll(" ", ""));
        mBuilder.put("sale_company_name", ed_no.getText().toString().replaceAll(" ", ""));
        mBuilder.put("tax_number", ed_address.getText().toString().replaceAll(" ", ""));
        mBuilder.put("money", ed_phone.getText().toString().replaceAll(" ", ""));
        mBuilder.put("type_child", type_child);
        ApiV2.BaseCallback<BaseResulty<Object>> callback = new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> baseResulty, Response response) {
                super.success(baseResulty, response);
                // The reply may arrive after the activity is destroyed, and then the callback
                // touches no UI.
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // A reply that is not a success only hides the progress dialog, leaving the form
                // open with no message.
                if (baseResulty.isSuccess()) {
                    ToastHelper.toast("添加发票成功");
                    finish();
                }
            }
            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                ToastHelper.toast("添加发票失败");
            }
        };
        // The request is queued asynchronously. The progress dialog shown above stays until one of
        // the callbacks hides it.
        ApiV2.getService().addInvoice(mBuilder.build()).enqueue(callback);
    }
    private void showSelectRate() {
        ListDialogData dialogData = new ListDialogData();
        final List<String> menuIconArray = new ArrayList<>();
        menuIconArray.add("1个点");
        menuIconArray.add("3个点");
        menuIconArray.add("6个点");
        menuIconArray.add("取消");
        dialogData.setmItems(menuIconArray.toArray(new String[menuIconArray.size()]));
        dialogData.setDialogListListener(new ListDialogFragment.DialogListListener() {
            @Override
            public void onItemClick(int position) {
                // The list has four entries and the last is cancel, so position 3 and above leave
                // type_child and the label unchanged.
                if (position >= menuIconArray.size() - 1) {
                    return;
                }
                // Rates map to consecutive codes: position 0 gives 21, 1 gives 22 and 2 gives 23.
                // For a new invoice the field starts at 21, which matches the first entry even
                // before the user picks one; an edited invoice starts at its own rate.
                type_child = 21 + position;
                tv_invoice_rate.setText(menuIconArray.get(position));
            }
        });
        WithdrawSelectFragment fragment = new WithdrawSelectFragment();
        fragment.setmDialogData(dialogData);
        fragment.show(getSupportFragmentManager(), "showSelectRate");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album results are handled here and return before the switch, whether or not the copy or
        // upload works. Only the first copied file is used.
        if (requestCode == REQUEST_SYSTEM_ALBUM && resultCode == Activity.RESULT_OK) {
            List<File> files = SystemAlbumPicker.copyResultToCache(this, data);
            if (files.isEmpty()) return;
            try {
                image = files.get(0).getAbsolutePath();
                // The local copy is previewed right away; uploadImage later replaces it with the
                // server image.
                Glide.with(this).load(Uri.fromFile(new File(image))).into(iv_pic);
                uploadImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        switch (requestCode) {
            // Request code 1 reads the photo from imageProcess's temp file, downscales and
            // re-encodes it through convertUri, then uploads it.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = Uri.fromFile(imageProcess.getTempFile());
                    File file = convertUri(uri);
                    // convertUri returns null when reading or writing throws an I/O error; then no
                    // upload starts and the dialog is hidden.
                    if (file != null) {
                        showProgressDialog("");
                        DataCenter.oldUploadImg(file, new StringCallBack() {
                            @Override
                            public void onSuccess(String s) {
                                hideProgressDialog();
                                String json = s;
                                // GsonUtils.optString reads the "data" key of the reply string as
                                // the image URL.
                                pthotourl = GsonUtils.optString(json, "data");
                                GlideImageLoader.create(iv_pic).loadImage(pthotourl, R.drawable.bg_color_ebf4ff);
                            }
                            @Override
                            public void onFailure(int i, String s) {
                                hideProgressDialog();
                                ToastHelper.toast("上传图片失败");
                            }
                        });
                    } else {
                        hideProgressDialog();
                    }
                }
                break;
            case 2:
                // Request code 2 takes the picked content URI from the result intent. A null
                // intent leads to no action.
                if (data != null) {
                    showProgressDialog("");
                    Uri uri = data.getData();
                    try {
                        File file = convertUri(uri);
                        if (file != null) {
                            DataCenter.oldUploadImg(file, new StringCallBack() {
                                @Override
                                public void onSuccess(String s) {
                                    hideProgressDialog();
                                    String json = s;
                                    pthotourl = GsonUtils.optString(json, "data");
                                    GlideImageLoader.create(iv_pic).loadImage(pthotourl, R.drawable.bg_color_ebf4ff);
                                }
                                @Override
                                public void onFailure(int i, String s) {
                                    hideProgressDialog();
                                    ToastHelper.toast("上传图片失败");
                                }
                            });
                        } else {
                            hideProgressDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                showProgressDialog("");
                // Request code 3 gets a bitmap from imageProcess and saves it as acatar.jpg under
                // PATH_AVATER before uploading it.
                Bitmap bitmap = imageProcess.activityResult(data);
                imageProcess.dismissDialog();
                if (bitmap != null) {
                    File file = BitmapUtil.saveBitmap(bitmap, GalvirexFilePathHelper.PATH_AVATER, "acatar.jpg");
                    if (file != null) {
                        DataCenter.oldUploadImg(file, new StringCallBack() {
                            @Override
                            public void onSuccess(String s) {
                                hideProgressDialog();
                                String json = s;
                                pthotourl = GsonUtils.optString(json, "data");
                                GlideImageLoader.create(iv_pic).loadImage(pthotourl, R.drawable.bg_color_ebf4ff);
                            }
                            @Override
                            public void onFailure(int i, String s) {
                                hideProgressDialog();
                                ToastHelper.toast("上传图片失败");
                            }
                        });
                    } else {
                        hideProgressDialog();
                    }
                } else {
                    hideProgressDialog();
                }
                break;
        }
    }
    /**
     * Downscales the image at uri and writes it to a fixed PNG file. It returns that file, or null
     * when either step throws an I/O error.
     */
    private File convertUri(Uri uri) {
        try {
            Bitmap bitmap = getCompressedBitmap(uri);
            return saveBitmap(bitmap, "temp");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    private File saveBitmap(Bitmap bmp, String directory) {
        // The folder is "temp" at the external storage root; mkdir creates only that one level.
        String basePath = Environment.getExternalStorageDirectory() + "/" + directory;
        File file = new File(basePath);
        if (!file.exists()) {
            file.mkdir();
        }
        // The file name is fixed, so each conversion overwrites the previous file.
        File save = new File(file.getAbsolutePath() + "/avator.png");
        try {
            FileOutputStream fos = new FileOutputStream(save);
            // PNG is lossless, so Android ignores the quality value of 50 here.
            bmp.compress(Bitmap.CompressFormat.PNG, 50, fos);
            fos.flush();
            fos.close();
            return save;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null tells convertUri and its caller that the write failed.
        return null;
    }
    /****
     * 压缩图片：
     *
     * @param uri
     * @return Bitmap 压缩后的图片
     * @throws IOException
     */
    private Bitmap getCompressedBitmap(Uri uri)
            throws IOException {
        // Decoding takes two passes. The first reads only the bounds into options, and the second
        // decodes pixels with inSampleSize set. The stream is reopened between them because the
        // first pass consumes it.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int height = 800;
        int width = 800;
        // The factor is picked from the decoded bounds and the 800 by 800 target. BitmapFactory
        // divides each side by it, so a factor of 4 turns a 3200 by 2400 image into 800 by 600.
        options.inSampleSize = FaceManager.calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        in = getContentResolver().openInputStream(uri);
        final Bitmap oldBitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return oldBitmap;
    }
    /**
     * Uploads the file at image. On success it stores the "data" field of the reply as pthotourl
     * and shows that URL in the preview. Callers set and preview image before calling it.
     */
    private void uploadImage() {
        File file = new File(image);
        DataCenter.oldUploadImg(file, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                hideProgressDialog();
                String json = s;
                pthotourl = GsonUtils.optString(json, "data");
                GlideImageLoader.create(iv_pic).loadImage(pthotourl, R.drawable.bg_color_ebf4ff);
            }
            @Override
            public void onFailure(int i, String s) {
                // On failure pthotourl keeps its previous value. A save then still uses the
                // earlier image, or is refused if there was none.
                ToastHelper.toast("上传图片失败");
            }
        });
    }
    /**
     * Positions 0 and 1 of menu_icon_array open the camera and the album; any other position
     * triggers nothing.
     */
    public void showSelectDialog() {
        ListDialogData dialogData = new ListDialogData();
        final List<String> menuIconArray = Arrays.asList(getResources().getStringArray(R.array.menu_icon_array));
        dialogData.setmItems(menuIconArray.toArray(new String[menuIconArray.size()]));
        dialogData.setDialogListListener(new ListDialogFragment.DialogListListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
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
        fragment.setmDialogData(dialogData);
        fragment.show(getSupportFragmentManager(), "ImageProcess");
    }
    /**
     * Android 13 (TIRAMISU) and later check BASIC_PERMISSIONS_NEW, and earlier versions check
     * BASIC_PERMISSIONS. When every permission is held the choice dialog opens directly. Otherwise
     * MPermission asks, and its outcome comes back through the methods annotated with request code
     * 110.
     */
    private void requestBasicPermission() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (checkPermissionsGranted(BASIC_PERMISSIONS_NEW)) {
                onBasicPermissionSuccess();
            } else {
                MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS_NEW);
                MPermission.with(this)
                        .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                        .permissions(BASIC_PERMISSIONS_NEW)
                        .request();
            }
        } else {
            if (checkPermissionsGranted(BASIC_PERMISSIONS)) {
                onBasicPermissionSuccess();
            } else {
                MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
                MPermission.with(this)
                        .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                        .permissions(BASIC_PERMISSIONS)
                        .request();
            }
        }
    }
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        //获取到权限后操作
        try {
            // An exception while opening the dialog is only logged, and the screen stays as it
            // was.
            showSelectDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    /**
     * 权限被拒绝时提示并重新请求.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(110)
    public void onBasicPermissionFailed() {
        try {
            com.galvirex.helper.ToastHelper.showToash("没有使用相机的权限，请在权限管理中开启");
            // Every denial shows the toast. It asks again only while the system can still show the
            // permission prompt.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                requestBasicPermission();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MPermission.printMPermissionResult(false, getActivity(), BASIC_PERMISSIONS);
    }

    /**
     * Returns false at the first permission not granted, and true when all are granted or the
     * array is empty.
     */
    private boolean checkPermissionsGranted(String[] permissions) {
        for (String per : permissions) {
            if (ContextCompat.checkSelfPermission(this, per)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    /**
     * Opens the camera through PictureSelector and writes photos into the app's private picture
     * folder. The result comes back in the listener below, not in onActivityResult, and goes
     * straight to the preview and uploadImage.
     */
    private void openCamear() {
        // 进入相机
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setOutputCameraDir(MediaPathUtil.getPrivatePictureDir(this).getAbsolutePath())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first captured item is used, and an empty resolved path ends
                        // the handler with no upload.
                        String resultCamera = MediaPathUtil.resolveLocalMediaPath(AddInvoiceActivity.this, result.get(0));
                        if (TextUtils.isEmpty(resultCamera)) return;
                        try {
                            image = resultCamera;
                            Glide.with(AddInvoiceActivity.this).load(Uri.fromFile(new File(image))).into(iv_pic);
                            uploadImage();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }
    /**
     * The picked image comes back in onActivityResult under REQUEST_SYSTEM_ALBUM and is copied to
     * cache there.
     */
    private void openAlbum() {
        SystemAlbumPicker.startImagePick(this, REQUEST_SYSTEM_ALBUM, false);
    }
}
