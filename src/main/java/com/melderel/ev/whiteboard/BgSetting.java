/*
 * Shows a popup that offers a white, black or gallery-image background for a whiteboard WebView,
 * and prepares a picked image for upload. The white and black buttons send a background command
 * straight to the WebView through Native2JSUtil. The upload button starts an image pick with
 * REQUEST_CODE_FROM_GALLERY and closes the popup. saveAvatar takes the returned Intent, shrinks
 * the image with getBitmapFormUri and compressImage, and uploads it on a background thread; on
 * success it tells the page to use the image background. The static context set by the constructor
 * is what the static methods use, so an instance must exist before saveAvatar runs.
 */
package com.melderel.ev.whiteboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.utils.logutils.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BgSetting extends Activity {

    private static final String TAG = "BgSetting";
    /**
     * Request code given to startActivityForResult for the pick, so the activity can tell this
     * result apart from others.
     */
    public static final int REQUEST_CODE_FROM_GALLERY = 100;


    private Context mContext;
    private View mRootView;
    private View mParentView;
    private PopupWindow mDialog;
    private WebView mWvWhiteBoard;
    private LinearLayout whiteButton, blackButton, uploadButton;
    /**
     * Static so that saveAvatar and its callback can reach an Activity. It holds the context from
     * the most recent constructor call and stays null until one instance is built.
     */
    private static Activity context;

    /**
     * Called whenever the popup closes: on an outside touch, after the upload button, or through
     * dismiss(). When it is null, nothing is called.
     */
    private OnDismiss onDismissListener = null;

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The popup is built
     * here, so isShowing can be called straight after construction.
     */
    public BgSetting(Context context, WebView webView) {
        this.mContext = context;
        this.mWvWhiteBoard = webView;
        this.context = (Activity) context;

        initDialog();
    }


    private void initDialog() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.bg_property, null);
        whiteButton = mRootView.findViewById(R.id.white_button);
        blackButton = mRootView.findViewById(R.id.black_button);
        uploadButton = mRootView.findViewById(R.id.upload_button);

        TextView whiteTv = mRootView.findViewById(R.id.white_tv);
        TextView blackTv = mRootView.findViewById(R.id.black_tv);
        TextView uploadTv = mRootView.findViewById(R.id.upload_tv);

        // The labels use text size 10 when isEnVersion returns true and 14 otherwise.
        whiteTv.setTextSize(GallaTraApp.isEnVersion() ? 10 : 14);
        blackTv.setTextSize(GallaTraApp.isEnVersion() ? 10 : 14);
        uploadTv.setTextSize(GallaTraApp.isEnVersion() ? 10 : 14);

        mDialog = new PopupWindow(mRootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets the popup react to outside touches on older platform
        // versions.
        mDialog.setBackgroundDrawable(new BitmapDrawable());
        mDialog.setOutsideTouchable(true);
        mDialog.setFocusable(true);
        // Outside touches close the popup and are consumed. Every other event returns false, so
        // the popup handles it as usual.
        mDialog.setTouchInterceptor((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                mDialog.dismiss();
                return true;
            }
            return false;
        });

        // onDismissListener is read when the popup closes, so a listener set after construction
        // still gets called.
        mDialog.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        setListener();

    }

    private void setListener() {
        // Both colour buttons leave the popup open. For example, white sends
        // javascript:changeBackground('white').
        whiteButton.setOnClickListener(v -> Native2JSUtil.getInstance().changeBackground(mWvWhiteBoard, "white"));

        blackButton.setOnClickListener(v -> Native2JSUtil.getInstance().changeBackground(mWvWhiteBoard, "black"));

        // Opens a pick screen limited to images on external storage. Its result comes back to the
        // Activity with request code 100.
        uploadButton.setOnClickListener(v -> {
            Intent intent = new Intent(
                    "android.intent.action.PICK", null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            ((Activity) context).startActivityForResult(intent,
                    REQUEST_CODE_FROM_GALLERY);

            // Closing here also fires the OnDismiss listener.
            mDialog.dismiss();
        });
    }


    /**
     * intent.getData() must be the picked image's Uri. Opening the stream can throw IOException.
     * When the bounds cannot be decoded, getBitmapFormUri returns null and nothing is uploaded.
     */
    public static void saveAvatar(Intent intent, final WebView webView) throws IOException {

        //将数据保存在Bitmap对象中
        final Bitmap bitmap = getBitmapFormUri(context, intent.getData());

        if (bitmap != null) {

            // doInBackground runs off the main thread, and onPostExecute runs on it, so the
            // WebView call happens on the UI thread.
            new AsyncTask<Void, Object, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    // Any exception leaves the result null, which onPostExecute treats as a failed
                    // upload.
                    String result = null;     // to store the result of the request
                    try {
                        result = UploadBgUtils.uploadAvatar(bitmap);
                    } catch (Exception ex) {  // catch any kind of exception
                        Log.e(TAG, "upload error " + ex.getMessage());
                        Logger.e(TAG, "upload error " + ex.getMessage());
                    }

                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    // Success means a non-null result that does not contain "failure". With a
                    // WebView present, the page then switches to the 'img' background.
                    if (result != null && !result.contains("failure")) {
                        if (webView != null) {
                            Native2JSUtil.getInstance().changeBackgroundCmd(webView);
                        }
                    } else {
                        final Handler mHander = new Handler(context.getMainLooper()) {
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                            }
                        };
                    }
                }
            }.execute();
        }
    }


    /**
     * Builds the popup if needed and shows it once; a call while it is already showing does
     * nothing. showAsDropDown places the popup below the anchor, and the negative y offset lifts
     * it up. At density 2 the offsets are 20 px right and 210 px up.
     */
    public void show() {
        if (mDialog == null) {
            initDialog();
        }

        if (!mDialog.isShowing()) {
            int xOff = dpToPx(10);
            int yOff = dpToPx(105);
            mDialog.showAsDropDown(mParentView, xOff, -yOff);
        }
    }

    public boolean isShowing() {
        if (mDialog.isShowing()) {
            return true;
        }
        return false;
    }


    /**
     * Does nothing when the popup is not showing. Closing it fires the OnDismiss listener.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * show() anchors the popup to this view, so set it first.
     */
    public void setParentView(View parent) {
        mParentView = parent;
    }

    /**
     * Scales by the display density. For example, at a density of 2, 10 becomes 20.
     */
    public int dpToPx(int value) {
        float density = mContext.getResources()
                .getDisplayMetrics().density;
        return Math.round(value * density);
    }

    /**
     * Decodes in two passes. The first pass, with inJustDecodeBounds, reads only the size. The
     * second pass decodes with inSampleSize. Another example: a 1000x3000 portrait image gives
     * 3000/800 = 3.75, so the sample size is 3, which the decoder rounds down to the power of two
     * 2. An image within 480x800 keeps a sample size of 1.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;                     //optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // A size of -1 means the stream could not be decoded as an image.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Only the longer side is tested; a square image is scaled by its width. For example,
        // 2000x1000 gives 2000/480 = 4.16, so the sample size is 4.
        if (originalWidth >= originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // Keeps the sample size at least 1.
        if (be <= 0) be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;                     //optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // The first decode used up the stream, so it is opened again for the real decode.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap;
        // finally closes the stream even when decoding throws.
        try {
            bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        } finally {
            input.close();
        }

        return compressImage(bitmap);//再进行质量压缩
    }

    /**
     * Encodes to JPEG at quality 70. While the result is over 100 KB in whole kilobytes, it
     * re-encodes at quality 100, then 90, 80 and so on. Because length/1024 truncates, up to
     * 103,423 bytes still counts as 100 KB. The final bytes are then decoded into a new bitmap.
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 70, baos);//质量压缩方法，把压缩后的数据存放到baos中
        int options = 0, sumSize = 100;
        while (baos.toByteArray().length / 1024 > sumSize) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 100 - options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options += 10;
        }
        // The bitmap passed in is recycled here, so callers must not use it afterwards; only the
        // returned bitmap is usable.
        image.recycle();

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Callback run when the background popup closes.
     */
    public interface OnDismiss {
        void onDismiss();
    }

    public void setOnDismissListener(OnDismiss onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

}
