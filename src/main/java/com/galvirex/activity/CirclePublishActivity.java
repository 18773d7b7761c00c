/*
 * Screen for composing a circle post: text, a chosen circle, an optional linked project and up to
 * nine photos, which it then sends to the server. Photos are captured or picked through TakePhoto,
 * whose results arrive in takeSuccess and are kept in picList, whose last entry is a placeholder
 * that draws the add tile. Choosing a circle or a linked project happens in other activities
 * started for a result, and onActivityResult keeps typeId and id consistent between the two.
 * Publishing first uploads each photo in turn through uploadImg, collecting returned URLs in
 * urlList, then calls publishCircle with them joined by commas, or calls it at once when no photo
 * was chosen.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.http.DataCenter;
import com.fast.library.http.callback.StringCallBack;
import com.fast.library.utils.GsonUtils;
import com.galvirex.R;
import com.galvirex.bean.CircleInfo;
import com.galvirex.helper.GalvirexFilePathHelper;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.helper.ToastHelper;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.CoolLogTrace;
import com.galvirex.utils.GlideImageLoader;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.widget.BottomView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 圈子 --> 发布圈子
 */
public class CirclePublishActivity extends BaseSwipeActivity implements TakePhoto.TakeResultListener, InvokeListener {

    private AppCompatTextView tvPublic;
    private AppCompatImageView ivAdd;
    private AppCompatEditText etData;
    private ConstraintLayout clChooseCircle;
    private ConstraintLayout clAddLink;
    private RecyclerView recyclerView;

    /**
     * onActivityResult uses these request codes to tell a circle choice (REQUESTCODE) from a
     * linked project choice (REQUESTCODELINK).
     */
    private int REQUESTCODE = 1234;
    private int REQUESTCODELINK = 1246;
    private AppCompatTextView tvcircleData;
    private AppCompatTextView tvLinkData;
    private AppCompatImageView ivClose;
    private ConstraintLayout clTitle;
    private AppCompatImageView ivPic;
    private AppCompatImageView ivLinkPic;
    private String typeId = "";      // 选择圈子的id
    private String id = "";          // 关联项目的id

    private CommonAdapter<String> adapter;
    /**
     * Local photo paths followed by one "url" placeholder for the add tile; the code treats the
     * last entry as that tile, so real photos sit at indexes 0 to size-2.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * Server URLs returned by the uploads, in upload order; cleared before each publish attempt.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Position in picList of the photo currently being uploaded; uploadImg advances it after each
     * success.
     */
    private int index = 0;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded so TakePhoto can keep its pending pick or capture state when the activity is
        // recreated.
        getTakePhoto().onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets TakePhoto restore the state saved in onSaveInstanceState before any picker result
        // is delivered.
        getTakePhoto().onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setSystemColor(Color.parseColor("#FFFFFF"), false);
        setAndroidNativeLightStatusBar(true);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        setContentView(R.layout.activity_circle_publish);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(" ");
        tvPublic = findViewById(R.id.tv_public);
        ivAdd = findViewById(R.id.iv_add);
        tvcircleData = findViewById(R.id.tvcircle_data);
        tvLinkData = findViewById(R.id.tv_link_data);
        ivPic = findViewById(R.id.iv_pic);
        ivLinkPic = findViewById(R.id.iv_link_pic);
        etData = findViewById(R.id.et_data);
        clChooseCircle = findViewById(R.id.cl_choose_circle);
        clAddLink = findViewById(R.id.cl_add_link);
        recyclerView = findViewById(R.id.recycler_view);
        ivClose = findViewById(R.id.iv_close);
        clTitle = findViewById(R.id.cl_title);
        // Seeds the placeholder so the grid shows the add tile before any photo exists; the size
        // checks elsewhere count it as one extra entry.
        picList.add("url");

        initView();
    }


    @Override
    protected void initView() {
        super.initView();
        clChooseCircle.setOnClickListener(this);
        clAddLink.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        tvPublic.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        //----照片
        adapter = new CommonAdapter<String>(this, R.layout.item_pulish, picList) {
            @Override
            protected void convert(ViewHolder holder, String o, int position) {

                AppCompatImageView ivDel = ((AppCompatImageView) holder.getView(R.id.iv_del));
                // The delete icon is hidden on the placeholder tile, including when it is the only
                // item, and shown on every real photo.
                if (picList.size() <= 1) {
                    ivDel.setVisibility(View.INVISIBLE);
                } else {
                    if (picList.size() - 1 == position) {
                        ivDel.setVisibility(View.INVISIBLE);
                    } else {
                        ivDel.setVisibility(View.VISIBLE);
                    }
                }

                AppCompatImageView ivImg = ((AppCompatImageView) holder.getView(R.id.iv_pic));

                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by value, so if the same path appears twice the first copy goes;
                        // the placeholder stays last because its delete icon is never shown.
                        picList.remove(o);
                        notifyDataSetChanged();
                    }
                });

                // The last cell shows the publish icon as the add tile; other cells load the photo
                // path over a neutral placeholder drawable.
                if (picList.size() - 1 == position) {
                    GlideImageLoader.create(ivImg).loadRoundImage(o, R.drawable.icon_publish_blue);
                } else {
                    GlideImageLoader.create(ivImg).loadRoundImage(o, R.drawable.bg_fff4f5f9);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the add tile opens the picker; tapping a photo does nothing.
                        if (picList.size() - 1 == position) {
                            choosePto();
                        }

                    }
                });
            }
        };

        // Three columns with vertical scrolling turned off, so the grid is laid out as part of the
        // page instead of scrolling by itself.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cl_choose_circle:     //选择圈子
                Intent intent = new Intent(CirclePublishActivity.this, ChooseCircleActivity.class);
                // Passes the current circle id so the chooser can see which one is selected.
                intent.putExtra("typeId", typeId);
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.cl_add_link:         //添加关联
                // The linked project picker opens only when hintLogin returns true.
                if (GalvirexUtil.hintLogin(getContext())) {
                    Intent intent1 = new Intent(CirclePublishActivity.this, AddLinkActivity.class);
                    intent1.putExtra("id", id);
                    startActivityForResult(intent1, REQUESTCODELINK);
                }

                break;
            case R.id.iv_add:       //添加照片
                choosePto();


                break;
            case R.id.tv_public:        //发表
                // Only space characters are stripped for this check, so text made of spaces alone
                // is rejected; for example "   " becomes "" and shows the toast.
                if (TextUtils.isEmpty(etData.getText().toString().replaceAll(" ", ""))) {
                    ToastHelper.showToash("发布的内容不能为空");
                    return;
                }
                if (TextUtils.isEmpty(typeId)){
                    ToastHelper.showToash("请选择一个圈子");
                    return;
                }
                showProgressDialog("");
                // Upload state is reset so a repeated publish does not append to URLs or an index
                // left from an earlier attempt.
                urlList.clear();
                index = 0;
                // A size above one means at least one real photo besides the placeholder.
                if (picList.size() > 1) {
                    uploadImg();
                } else {
                    publishCircle("");
                }

                break;
            case R.id.iv_close:
                clTitle.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so TakePhoto can handle camera and gallery results and call takeSuccess,
        // takeFail or takeCancel; calling getTakePhoto here also reapplies its 512000-byte
        // compression setting.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        // A null data intent skips both branches, leaving circle and link unchanged.
        if (data != null) {
            if (requestCode == REQUESTCODE) {
                String typeIdChoose = data.getStringExtra("typeId");
               String icon = data.getStringExtra("icon");
               String name = data.getStringExtra("name");

               GlideImageLoader.create(ivPic).loadRoundImage(icon,R.drawable.bg_fff4f5f9_5);
               ivPic.setVisibility(View.VISIBLE);
               tvcircleData.setText(name);
               tvcircleData.getPaint().setFakeBoldText(true);

               // A different circle clears the linked project id and its row, so a link chosen
               // under the previous circle is not sent with the new one.
               if (!typeIdChoose.equals(typeId)){
                   typeId = typeIdChoose;
                   id = "";
                   tvLinkData.setText("");
                   ivLinkPic.setVisibility(View.GONE);
               }

            } else if (requestCode == REQUESTCODELINK) {
              String iconLink = data.getStringExtra("icon");
                String nameLink = data.getStringExtra("name");
                 id = data.getStringExtra("id");
                String typeIdChoose = data.getStringExtra("typeId");
                tvLinkData.setText(""+nameLink);
               ivLinkPic.setVisibility(View.VISIBLE);
               tvLinkData.getPaint().setFakeBoldText(true);
                GlideImageLoader.create(ivLinkPic).loadRoundImage(iconLink,R.drawable.bg_fff4f5f9_5);

               // The linked project may belong to another circle; its typeId then replaces the
               // current one, the circle row is cleared and getCircleCategory refills its name and
               // icon.
               if (!typeIdChoose.equals(typeId)){
                   typeId = typeIdChoose;
                   tvcircleData.setText("");
                   ivPic.setVisibility(View.GONE);
                   getCircleCategory();
               }
            }

        }
    }

    @Override
    public void takeSuccess(TResult result) {
        List<TImage> images = result.getImages();
        // Drops the placeholder, appends the new compressed paths, then re-adds it so it stays
        // last; for example [a, url] with new images b and c becomes [a, b, c, url].
        picList.remove(picList.size() - 1);
        for (TImage img : images) {         //遍历添加到集合中
            picList.add(img.getCompressPath());
        }
        picList.add("url");
        adapter.notifyDataSetChanged();


    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastHelper.showToash("获取图片失败！");
    }

    @Override
    public void takeCancel() {

    }


    private void choosePto() {
        // A size of 10 means nine photos plus the placeholder, which is the cap.
        if (picList.size() >= 10) {
            ToastHelper.showToash("最多上传9张图片！");
        } else {
            final TakePhoto takePhoto = getTakePhoto();
            TakePhotoOptions builder = new TakePhotoOptions.Builder()
                    .setCorrectImage(true)
                    .create();
            takePhoto.setTakePhotoOptions(builder);
            configCompress(takePhoto);
            // Output file for a camera capture in the private avatar directory, named by the
            // current time in milliseconds.
            final File file = new File(GalvirexFilePathHelper.getPrivateAvaterDir(), System.currentTimeMillis() + ".jpg");
            final String path = file.getAbsolutePath();
            BottomView bottomView = new BottomView(this, R.style.BottomScheme, R.layout.layout_select_photo);
            bottomView.setAnimation(R.style.AnimationBottomFade);
            bottomView.showBottomView(true);
            View selectView = bottomView.getView();
            selectView.findViewById(R.id.take_photo).setOnClickListener(v -> {
                //拍照
                bottomView.dismissBottomView();
                takePhoto.onPickFromCapture(Uri.fromFile(new File(path)));

            });
            selectView.findViewById(R.id.take_photo_album).setOnClickListener(v -> {
                //从相册中选择
                bottomView.dismissBottomView();
                // Remaining slots counting the placeholder; for example with three photos picList
                // has 4 entries, so up to 6 may be picked, and when only one slot is left the
                // single-image picker is used.
                int maxSize = 10 - picList.size();
                if (maxSize > 1) {
                    takePhoto.onPickMultiple(maxSize);
                } else {
                    takePhoto.onPickFromGallery();
                }

            });
            bottomView.getView().findViewById(R.id.tv_cancle).setOnClickListener(v -> {
                bottomView.dismissBottomView();
            });
        }
    }

    private TakePhoto takePhoto;
    // 获得获取照片的方法
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created once and bound through TakePhotoInvocationHandler, so TakePhoto calls are
            // routed through invoke for the permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // Every call resets compression to a 512000-byte maximum, so the setting made by
        // configCompress lasts only until the next getTakePhoto call.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(512 * 1000).create();
        takePhoto.onEnableCompress(config, true);
        return takePhoto;
    }

    private void configCompress(TakePhoto takePhoto) {
        // Limits output to 800 * 128 = 102400 bytes and 800 pixels, applied just before the picker
        // opens.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(800 * 128).setMaxPixel(800).create();
        takePhoto.onEnableCompress(config, true);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // On WAIT a permission request is pending and the parameter is kept in the invokeParam
        // field; other results are only returned.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Holds the TakePhoto call that was waiting on a permission; set only by invoke.
     */
    InvokeParam invokeParam;



    // 上传图片
    public void uploadImg(){
        // Uploads one photo per call and starts the next only from the success callback, so
        // uploads run one at a time and urlList keeps picList order; the guard stops reads past
        // the end of the list.
        if (index < picList.size()){
            String path = picList.get(index);
            File file = new File(path);
            DataCenter.oldUploadImg(file, new StringCallBack() {
                @Override
                public void onSuccess(String content) {
                    // The "data" field of the upload response is taken as the image URL to send
                    // with the post.
                    String data = GsonUtils.optString(content, "data");
                    urlList.add(data);
                    // size-2 is the index of the last real photo; with three photos picList has 4
                    // entries, uploads run at 0, 1 and 2, and at 2 the URLs are joined as
                    // "u0,u1,u2" and published.
                    if(index == picList.size() - 2){
                        index = 0;  //遍历完成
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0;i < urlList.size();i++){
                            buffer.append(urlList.get(i));
                            if (i != urlList.size() -1){
                                buffer.append(",");
                            }
                        }
                        publishCircle(buffer.toString()); // 发布
                    }else {
                        index += 1;
                        uploadImg(); //继续上传下一张
                    }
                }
                @Override
                public void onProgress(int progress, long networkSpeed, boolean done) {
                    super.onProgress(progress, networkSpeed, done);
                    // Progress is only logged; it does not update the UI.
                    CoolLogTrace.i("uploadphoto", "onProgress", "networkSpeed：" + networkSpeed + " done：" + done);
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                }
                @Override
                public void onFailure(int errorType, String content) {
                }
            });
        }
    }

    //-- 发布动态
    private void publishCircle(String img){
        RequestBuilder builder = new RequestBuilder();
        builder.put("typeId", typeId);
        // The img field is sent only when at least one photo was uploaded, and proId only when a
        // project is linked.
        if (!TextUtils.isEmpty(img)){
            builder.put("img", img);
        }
        if (!TextUtils.isEmpty(id)){
            builder.put("proId", id);
        }
        // The title is sent with every space removed, so "hello world" becomes "helloworld".
        builder.put("title", etData.getText().toString().replaceAll(" ", ""));
        ApiV2.getService().addDynamic(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> resulty, Response response) {
                super.success(resulty, response);
                // After the activity is destroyed the callback returns before touching the dialog
                // or views.
                if(isDestroy){
                    return;
                }
                hideProgressDialog();
                // The screen closes only when the server reports success; otherwise the dialog is
                // hidden and the screen stays open.
                if (resulty.isSuccess()){
                    ToastHelper.showToash("发布成功");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                super.onFailure(call, t);
                if(isDestroy){
                    return;
                }
                hideProgressDialog();
            }
        });
    }

    // 获取标签 ,为了根据typeId 返回一个具体的对象
    public void getCircleCategory(){
        showProgressDialog("");
        RequestBuilder builder = new RequestBuilder();
        // Fetches the circle list from the start (last_id 0) to look up the name and icon for a
        // typeId that came from a linked project.
        builder.put("last_id", "0");
        builder.put("from", "add_dynamic");
        ApiV2.getService().getCircleCategory(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<List<CircleInfo>>>() {
            @Override
            public void success(BaseResulty<List<CircleInfo>> resulty, Response response) {
                super.success(resulty, response);
                if(isDestroy){
                    return;
                }
                hideProgressDialog();
                if (resulty.isSuccess()){
                    List<CircleInfo> list = resulty.getData();

                    //---遍历---
                    for (CircleInfo c : list){
                        // The numeric typeId is compared as a string; the first match fills the
                        // circle row, and with no match the row stays blank.
                        if ((c.getTypeId()+ "").equals(typeId)){
                            GlideImageLoader.create(ivPic).loadRoundImage(c.getIcon(),R.drawable.bg_fff4f5f9_5);
                            ivPic.setVisibility(View.VISIBLE);
                            tvcircleData.setText(c.getName());
                            tvcircleData.getPaint().setFakeBoldText(true);
                            break;
                        }
                    }
                    //---遍历---
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<List<CircleInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                if(isDestroy){
                    return;
                }
                hideProgressDialog();
            }
        });
    }

}
