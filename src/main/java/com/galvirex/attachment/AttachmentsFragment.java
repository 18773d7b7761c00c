/*
 * Lets the user collect up to mMaxCount (3) attachments from gallery images, camera shots or
 * picked files, and opens them on tap. Taps on the operation icons reach onClickView. Images come
 * back through takeSuccess and files through onActivityResult. Both go through addAttachment,
 * which applies the size cap before add appends to mAttachments and refreshes the grid.
 * AttachmentAdapter shares that list and reports deletes and taps back through the Delegate
 * callbacks.
 */
package com.galvirex.attachment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cjoe.utils.IntentUtil;
import com.fast.library.utils.IntentUtils;
import com.galvirex.R;
import com.galvirex.helper.GalvirexFilePathHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.module.photopick.ImageActivity;
import com.galvirex.utils.GalvirexUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoFragment;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

public class AttachmentsFragment extends TakePhotoFragment implements AttachmentAdapter.Delegate {

    /**
     * Separates the file-picker result from the results that TakePhotoFragment handles.
     */
    private static final int REQUEST_CODE_FILE = 8848;
    /**
     * This is 8,388,608 bytes. addAttachment rejects a longer file and accepts one of exactly this
     * size.
     */
    private static final long MAX_FILE_LENGTH = 1024 * 1024 * 8;
    RecyclerView mRecyclerView;
    private View view;
    View mOperationView;
    private AttachmentAdapter mAdapter;
    /**
     * The adapter gets this list by reference, so every change must be followed by a notify call
     * before the grid shows it.
     */
    private final List<Attachment> mAttachments = new ArrayList<>();
    private boolean mEditable = true;
    private int mMaxCount = 3;
    ImageView ivLink;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.widget_attachments, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A non-empty "type" argument hides the link icon, which leaves photo and camera as the
        // only sources.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String type = bundle.getString("type");
            if (!TextUtils.isEmpty(type)) {
                ivLink.setVisibility(View.GONE);
            }
        }
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new AttachmentAdapter(getContext(), mAttachments, this);
        mRecyclerView.setAdapter(mAdapter);
        // Applies any editable state set before the view existed, now that the operation bar and
        // the adapter are in place.
        setEditable(mEditable);
    }

    public void onClickView(View view) {
        // The limit is checked before any source opens. With mMaxCount 3 and three attachments, a
        // toast appears and nothing is picked.
        if (getAttachments().size() >= mMaxCount) {
            ToastHelper.showToash(getContext(), String.format(Locale.ENGLISH, "最多可上传%d个附件", mMaxCount));
            return;
        }
        if (view.getId() == R.id.iv_photo) {
            TakePhoto takePhoto = getTakePhoto();
            takePhoto.setTakePhotoOptions(new TakePhotoOptions.Builder()
                    .setCorrectImage(true).create());
            configCompress(takePhoto);
            // The number of free slots picks the picker. With one attachment, count is 2 and
            // multi-select is capped at 2. With two attachments, count is 1 and the single gallery
            // picker opens.
            int count = mMaxCount - getAttachments().size();
            if (count > 1) {
                takePhoto.onPickMultiple(count);
            } else {
                takePhoto.onPickFromGallery();
            }
        } else if (view.getId() == R.id.iv_camera) {
            // Capture starts from the Runnable handed to IntentUtil.takePicture. The photo goes to
            // a new timestamp-named .jpg in the directory from
            // GalvirexFilePathHelper.getPrivateAvaterDir.
            IntentUtil.takePicture(this, new Runnable() {
                @Override
                public void run() {
                    TakePhoto takePhoto = getTakePhoto();
                    takePhoto.setTakePhotoOptions(new TakePhotoOptions.Builder()
                            .setCorrectImage(true).create());
                    configCompress(takePhoto);
                    String path = new File(GalvirexFilePathHelper.getPrivateAvaterDir(), System.currentTimeMillis() + ".jpg").getAbsolutePath();
                    takePhoto.onPickFromCapture(Uri.fromFile(new File(path)));
                }
            });
        } else if (view.getId() == R.id.iv_link) {
            IntentUtils.pickFile(this, REQUEST_CODE_FILE);
        }
    }

    /**
     * Caps compressed output at 100 * 1024 = 102,400 bytes and 800 pixels. takeSuccess depends on
     * this because it reads each image's compress path.
     */
    private void configCompress(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(new CompressConfig.Builder()
                        .setMaxSize(100 * 1024).setMaxPixel(800).create()
                , true);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Each returned image is added on its own, so picking two images gives two attachments,
        // and each one is checked against the size cap.
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        for (TImage image : images) {
            // type 1: image attachment
            addAttachment(Attachment.TYPE_IMAGE, image.getCompressPath());
        }
    }

    /**
     * May be called before onViewCreated. The flag is kept, the null checks skip the views that
     * don't exist yet, and onViewCreated applies the flag later.
     */
    public void setEditable(boolean editable) {
        mEditable = editable;
        if (mOperationView != null) {
            mOperationView.setVisibility(editable ? View.VISIBLE : View.GONE);
        }
        if (mAdapter != null) {
            mAdapter.setEditable(editable);
        }
    }

    /**
     * Copies the given items into the backing list instead of keeping the caller's list. Passing
     * null just empties it.
     */
    public void setAttachments(List<Attachment> attachments){
        mAttachments.clear();
        if(attachments != null){
            mAttachments.addAll(attachments);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDelete(int position) {
        remove(position);
    }

    @Override
    public void onClick(int position) {
        Attachment attachment = mAttachments.get(position);
        if (attachment.isImage()) {
            // Each image is listed by its local path when that is set, otherwise by its remote
            // URL.
            List<String> images = new ArrayList<>();
            for (Attachment a : mAttachments) {
                if (a.isImage()) {
                    images.add(TextUtils.isEmpty(a.getLocalFilePath()) ? a.remoteUrl : a.getLocalFilePath());
                }
            }
            // Finds the tapped image's place in the image-only list. For attachments [image A,
            // file B, image C], tapping C (position 2) gives images [A, C] and index 1. If nothing
            // matches, the viewer starts at 0.
            int imageIndex = 0;
            for (int i = 0; i < images.size(); i++) {
                if (TextUtils.equals(attachment.remoteUrl, images.get(i))
                        || TextUtils.equals(attachment.getLocalFilePath(), images.get(i))) {
                    imageIndex = i;
                    break;
                }
            }
            Intent intent = new Intent(getContext(), ImageActivity.class);
            intent.putExtra("intent_image_list", (Serializable) images);
            intent.putExtra("intent_image_position", imageIndex);
            startActivity(intent);
        } else {
            // A file with no local path is downloaded from its remote URL; otherwise the local
            // file is opened.
            if (TextUtils.isEmpty(attachment.localFilePath)) {
                GalvirexUtil.systemDownloadFile(getContext(), attachment.remoteUrl);
                return;
            }
            IntentUtils.openFile(getContext(), attachment.localFilePath,null);
        }
    }

    /**
     * Uses mAdapter without a null check, so it only works after onViewCreated.
     */
    public void add(Attachment attachment) {
        mAttachments.add(attachment);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * position must be within the list, as List.remove requires.
     */
    public void remove(int position) {
        mAttachments.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every other request code is passed to TakePhotoFragment, and the block below then
        // ignores it.
        if (requestCode != REQUEST_CODE_FILE) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            if (requestCode == REQUEST_CODE_FILE) {
                String path = IntentUtils.getPickFileResult(getContext(), data);
                // An empty resolved path shows an error toast and nothing is added.
                if (TextUtils.isEmpty(path)) {
                    ToastHelper.showToash("文件选择错误，请重试！");
                } else {
                    // type 2: file attachment
                    addAttachment(Attachment.TYPE_FILE, path);
                }
            }
        }
    }

    private void addAttachment(int type, String filePath) {
        File file = new File(filePath);
        // An oversized file shows a toast and is dropped. Otherwise the display name is the last
        // segment of the path.
        if (file.length() > MAX_FILE_LENGTH) {
            ToastHelper.showToash("文件过大会导致提交失败，请前往web端进行操作");
            return;
        }
        Attachment attachment = new Attachment();
        attachment.type = type;
        attachment.localFilePath = filePath;
        attachment.fileName = new File(filePath).getName();
        add(attachment);
    }

    /**
     * Returns the backing list itself, so callers see later changes, and edits made through it do
     * not refresh the grid.
     */
    public List<Attachment> getAttachments() {
        return mAttachments;
    }

}
