package com.melderel.ev.whiteboard;

import android.graphics.Bitmap;

import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.utils.logutils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Uploads a whiteboard background picture to the whiteboard server, beside the board's page
 * (/acs/), with the login token. Blocking: BgSetting calls it off the main thread.
 */
public class UploadBgUtils {

    private static final String TAG = "UploadBgUtils";
    private static final String UPLOAD_PATH = "/acs/background";
    private static final int TIMEOUT_MS = 15000;

    /**
     * Sends the picture as a JPEG and returns the server's answer; "failure" when the server
     * refuses it. Throws IOException when the server is not reached.
     */
    public static String uploadAvatar(Bitmap bitmap) throws IOException {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);

        URL url = new URL(LoginSetting.getInstance().getServerFullWebURL() + UPLOAD_PATH);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "image/jpeg");
            if (SystemCache.getInstance().getLoginResponse() != null) {
                connection.setRequestProperty("token", SystemCache.getInstance().getLoginResponse().getToken());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(jpeg.toByteArray());
            }
            int status = connection.getResponseCode();
            Logger.info(TAG, "uploadAvatar: " + status);
            if (status != HttpURLConnection.HTTP_OK) {
                return "failure";
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
                return new String(answer.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
