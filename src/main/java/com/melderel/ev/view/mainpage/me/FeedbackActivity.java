/*
 * Collects a written problem description, a contact number and up to five screenshots, then
 * uploads them together with a zip of crash and SDK logs. Screenshots are added through the add
 * tile: a permission explanation is shown, storage permission is requested, PictureSelector's
 * gallery opens, and its result replaces the adapter's list. Submitting checks the number, starts
 * the button's loading state, and on a background thread builds the file list, zips the logs and
 * calls feedbackFiles. The outcome arrives later as a FeedbackEvent on the main thread through
 * EventBus. Registration happens in onCreate and is undone in onDestroy.
 */
package com.melderel.ev.view.mainpage.me;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.composeview.PermissionRequestType;
import com.melderel.ev.event.FeedbackEvent;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.utils.FileUtils;
import com.melderel.ev.utils.ProgressUtil;
import com.melderel.ev.utils.ScreenUtil;
import com.melderel.ev.utils.SystemSharedPerference;
import com.melderel.ev.utils.ToastUtils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseActivityKtExt;
import com.melderel.ev.view.mainpage.me.selectpicturesutils.FullyGridLayoutManager;
import com.melderel.ev.view.mainpage.me.selectpicturesutils.GlideEngine;
import com.melderel.ev.view.mainpage.me.selectpicturesutils.GridImageAdapter;
import com.melderel.ev.widget.button.HexLoadingButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.LanguageConfig;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackActivity extends BaseActivityKtExt implements View.OnClickListener {

    private static final String TAG = "FeedbackActivity";
    private LinearLayout mbackBtn;
    private TextView mTextCount;
    private EditText mEtContent;
    private TextView mTextPhoto;
    private EditText phoneNumber;
    private RecyclerView mRecycler;
    private GridImageAdapter mAdapter;
    /**
     * Used as the denominator of the character counter, for example "37/200".
     */
    private static final int MAX_COUNT = 200;
    /**
     * Caps both the adapter's grid and the gallery's maximum selection, so the two limits agree.
     */
    private static final int MAX_SELECT_NUM = 5;
    private final static int HANDLER_OK = 1001;
    private final static int HANDLER_ON = 1002;
    private final static int HANDLER_ON_MESSAGE = 1003;
    /**
     * Paths of the files to upload. The picker callback appends to it, and logFile clears and
     * rebuilds it before each send.
     */
    ArrayList<String> photo = new ArrayList<>();
    private PictureParameterStyle mPictureParameterStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle;
    private HexLoadingButton hexLoadingButton;

    public Context getContext() {
        return this;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only on a fresh start, not when the activity is recreated from saved state.
        if (savedInstanceState == null) clearCache();

        // Registered before any upload can start, so a FeedbackEvent posted during the upload
        // reaches onFeedbackEvent.
        EventBus.getDefault().register(this);
        //状态栏颜色
        ScreenUtil.initStatusBar(this);
        setContentView(R.layout.feedback);

        // Builds a ProgressUtil with a 60000 value, an empty callback and the feedback-progress
        // text. The returned object is not kept.
        setLoading();

        mbackBtn = findViewById(R.id.back_icon);
        mTextCount = findViewById(R.id.text_count);
        mEtContent = findViewById(R.id.et_content);
        mRecycler = findViewById(R.id.recycler);
        mTextPhoto = findViewById(R.id.photo_text);
        phoneNumber = findViewById(R.id.feedback_number);
        hexLoadingButton = findViewById(R.id.btn_feedback);

        // The hint is three prompts, one per line, joined with "\n".
        String stringContent = getString(R.string.subject_content) + "\n" + getString(R.string.time_occurrence) + "\n" + getString(R.string.problem_des);
        mEtContent.setHint(stringContent);

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts every character in the box after each edit; for 37 characters the label
                // reads "37/200".
                mTextCount.setText(editable.length() + "/" + MAX_COUNT);
            }
        });

        mTextPhoto.setText(getString(R.string.problem_screenshots));

        mbackBtn.setOnClickListener(this);
        hexLoadingButton.setOnClickListener(this);

        initPhoto();
    }

    private void initPhoto() {
        // Five columns, matching the span of 5 and the 8 dp gap given to GridSpacingItemDecoration
        // below.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                5, GridLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(5, ScreenUtils.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(getContext(), onAddPicClickListener);
        // Must run before any preview or gallery is opened, because both read
        // mPictureParameterStyle.
        getStyle();
        mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        mAdapter.setSelectMax(MAX_SELECT_NUM);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((position, v) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            // Guards against an empty list before position is used as an index into the adapter's
            // data.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                // Only images open the full-screen preview; any other media type does nothing on
                // tap.
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureSelector.create(FeedbackActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setPictureStyle(mPictureParameterStyle)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });

        // Only removal of the item at index 0 brings back the screenshot prompt.
        mAdapter.setOnItemDeleClickListener(position -> {
            if (position == 0) {
                mTextPhoto.setText(getString(R.string.problem_screenshots));
                mTextPhoto.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Runs when the grid's add tile is tapped. It shows the file-permission explanation first, and
     * the storage request is launched from its callback.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {

        List<PermissionRequestType> list = new ArrayList<>();
        list.add(PermissionRequestType.FILE);
        showPermissionToast(true, list, () -> {
            this.storageRequestLauncher.launch(new String[]{WRITE_EXTERNAL_STORAGE,
                    READ_EXTERNAL_STORAGE});
            // The callback has to return a value; null is returned because nothing is needed from
            // it.
            return null;
        });
    };

    /**
     * Sets the dark colours, icons and backgrounds shared by the gallery and the preview screens.
     */
    private void getStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(getContext(), R.color.title_bar);
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_two;
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button;
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_9b);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_half_grey);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
    }

    /**
     * Handles a picker result delivered by request code rather than through a callback, replacing
     * the grid's list with the returned media.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    mAdapter.setList(selectList);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Declared as a field initializer so that it is registered while the activity is being
     * constructed. AndroidX requires registerForActivityResult to be called before the activity is
     * started.
     */
    protected ActivityResultLauncher<String[]> storageRequestLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), map -> {
        // Records that storage permission has been asked for and hides the explanation toast,
        // whether or not the permission was granted.
        SystemSharedPerference.INSTANCE.setHasRequestStorage(true);
        Logger.d(TAG, "storageRequestLauncher,map:" + map);
        showPermissionToast(false);
        // Boolean.TRUE.equals treats a missing or null entry as denied. Both permissions must be
        // granted before the gallery opens.
        if (Boolean.TRUE.equals(map.get(WRITE_EXTERNAL_STORAGE)) && Boolean.TRUE.equals(map.get(READ_EXTERNAL_STORAGE))) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_style)
                    .isWeChatStyle(true)
                    .isUseCustomCamera(false)
                    .setLanguage(GallaTraApp.isEnVersion() ? LanguageConfig.ENGLISH : LanguageConfig.UNKNOWN_LANGUAGE)
                    .setPictureStyle(mPictureParameterStyle)
                    .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                    .isWithVideoImage(true)
                    .maxSelectNum(MAX_SELECT_NUM)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isSingleDirectReturn(true)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .compress(true)
                    .synOrAsy(true)
                    .hideBottomControls(false)
                    .selectionMedia(mAdapter.getData())
                    .cutOutQuality(90)
                    .minimumCompressSize(100)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> localmedia) {
                            Logger.info(TAG, "localmedia : " + localmedia.size());
                            // Prefers the AndroidQToPath copy and falls back to the compressed
                            // path. Because this appends on every pick, logFile later rebuilds
                            // photo from the adapter rather than trusting it.
                            for (Object data : localmedia) {
                                if (data instanceof LocalMedia) {
                                    LocalMedia media = (LocalMedia) data;
                                    if (media.getAndroidQToPath() != null) {
                                        photo.add(media.getAndroidQToPath());
                                    } else {
                                        photo.add(media.getCompressPath());
                                    }
                                }
                            }
                            // Hides the screenshot prompt once at least one image has been chosen.
                            if (localmedia.size() > 0) {
                                mTextPhoto.setVisibility(View.GONE);
                            }
                            // 图片选择结果回调
                            mAdapter.setList(localmedia);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            // Reached when either permission was refused.
            ToastUtils.showTextToast(this, getString(R.string.storage_permission_warning));
        }
    });

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // For each granted entry, the picker's image cache folder is deleted, so two grants
            // delete it twice.
            case PictureConfig.APPLY_STORAGE_PERMISSIONS_CODE:
                // 存储权限
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        PictureFileUtils.deleteCacheDirFile(getContext(), PictureMimeType.ofImage());
                    }
                }
                break;
            // Request code 111 only hides the permission explanation.
            case 111:
                showPermissionToast(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_icon) {
            //返回
            onBackPressed();
        } else if (id == R.id.btn_feedback) {
            // Sends only when a contact number is present; otherwise a toast asks for one.
            if(!isPhoneNumberEmpty()) {
                hexLoadingButton.startLoading();
                // 发送照片
                Logger.flush();
                logFile();
            }else{
                ToastUtils.showTextToast(FeedbackActivity.this,getContext().getString(R.string.feedback_mobile_number));
            }
        }
    }

    private boolean isPhoneNumberEmpty(){
        // Counts as empty only at length 0 or a single space; two spaces pass as a number.
        return phoneNumber.getText().toString().length() <= 0 || phoneNumber.getText().toString().equals(" ")?true:false;
    }

    private void setLoading() {
        new ProgressUtil(this, 60000, () -> {
        }, getResources().getString(R.string.feedback_process));
    }

    private void logFile() {
        // Rebuilds the list from the adapter, because the picker callback keeps appending across
        // repeated picks. For example, picking the same two images twice would otherwise send four
        // paths.
        photo.clear();
        for (LocalMedia media : mAdapter.getData()) {
            photo.add(media.getAndroidQToPath() != null ? media.getAndroidQToPath() : media.getCompressPath());
        }
        // File checks, zipping and the upload call run off the main thread; the result comes back
        // through FeedbackEvent.
        new Thread(() -> {
            // Creates the log folder if it does not exist; the result of mkdirs is not checked.
            File file = new File(GallaTraApp.getAppFilePath(getContext(), "log"));
            if (!file.exists()) {
                file.mkdirs();
            }
            // Three fixed names in the crash folder plus the SDK log path are handed to zipLogFile
            // together.
            File crashFileDir = new File(GallaTraApp.getAppFilePath(getContext(), "crash")
                    + "/GallaTra-_crash.log");
            File crashFileDir1 = new File(GallaTraApp.getAppFilePath(getContext(), "crash")
                    + "/GallaTra-_crash.log1");
            File crashFileDir2 = new File(GallaTraApp.getAppFilePath(getContext(), "crash")
                    + "/GallaTra-.log");
            String logPath = GallaTraApp.getInstance().getAppService().obtainLogPath();
            File sdkLog = new File(logPath);
            Logger.info(TAG, "get sdk path :" + logPath);
            String path = FileUtils.INSTANCE.zipLogFile(getContext(), crashFileDir, crashFileDir1, crashFileDir2, sdkLog);

            // The zip is appended after the screenshots, so it is always the last file sent.
            photo.add(path);

            // The contact string is the number with the user name appended and no separator;
            // number 123 and user name u1 give "123u1".
            GallaTraApp.getInstance().getAppService().feedbackFiles(
                    photo,
                    mEtContent.getText().toString(),
                    phoneNumber.getText().toString() + LoginSetting.getInstance().getUserName()
            );
        }).start();
    }

    /**
     * A value of 100 means success: the app shows a toast, stops the loading state and leaves the
     * screen. A negative value stops the loading state and shows a toast. Any other value is only
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  onFeedbackEvent(FeedbackEvent event) {
        Logger.info(TAG, "onFeedbackEvent :" + event.getNumber());
        if(event.getNumber() == 100){
            ToastUtils.showTextToast(GallaTraApp.getInstance().getContext(), getString(R.string.feedback_successful));
            hexLoadingButton.finishLoading();
            FeedbackActivity.this.onBackPressed();
        } else if(event.getNumber() < 0) {
            hexLoadingButton.finishLoading();
            ToastUtils.showTextToast(GallaTraApp.getInstance().getContext(), getString(R.string.feedback_successful));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

    private void clearCache() {
    }
}
