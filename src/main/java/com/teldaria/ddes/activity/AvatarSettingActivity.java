/*
 * Registration step where the user picks an avatar and a nickname. A photo arrives from the camera
 * or the gallery, the presenter fetches an upload token, and onUploadToken sends the file through
 * a Qiniu UploadManager. The returned hash becomes avatarStr. Done then sends phone, avatar and
 * nickname through the presenter, and onSetavatarSuccess stores them, opens MainActivity and posts
 * LOGIN_SUCCESS. path is shared state: onActivityResult writes it before the token request, and
 * onUploadToken reads it and may replace it.
 */
package com.teldaria.ddes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.EventCenter;
import cn.droidlover.xdroidmvp.router.Router;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.Recorder;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.teldaria.ddes.MainActivity;
import com.teldaria.ddes.R;
import com.teldaria.ddes.base.BaseActivity;
import com.teldaria.ddes.base.BaseModel;
import com.teldaria.ddes.model.UploadTokenModel;
import com.teldaria.ddes.net.UrlUtils;
import com.teldaria.ddes.present.AvatarSettingPresent;
import com.teldaria.ddes.sp.SpProvider;
import com.teldaria.ddes.utils.Constant;
import com.teldaria.ddes.utils.FileUtils;
import com.teldaria.ddes.utils.GlideLoadUtils;
import com.teldaria.ddes.utils.ToolsUtils;
import com.teldaria.ddes.widget.CircleImageView;
import com.teldaria.ddes.widget.alertView.AlertView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AvatarSettingActivity extends BaseActivity<AvatarSettingPresent> implements TextWatcher {

    @BindView(R.id.imgAvatar)
    CircleImageView imgAvatar;

    @BindView(R.id.edtNickName)
    EditText edtNickName;

    @BindView(R.id.btnDone)
    Button btnDone;
    /**
     * Built once in initQiniu and used for every upload from this screen.
     */
    private UploadManager mUploadManager;
    /**
     * Labels for the photo action sheet; position 0 starts the camera and position 1 opens the
     * gallery.
     */
    private String[] strs;
    File sdcardDir = Environment.getExternalStorageDirectory();
    /**
     * Directory on external storage where FileRecorder keeps resumable-upload records.
     */
    String dirPath = sdcardDir.getPath() + "/ddes/upload/";
    /**
     * Stays null if the FileRecorder constructor throws, because that exception is swallowed in
     * initQiniu.
     */
    Recorder recorder = null;
    private String nickName = "";
    private String path = "";

    /**
     * Empty until an upload returns a hash; Done stays disabled while it is empty.
     */
    private String avatarStr = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_avatar_setting;
    }

    @Override
    public AvatarSettingPresent newP() {
        return new AvatarSettingPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        strs = getResources().getStringArray(R.array.select_img_array);
        initQiniu();
    }


    private void initQiniu() {
        try {
            recorder = new FileRecorder(dirPath);
        } catch (Exception e) {

        }
        // 断点续传记录的key：原key加上反转的文件路径
        KeyGenerator keyGen = new KeyGenerator() {
            public String gen(String key, File file) {
                // Example: key "k" with file /a/b.jpg gives "k_._gpj.b/a/".
                return key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
            }
        };
        // Files above the 1 MB threshold are sent in 512 KB chunks, so a 3 MB file goes up in 6
        // chunks; smaller files go up in one request. The connect timeout is 10 seconds and the
        // response timeout is 60.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(true)
                .responseTimeout(60)
                .recorder(recorder)
                .recorder(recorder, keyGen)
                .zone(FixedZone.zone0)
                .urlConverter(UrlUtils.QINIU_URL_CONVERTER)
                .build();
        mUploadManager = new UploadManager(config);
    }


    @Override
    public void initView() {
        setBackAction();
        setTitle(R.string.register_title_avatar_setting);
    }


    @Override
    public void initEvent() {
        edtNickName.addTextChangedListener(this);
    }


    @OnClick({R.id.imgAvatar, R.id.btnDone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgAvatar:
                new AlertView("选择照片", null, getString(R.string.common_txt_cancel), null,
                        strs, context,
                        AlertView.Style.ActionSheet, R.color.common_tab_text_color, new AlertView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {

                        switch (position) {
                            case 0:
                                // Both choices start only after a 300 ms delay, which runs after
                                // this click handler has returned.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startToCamera();
                                    }
                                }, 300);

                                break;
                            case 1:
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent_pic = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        // If no app can handle ACTION_PICK, nothing starts and no
                                        // result ever arrives.
                                        if (intent_pic.resolveActivity(getPackageManager()) != null){
                                            startActivityForResult(intent_pic, 2);
                                        }
                                    }
                                }, 300);
                                break;
                        }
                    }
                }).setCancelable(true)
                        .show();
                break;
            case R.id.btnDone:
                // The nickname is read when Done is clicked, not kept in step with every
                // keystroke.
                nickName = edtNickName.getEditableText().toString();
                getP().getAvatar(SpProvider.getPhone(), avatarStr,nickName);
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 1: 拍照返回，2: 相册返回
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // path is set before the token request because onUploadToken reads it when the token
            // arrives.
            captureManager.galleryAddPic();
            path = captureManager.getCurrentPhotoPath();
            getP().getUploadToken();

        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // A gallery result without data leaves path unchanged and starts no upload.
            if (data == null) {
                return;
            }
            path = FileUtils.getAbsoluteImagePath(context, data.getData());
            getP().getUploadToken();
        }
    }

    /**
     * Both values are saved before LOGIN_SUCCESS is posted, so handlers that read SpProvider see
     * them.
     */
    public void onSetavatarSuccess(BaseModel data) {
        SpProvider.saveAvatar(avatarStr);
        SpProvider.saveNickName(nickName);
        Router.newIntent(context).to(MainActivity.class).launch();
        EventBus.getDefault().post(new EventCenter<>(Constant.Event.LOGIN_SUCCESS));
    }


    public void onUploadToken(UploadTokenModel data) {
        File mFile = new File(path);
        // A file over 10 MB gets a toast and is not uploaded. Between 2 and 10 MB, e.g. 5 MB, path
        // is swapped for a reduced copy; 1.5 MB uploads as is.
        if (mFile.length() > 10 * 1024 * 1024){
            showToast("上传图片不能大于10M");
            return;
        }
        if (mFile.length() > 2 * 1024 * 1024){
            path = ToolsUtils.getSmallImagePath(this,path);
        }
        showProgressDialog("上传中...");
        mUploadManager.put(path, null, data.data.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The dialog is dismissed on every completion, whether the upload succeeded or
                // failed.
                dismissProgressDialog();
                try {
                    // A failed upload has no response, and one without "hash" throws the caught
                    // JSONException; either way avatarStr keeps its earlier value. Done is
                    // re-checked, because the avatar can be the last value to arrive.
                    if (response != null) {
                        // avatarStr becomes the CDN base plus the returned hash, and the same URL
                        // is loaded into imgAvatar.
                        avatarStr = "http://avatar-cdn.example/" + response.getString("hash");
                        GlideLoadUtils.getInstance().glideLoad(context,"http://avatar-cdn.example/" + response.getString("hash"),
                                imgAvatar,0);
                        onTextChanged(null, 0, 0, 0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    public void progress(String key, double percent) {
                    }
                }, null));
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Done is clickable only when both the nickname and avatarStr are non-empty. This is
        // evaluated when the nickname text changes and when an upload completes.
        if (TextUtils.isEmpty(edtNickName.getEditableText().toString()) || TextUtils.isEmpty(avatarStr)){
            btnDone.setBackgroundResource(R.drawable.bg_gray_corner);
            btnDone.setClickable(false);
        }else {
            btnDone.setBackgroundResource(R.drawable.bg_glient_color);
            btnDone.setClickable(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
