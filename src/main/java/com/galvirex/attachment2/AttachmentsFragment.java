/*
 * Manages a three-column grid of attachments that the user can add to, view, delete and, when
 * allowed, reorder by drag. mAttachments is shared directly with the adapter, and while there is
 * room it ends with an AddItem placeholder, capped at mMaxCount real items. Tapping the
 * placeholder runs a camera permission check, then a dialog that starts either the camera or the
 * system album. Every picked file goes through addAttachment and then add. Tapping an image opens
 * ImageActivity, which returns the paths the user removed; these are filtered out and the list is
 * rebuilt. The view must be created, so that mAdapter exists, before add or remove is called.
 */
package com.galvirex.attachment2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cjoe.utils.PermissionItem;
import com.cjoe.utils.PermissionUtil;
import com.cjoe.utils.ToastHelper;
import com.fast.library.database.CollectionUtil;
import com.fast.library.utils.IntentUtils;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.galvirex.R;
import com.galvirex.attachment.Attachment;
import com.galvirex.dialog.ListDialogData;
import com.galvirex.dialog.ListDialogFragment;
import com.galvirex.drag.DraggableGridAdapter;
import com.galvirex.module.photopick.ImageActivity;
import com.galvirex.permission.MPermission;
import com.galvirex.permission.annotation.OnMPermissionDenied;
import com.galvirex.permission.annotation.OnMPermissionGranted;
import com.galvirex.permission.annotation.OnMPermissionNeverAskAgain;
import com.galvirex.utils.MediaPathUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.SystemAlbumPicker;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoFragment;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

/**
 * 附件界面
 */
public class AttachmentsFragment extends TakePhotoFragment implements AttachmentAdapter.Delegate {

    private static final int REQUEST_CODE_SCAN_IMAGE = 1000;
    private static final int REQUEST_SYSTEM_ALBUM = 1121;
    /**
     * 8 × 1024 × 1024 = 8,388,608 bytes; larger files are refused in addAttachment.
     */
    private static final long MAX_FILE_LENGTH = 8 * 1024 * 1024;

    /**
     * The same list instance is given to the adapter, so every change here must be followed by an
     * adapter notify.
     */
    private final List<Attachment> mAttachments = new ArrayList<>();
    /**
     * Left package-private so the generated binder can assign it.
     */
    RecyclerView mRecyclerView;
    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private AttachmentAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * False by default, so no drag starts until setDraggable(true) is called.
     */
    private boolean mDraggable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(container.getContext())
                .inflate(R.layout.widget_attachments2, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because setupRecyclerView uses mRecyclerView.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        setEditable(mEditable);
    }

    private void setupRecyclerView() {
        mLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);

        // drag & drop manager
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // Dragging starts only after a long press of 750 ms, never just from a finger moving.
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setLongPressTimeout(750);

        // setup dragging item effects (NOTE: DraggableItemAnimator is required)
        mRecyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        mRecyclerViewDragDropManager.setDraggingItemAlpha(0.8f);
        mRecyclerViewDragDropManager.setDraggingItemScale(1.0f);
        mRecyclerViewDragDropManager.setDraggingItemRotation(0f);

        //adapter
        mAdapter = new AttachmentAdapter(getContext(), mAttachments, this) {
            // A drag can start only when dragging is switched on and the pressed cell is not the
            // placeholder.
            @Override
            public boolean onCheckCanStartDrag(DraggableGridAdapter.ViewHolder holder, int position, int x, int y) {

                if (!mDraggable) {
                    return false;
                }

                return !(mAdapter.getItem(position) instanceof AddItem);
            }

            // While a placeholder exists, dragged items are kept within 0..count-2, which stops
            // them taking its last slot; with three attachments and the placeholder, the range is
            // 0..2.
            @Override
            public ItemDraggableRange onGetItemDraggableRange(DraggableGridAdapter.ViewHolder holder, int position) {

                for (int i = 0; i < mAdapter.getCount(); i++) {
                    Attachment d = mAdapter.getItem(i);
                    if (d instanceof AddItem) {
                        return new ItemDraggableRange(0, mAdapter.getCount() - 2);
                    }
                }
                return null;
            }
        };

        // The grid is given the wrapped adapter, while the fragment keeps the raw one for notifies
        // and lookups.
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(mAdapter);      // wrap for dragging

        final DraggableItemAnimator animator = new DraggableItemAnimator();


        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
        mRecyclerView.setItemAnimator(animator);

        mRecyclerViewDragDropManager.attachRecyclerView(mRecyclerView);
    }

    /**
     * Defaults to true and is applied to the adapter in onViewCreated, so it can be set before the
     * view exists.
     */
    private boolean mEditable = true;//是否可以编辑

    public void setEditable(boolean editable) {
        mEditable = editable;
        if (mAdapter != null) {
            mAdapter.setEditable(editable);
        }
    }

    /**
     * 得到所有attachment
     */
    public List<Attachment> getAttachments() {
        // Works on a copy, so callers can change the result without touching the grid.
        List<Attachment> attachments = new ArrayList<>();
        attachments.addAll(mAttachments);
        // Only a trailing placeholder is stripped.
        if (attachments.get(attachments.size() - 1) instanceof AddItem) {
            attachments.remove(attachments.size() - 1);
        }
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        // Replaces the whole content; a null argument just leaves the list empty.
        mAttachments.clear();
        if (attachments != null) {
            mAttachments.addAll(attachments);
        }
        // With mMaxCount = 1, an empty input becomes [AddItem], while one attachment gets no
        // placeholder; call setMaxCount before this.
        if (mAttachments.size() < mMaxCount) {
            mAttachments.add(new AddItem());
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDelete(final int position) {
        remove(position);
    }

    @Override
    public void onClick(int position) {
        // The position is an index into mAttachments, which is the adapter's own list.
        Attachment attachment = mAttachments.get(position);
        if (attachment instanceof AddItem) {
            requestBasicPermission();
        } else {
            if (attachment.isImage()) {

                // Collects every image in grid order, using the local path when there is one and
                // the remote URL otherwise.
                List<String> urls = new ArrayList<>();
                for (Attachment item : mAttachments) {
                    if (item.isImage()) {
                        urls.add(TextUtils.isEmpty(item.getLocalFilePath()) ? item.remoteUrl : item.getLocalFilePath());
                    }
                }
                int index = 0;
                int len = urls == null ? 0 : urls.size();
                // Finds the tapped image by comparing its remote URL or local path with each
                // entry; if nothing matches, the viewer opens at index 0.
                for (int i = 0; i < len; i++) {
                    if (TextUtils.equals(attachment.remoteUrl, urls.get(i)) || TextUtils.equals(attachment.getLocalFilePath(), urls.get(i))) {
                        index = i;
                        break;
                    }
                }
                Intent intent = new Intent(getContext(), ImageActivity.class);
                // ImageActivity reads these three extras, and its result comes back in
                // onActivityResult under REQUEST_CODE_SCAN_IMAGE.
                intent.putExtra("intent_image_list", (Serializable) urls);
                intent.putExtra("intent_image_position", index);
                intent.putExtra("intent_image_edet", mEditable);
                startActivityForResult(intent, REQUEST_CODE_SCAN_IMAGE);
            } else {
                // A file with no local copy is handed to the system download of its remote URL;
                // otherwise the local file is opened.
                if (TextUtils.isEmpty(attachment.localFilePath)) {
                    GalvirexUtil.systemDownloadFile(getContext(), attachment.remoteUrl);
                } else {
                    IntentUtils.openFile(getContext(), attachment.localFilePath, null);
                }
            }
        }
    }

    /**
     * 权限
     */
    private static final String[] BASIC_PERMISSIONS = {
            Manifest.permission.CAMERA
    };
    private static final String[] BASIC_PERMISSIONS_NEW = {
            Manifest.permission.CAMERA,
    };
    private static final int BASIC_PERMISSION_REQUEST_CODE = 110;

    /**
     * 权限申请
     */
    private void requestBasicPermission() {
        //Android 13 及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // When camera permission is already granted, the dialog opens right away with no
            // request.
            if (checkPermissionsGranted(BASIC_PERMISSIONS_NEW)) {
                //已有权限
                onBasicPermissionSuccess();
            } else {
                //申请权限
                PermissionUtil.requestPermission(this,
                        () -> onBasicPermissionSuccess(),
                        () -> ToastHelper.toast("请开启相和存储权限"),
                        new PermissionItem.Camera_Storage());
            }

        } else {
            if (checkPermissionsGranted(BASIC_PERMISSIONS)) {
                //已有权限
                onBasicPermissionSuccess();
            } else {
                //申请权限
                PermissionUtil.requestPermission(this,
                        () -> {
                            onBasicPermissionSuccess();
                        },
                        () -> {
                        },
                        new PermissionItem.Camera_Storage());
            }
        }
    }

    /**
     * Returns false at the first permission not granted; an empty array gives true.
     */
    private boolean checkPermissionsGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Return false if permission is not granted
                return false;
            }
        }
        return true;
    }

    /**
     * Also called directly from requestBasicPermission and from the PermissionUtil callbacks.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        //权限申请结果
        try {
            // An exception while showing the dialog is printed and swallowed, so the result
            // logging below still runs.
            showSelectDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MPermission.printMPermissionResult(false, requireActivity(), BASIC_PERMISSIONS);
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        //权限申请结果
        try {
            com.galvirex.helper.ToastHelper.showToash("没有使用相机的权限，请在权限管理中开启");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MPermission.printMPermissionResult(false, getActivity(), BASIC_PERMISSIONS);
    }

    /**
     * 1.选择照片
     */
    public void showSelectDialog() {
        ListDialogData mDialogListData = new ListDialogData();
        // Menu entries come from a string array resource, and their order decides the switch
        // below: 0 is camera, 1 is album.
        List<String> asList = Arrays.asList(getResources().getStringArray(R.array.menu_icon_array));
        final String[] items = asList.toArray(new String[asList.size()]);
        mDialogListData.setmItems(items);

        // 监听选项
        mDialogListData.setDialogListListener(new ListDialogFragment.DialogListListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        // 打开相机
                        openCamear();
                        break;
                    case 1:
                        // 打开相册
                        openAlbum();
                        break;
                    default:
                        break;
                }
            }
        });

        // 对话框
        ListDialogFragment dialog = new ListDialogFragment();
        dialog.setmDialogData(mDialogListData);
        dialog.show(getChildFragmentManager(), "ImageProcess");
    }

    /**
     * 压缩照片
     */
    private void configCompress(TakePhoto takePhoto) {

        int maxSize;
        int width;
        // With compression on, photos are limited to 100 KB and 800 px; otherwise both limits are
        // Integer.MAX_VALUE.
        if (this.compress) {
            maxSize = 100 * 1024;// 100k
            width = 800;
        } else {
            maxSize = Integer.MAX_VALUE;
            width = Integer.MAX_VALUE;
        }

        CompressConfig config;
        config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(width).create();

        // The compress flag is also passed in, so TakePhoto can turn compression on or off as well
        // as take the config.
        takePhoto.onEnableCompress(config, compress);
    }

    /**
     * 打开相机
     */
    private void openCamear() {
        // The photo is written to the app's private picture directory, and results arrive through
        // the callback rather than onActivityResult.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setOutputCameraDir(MediaPathUtil.getPrivatePictureDir(requireContext()).getAbsolutePath())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {

                for(int i=0;i<result.size();i++){

                    // Results whose path cannot be resolved, giving an empty string, are skipped.
                    String path = MediaPathUtil.resolveLocalMediaPath(requireContext(),result.get(i));
                    if(!TextUtils.isEmpty(path)){
                        addAttachment(Attachment.TYPE_IMAGE,path);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 相册
     */
    private void openAlbum() {
        // The picked images are handled in onActivityResult under REQUEST_SYSTEM_ALBUM.
        SystemAlbumPicker.startImagePick(this, REQUEST_SYSTEM_ALBUM, true);
    }

    /**
     * Read by configCompress, so set it before that runs.
     */
    private boolean compress = true;

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    /**
     * 拍照结果
     */
    @Override
    public void takeSuccess(TResult result) {
        // Each TakePhoto image is added using its compressed path.
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();

        for (TImage iamge : images) {
            addAttachment(Attachment.TYPE_IMAGE, iamge.getCompressPath());
        }
    }

    public void add(Attachment item) {
        // A new item goes before a trailing placeholder, so the placeholder stays last.
        if (mAttachments.size() > 0 && mAttachments.get(mAttachments.size() - 1) instanceof AddItem) {
            mAttachments.add(mAttachments.size() - 1, item);
        } else {
            mAttachments.add(item);
        }

        // Reaching the limit drops the trailing placeholder; with mMaxCount = 3, [a,b,+] plus c
        // gives [a,b,c,+], which has size 4, so index 3 is removed, leaving [a,b,c].
        if (mAttachments.size() == mMaxCount + 1) {
            remove(mAttachments.size() - 1);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Defaults to one attachment at most; add and remove both compare list sizes against this
     * limit.
     */
    private int mMaxCount = 1;//最多1个上传量

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    public void remove(int position) {
        // Used both for user deletes and by add to drop the placeholder; the steps below restore
        // the placeholder when there is room.
        mAttachments.remove(position);
        // An emptied list always gets the placeholder back.
        if (mAttachments.size() == 0) {
            mAttachments.add(new AddItem());
            mAdapter.notifyDataSetChanged();
        } else {
            // With mMaxCount = 3, [a,b,c] after remove(1) is [a,c]; size 2 is below 3 and c is not
            // a placeholder, so one is appended, giving [a,c,+].
            if (mAttachments.size() >= mMaxCount) {
                mAdapter.notifyDataSetChanged();
            } else {
                if (mAttachments.get(mAttachments.size() - 1) instanceof AddItem) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAttachments.add(new AddItem());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    public void setDraggable(boolean draggable) {
        mDraggable = draggable;
    }

    @Override
    public void onPause() {
        // Cancels any drag in progress before the fragment loses focus.
        mRecyclerViewDragDropManager.cancelDrag();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The drag manager is released before the recycler view's adapter and animator are
        // cleared, and then the wrapped adapter chain is released.
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.release();
            mRecyclerViewDragDropManager = null;
        }

        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        mAdapter = null;
        mLayoutManager = null;
        super.onDestroyView();
    }

    /**
     * A file longer than MAX_FILE_LENGTH gets a toast and is not added; otherwise it becomes a new
     * Attachment named after the last part of its path.
     */
    private void addAttachment(int type, String file) {
        File f = new File(file);
        if (f.length() > MAX_FILE_LENGTH) {
            com.galvirex.helper.ToastHelper.showToash("文件过大会导致提交失败，请前往web端进行操作");
            return;
        }
        Attachment attachment = new Attachment();
        attachment.type = type;
        attachment.localFilePath = file;
        attachment.fileName = new File(file).getName();
        add(attachment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled or carry no data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_SYSTEM_ALBUM) {
                // 本地相册（系统相册）
                for (File file : SystemAlbumPicker.copyResultToCache(requireContext(), data)) {
                    // Each picked image is copied into the cache first, and the copy's path is the
                    // one stored.
                    addAttachment(Attachment.TYPE_IMAGE, file.getAbsolutePath());
                }
            } else if (REQUEST_CODE_SCAN_IMAGE == requestCode) {
                // For the viewer, the returned list holds the paths or URLs the user removed.
                List<String> removed = data.getStringArrayListExtra("intent_image_list");
                if (!CollectionUtil.isEmpty(removed)) {
                    List<Attachment> attachments = getAttachments();
                    // Walks backwards so that removing an item does not shift the indices still to
                    // be checked.
                    for (int i = attachments.size() - 1; i > -1; i--) {
                        Attachment item = attachments.get(i);
                        if (removed.contains(item.remoteUrl) || removed.contains(item.localFilePath)) {
                            attachments.remove(i);
                        }
                    }
                    // Rebuilds the grid from what remains, adding the placeholder back if there is
                    // room.
                    setAttachments(attachments);
                }
            }
        }
    }

}
