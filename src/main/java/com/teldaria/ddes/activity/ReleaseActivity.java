/*
 * Runs a screen for releasing a listing, where four text fields and at least one uploaded photo
 * are needed before the release button can be clicked. Photos come from the camera result, the
 * gallery result or a multi-photo picker, and each local path goes to the presenter's
 * getUploadToken. onUploadToken receives a token together with a path and sends the file to Qiniu
 * storage through the UploadManager built in initQiniu. Each upload that returns a response adds a
 * remote URL to paths, which the photo grid shows and the release click joins with "|".
 * onTextChanged and the upload callback both recompute the button state from the same cached
 * strings and the same paths list.
 */
package com.teldaria.ddes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.teldaria.ddes.adapter.PhotoAdapter;
import com.teldaria.ddes.base.BaseActivity;
import com.teldaria.ddes.base.BaseModel;
import com.teldaria.ddes.model.UploadTokenModel;
import com.teldaria.ddes.net.UrlUtils;
import com.teldaria.ddes.photopicker.OnPhotoPickListener;
import com.teldaria.ddes.photopicker.PhotoPicker;
import com.teldaria.ddes.present.ReleasePresent;
import com.teldaria.ddes.sp.SpProvider;
import com.teldaria.ddes.utils.Constant;
import com.teldaria.ddes.utils.FileUtils;
import com.teldaria.ddes.utils.ToolsUtils;
import com.teldaria.ddes.widget.actionbar.AbstractAction;
import com.teldaria.ddes.widget.alertView.AlertView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextWatcher itself, so one onTextChanged serves all four fields and can also be
 * called directly after a photo is deleted.
 */
public class ReleaseActivity extends BaseActivity<ReleasePresent> implements TextWatcher {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btnRelease)
    Button btnRelease;
    @BindView(R.id.edtTitle)
    EditText edtTitle;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.edtSchool)
    EditText edtSchool;
    @BindView(R.id.edtPrice)
    EditText edtPrice;

    private PhotoAdapter mPhotoAdapter;
    /**
     * Labels for the photo-source action sheet, loaded in initData: item 0 opens the camera and
     * item 1 opens the picker.
     */
    private String[] strs;
    /**
     * Cached field text, refreshed only in onTextChanged. Before any edit these are null, which
     * TextUtils.isEmpty treats as empty, so the button stays disabled.
     */
    private String titleStr, contentStr, schoolStr, priceStr;


    /**
     * 七牛云上传资源
     */
    private UploadManager mUploadManager;
    /**
     * Folder where FileRecorder keeps chunk-upload records; recorder stays null if building the
     * FileRecorder throws.
     */
    File sdcardDir = Environment.getExternalStorageDirectory();
    String dirPath = sdcardDir.getPath() + "/ddes/upload/";
    Recorder recorder = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    public void initData(Bundle bundle) {
        strs = getResources().getStringArray(R.array.select_img_array);
    }

    /**
     * Assigns mUploadManager, so it must run before any onUploadToken; initView calls it once.
     */
    private void initQiniu() {
        try {
            recorder = new FileRecorder(dirPath);
        } catch (Exception e) {
        }

        // The record key is the given key, then "_._", then the file's absolute path reversed. For
        // example, key "k" and file "/a/b.jpg" give "k_._gpj.b/a/", so each file keeps its own
        // upload record.
        KeyGenerator k = new KeyGenerator() {
            @Override
            public String gen(String key, File f) {
                return key + "_._" + new StringBuffer(f.getAbsolutePath()).reverse();
            }
        };

        // Files over 1 MB are sent in 512 KB chunks, so a 3 MB file goes as 6 chunks; smaller
        // files go in one request.
        Configuration config = new Configuration.Builder().
                chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)        // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时，单位秒
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时，单位秒
                .recorder(recorder)           // recorder分片上传时，已上传片记录器
                .recorder(recorder, k)        // keyGen 分片上传时，生成标识符，用于片记录器区分是那个文件的上传记录
                .zone(FixedZone.zone0)        // 设置七牛云上传区域
                .urlConverter(UrlUtils.QINIU_URL_CONVERTER)
                .build();
        mUploadManager = new UploadManager(config);
    }

    @Override
    public void initView() {
        getActionbar().setHomeAction(new AbstractAction(R.mipmap.home_src_iv_close) {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        setTitle(R.string.common_title_release);

        // The adapter is given the same paths list object, so the grid shows whatever paths holds
        // once notifyDataSetChanged is called.
        mPhotoAdapter = new PhotoAdapter(this, paths);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mPhotoAdapter);

        initQiniu();
        // Starts disabled because no text has been entered and no photo uploaded yet.
        btnRelease.setBackgroundResource(R.drawable.bg_gray_corner);
        btnRelease.setClickable(false);
    }

    @Override
    public void initEvent() {
        edtTitle.addTextChangedListener(this);
        edtContent.addTextChangedListener(this);
        edtSchool.addTextChangedListener(this);
        edtPrice.addTextChangedListener(this);
        mPhotoAdapter.setmOnItemOnclickListener(new PhotoAdapter.OnItemOnclickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only items of view type 1 open the photo-source sheet; clicks on other items do
                // nothing here.
                if (mPhotoAdapter.getItemViewType(position) == 1) {
                    AlertView alertView = new AlertView("选择照片", null, getString(R.string.common_txt_cancel), null,
                            strs, context, AlertView.Style.ActionSheet, R.color.common_tab_text_color, new AlertView.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int i) {
                            switch (i) {
                                case 0:
                                    // Both choices run after 300 ms through a Handler on the
                                    // current (UI) thread instead of running at once.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            startToCamera();
                                        }
                                    }, 300);
                                    break;
                                case 1:
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            //跳转到图片选择器
                                            PhotoPicker.init().setPreviewEnable(false).setMaxCount(6).setShowCamera(false).setUseSystemCamera(true).startPick(ReleaseActivity.this, new OnPhotoPickListener() {
                                                @Override
                                                public void onPhotoPick(boolean isCancel, List<String> photos) {
                                                    if (isCancel) {
                                                        return;
                                                    }
                                                    if (photos != null && photos.size() > 0) {
                                                        listSize = photos.size();
                                                        for (int j = 0; j < photos.size(); j++) {
                                                            final String path = photos.get(j);
                                                            // Each chosen photo posts its own token request with
                                                            // the same 300 ms delay, so all requests fire at
                                                            // about the same time, not spaced out.
                                                            new Handler().postDelayed(new Runnable() {
                                                                public void run() {
                                                                    //获取七牛上传凭证
                                                                    getP().getUploadToken(path);
                                                                }
                                                            }, 300);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onPhotoCapture(String photoPath) {

                                                }
                                            });
                                        }
                                    }, 300);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    alertView.setCancelable(true).show();
                }
            }

            @Override
            public void onDeleteClick(View view, int position) {
                // Removing an item shifts the later positions down, so the whole list is redrawn.
                // The last photo can go, so the button state is re-checked.
                paths.remove(position);
                mPhotoAdapter.notifyDataSetChanged();
                onTextChanged(null, 0, 0, 0);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the camera: the shot is added to the gallery and its path uploaded.
        // Code 2 is the gallery: the returned content URI is turned into a file path. Any result
        // other than RESULT_OK is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {//相机
            captureManager.galleryAddPic();
            String path = captureManager.getCurrentPhotoPath();
            getP().getUploadToken(path);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {//相册
            if (data == null)
                return;
            getP().getUploadToken(FileUtils.getAbsoluteImagePath(context, data.getData()));
        }
    }

    @Override
    public ReleasePresent newP() {
        return new ReleasePresent();
    }

    /**
     * Posts RELEASE_SUCCESS, then opens MainActivity.
     */
    public void onReleaseSuccess(BaseModel baseModel) {
        EventBus.getDefault().post(new EventCenter<>(Constant.Event.RELEASE_SUCCESS));
        Router.newIntent(context)
                .to(MainActivity.class)
                .launch();
    }

    /**
     * Files over 10 MB are refused with a toast. Files over 1 MB are replaced by the path from
     * ToolsUtils.getSmallImagePath, so a 3 MB photo is shrunk first and an 800 KB photo is sent as
     * it is.
     */
    public void onUploadToken(UploadTokenModel uploadTokenModel, String path) {
        File file = new File(path);
        if (file.length() > 10 * 1024 * 1024) {
            showToast("上传图片不能大于10M");
            return;
        }
        String imagePath;
        if (file.length() > 1024 * 1024) {
            imagePath = ToolsUtils.getSmallImagePath(this, path);
        } else {
            imagePath = path;
        }

        // Passes a null key together with the token from uploadTokenModel.data.
        mUploadManager.put(imagePath, null, uploadTokenModel.data.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                try {
                    // Only a non-null response adds a URL built from its "hash" field; the button
                    // state is recomputed either way.
                    if (response != null) {
                        paths.add("http://images.example/" + response.getString("hash"));
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                    // Same rule as onTextChanged, but it uses the cached strings, which hold the
                    // text from the last edit.
                    if (!TextUtils.isEmpty(titleStr) && !TextUtils.isEmpty(contentStr)
                            && !TextUtils.isEmpty(schoolStr) && !TextUtils.isEmpty(priceStr)
                            && paths.size() > 0) {
                        btnRelease.setBackgroundResource(R.drawable.bg_glient_color);
                        btnRelease.setClickable(true);
                    } else {
                        btnRelease.setBackgroundResource(R.drawable.bg_gray_corner);
                        btnRelease.setClickable(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {

            }
        }, null));


    }

    /**
     * Sends the cached title, content and price, the joined photo URLs and the phone number stored
     * by SpProvider.
     */
    @OnClick(R.id.btnRelease)
    public void onClick(View view) {
        // paths.toString() gives "[u1, u2]". Stripping the brackets and replacing ", " turns it
        // into "u1|u2", and an empty list gives "".
        getP().getRelease(titleStr, contentStr, priceStr, paths.toString().substring(1, paths.toString().length() - 1).replaceAll(", ", "|"), SpProvider.getPhone());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        titleStr = edtTitle.getEditableText().toString();
        contentStr = edtContent.getEditableText().toString();
        schoolStr = edtSchool.getEditableText().toString();
        priceStr = edtPrice.getEditableText().toString();
        if (!TextUtils.isEmpty(titleStr)
                && !TextUtils.isEmpty(contentStr)
                && !TextUtils.isEmpty(schoolStr)
                && !TextUtils.isEmpty(priceStr)
                && paths.size() > 0) {
            btnRelease.setBackgroundResource(R.drawable.bg_glient_color);
            btnRelease.setClickable(true);
        } else {
            btnRelease.setBackgroundResource(R.drawable.bg_gray_corner);
            btnRelease.setClickable(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * listSize is set to the picker's photo count, but nothing in this class reads it.
     */
    private int listSize = 0;
    /**
     * Holds the remote URLs of uploaded photos in the order their uploads finished, not the local
     * file paths. It is declared with an initializer, so it already exists when initView hands it
     * to the adapter.
     */
    List<String> paths = new ArrayList<>();

}
