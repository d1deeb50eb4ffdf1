// Stand-in for the media engine (ev.common.EVEngine). No media: it keeps the state a real engine
// keeps (login, SIP registration, call, mic, camera, cameras) and talks over HTTPS to the
// conferencing server stand-in (stubs/server, /engine/* paths) for login, password, display name,
// avatar, feedback, registration and calls. Results come back through AVEventListener, from the
// engine's own worker thread, as a real engine reports them.
package ev.common;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class EVEngine {

    private static final String TAG = "EVEngine";
    private static final int TIMEOUT_MS = 10000;
    private static final long POLL_INTERVAL_MS = 1000;
    /** Polling stops, and the registration is reported failed, after this many failed polls in a row. */
    private static final int MAX_POLL_FAILURES = 10;
    /** Shared with the server stand-in, which reads AES-encrypted passwords with it. */
    private static final byte[] PASSWORD_KEY = "EVStandInPwdKey!".getBytes(StandardCharsets.UTF_8);
    private static final int AUDIO_KBPS = 64;

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "EVEngine");
        t.setDaemon(true);
        return t;
    });
    private volatile AVEventListener listener = new AVEventListener();
    private SSLSocketFactory sslSocketFactory;
    private boolean secure = true;
    private String userAgent = "EVEngine";
    private File logFile;
    private long logMaxSize;
    private boolean logEnabled;

    /** "https://host:port" of the server last named by getFeature or avLogin. */
    private volatile String server;
    private volatile String token;
    private volatile EVCommon.UserInfo userInfo;
    private volatile EVCommon.EvRegisterState registerState = EVCommon.EvRegisterState.None;
    private volatile String anonymousName;
    private volatile EVCommon.CallInfo call;
    private volatile String callServer;
    private volatile long callStart;
    private Thread poller;

    private volatile boolean micEnabled = true;
    private volatile boolean cameraEnabled = true;
    private volatile boolean hd;
    private volatile boolean highFps;
    private volatile int videoActive = 3;
    private volatile int bandwidthKbps = 1024;
    private final List<EVCommon.Device> devices = new ArrayList<>();
    private final Map<EVCommon.DeviceType, Long> currentDevices = new EnumMap<>(EVCommon.DeviceType.class);

    EVEngine() {
    }

    // ---- set-up ---------------------------------------------------------------------------

    public int initialize(Context context, String path, String configName) {
        log("initialize " + path + " " + configName);
        reloadVideoDevices();
        return 0;
    }

    public void setLog(String tag, String dir, String fileName, int maxSize) {
        logFile = new File(dir, fileName + ".log");
        logMaxSize = maxSize;
    }

    public void enableLog(boolean enable) {
        logEnabled = enable;
    }

    /** Trusts exactly the certificate(s) in the PEM file: the server stand-in's. */
    public int setRootCA(String path) {
        try (InputStream in = new FileInputStream(path)) {
            KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
            trust.load(null, null);
            int i = 0;
            for (java.security.cert.Certificate cert : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
                trust.setCertificateEntry("ca" + i++, cert);
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trust);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, tmf.getTrustManagers(), null);
            sslSocketFactory = ssl.getSocketFactory();
            log("setRootCA " + path + " certificates: " + i);
            return 0;
        } catch (Exception e) {
            log("setRootCA failed: " + e);
            return -1;
        }
    }

    public void enableWhiteBoard(boolean enable) {
        log("enableWhiteBoard " + enable);
    }

    public void setUserAgent(String company, String version) {
        userAgent = company + "/" + version;
    }

    public void registerAVEventHandler(AVEventListener handler) {
        listener = handler;
    }

    public void enableSecure(boolean enable) {
        secure = enable;
    }

    public void release() {
        log("release");
        stopPolling();
        worker.shutdown();
        listener = new AVEventListener();
    }

    // ---- account ----------------------------------------------------------------------------

    public EVCommon.AVFeature getFeature(String host, int port) {
        server = baseUrl(host, port);
        try {
            JSONObject r = json(server, "GET", "/engine/feature", null);
            EVCommon.AVFeature feature = new EVCommon.AVFeature();
            feature.passwordEncryptionWithAES = r.optBoolean("passwordEncryptionWithAES");
            return feature;
        } catch (Exception e) {
            log("getFeature failed: " + e);
            return null;
        }
    }

    /** The engine's own password form: AES, which the server can read back. */
    public String encryptPassword(String password) {
        return encryptPasswordType(EVCommon.EvEncryptType.AES, password);
    }

    public String encryptPasswordType(EVCommon.EvEncryptType type, String password) {
        if (password == null) {
            password = "";
        }
        try {
            if (type == EVCommon.EvEncryptType.SHA1) {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-1").digest(password.getBytes(StandardCharsets.UTF_8))) {
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PASSWORD_KEY, "AES"));
            return Base64.encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in on the worker thread; onLoginSucceed or onError follows, then the SIP registration. */
    public int avLogin(String host, int port, String username, String password) {
        server = baseUrl(host, port);
        final String base = server;
        post(() -> {
            try {
                JSONObject r = json(base, "POST", "/engine/login", obj("username", username, "password", password));
                EVCommon.UserInfo u = new EVCommon.UserInfo();
                u.token = r.optString("token");
                u.userId = r.optLong("userId");
                u.username = r.optString("username");
                u.displayName = r.optString("displayName");
                u.cellphone = r.optString("cellphone");
                u.telephone = r.optString("telephone");
                u.email = r.optString("email");
                u.callNumber = r.optString("callNumber");
                u.vmr = r.optString("vmr");
                u.appServerType = r.optString("appServerType");
                u.urlSuffixForMobile = r.optString("urlSuffixForMobile");
                u.passwordChangeRequired = r.optBoolean("passwordChangeRequired");
                token = u.token;
                userInfo = u;
                listener.onLoginSucceed(u);
                register();
            } catch (ServerException | IOException e) {
                listener.onError(error(e, "login"));
            }
        });
        return 0;
    }

    public int avLogout() {
        log("avLogout");
        stopPolling();
        post(() -> {
            if (token != null) {
                try {
                    json(server, "POST", "/engine/logout", null);
                } catch (Exception e) {
                    log("logout: " + e);
                }
            }
            token = null;
            userInfo = null;
            call = null;
            registerState = EVCommon.EvRegisterState.None;
        });
        return 0;
    }

    /**
     * Logged in, this registers the account with the server again; otherwise it is the anonymous
     * registration under a display name, which the server needs no account for.
     */
    public int registerSIPServer(String user, String displayName, String deviceName, String password, String transport) {
        post(() -> {
            if (token != null) {
                register();
            } else {
                anonymousName = displayName;
                registerState = EVCommon.EvRegisterState.Succeed;
                listener.onRegisterState(EVCommon.EvCallType.CallSip, registerState);
            }
        });
        return 0;
    }

    public EVCommon.EvRegisterState getRegisterState(EVCommon.EvCallType type) {
        return registerState;
    }

    public int changePassword(String oldPassword, String newPassword) {
        try {
            json(server, "POST", "/engine/password/change", obj("oldPassword", oldPassword, "newPassword", newPassword));
            return 0;
        } catch (ServerException e) {
            log("changePassword: " + e.code + " " + e.getMessage());
            return e.code;
        } catch (IOException e) {
            log("changePassword: " + e);
            return ErrorCodes.NETWORK;
        }
    }

    public EVCommon.EVPasswordValidationResult validatePassword(String password) {
        try {
            JSONObject r = json(server, "POST", "/engine/password/validate", obj("password", password));
            return EVCommon.EVPasswordValidationResult.valueOf(r.optString("result"));
        } catch (Exception e) {
            log("validatePassword: " + e);
            return EVCommon.EVPasswordValidationResult.UNKNOWN_ERROR;
        }
    }

    public EVCommon.EVPasswordPolicy getPasswordPolicy() {
        try {
            JSONObject r = json(server, "GET", "/engine/password/policy", null);
            EVCommon.EVPasswordPolicy policy = new EVCommon.EVPasswordPolicy();
            policy.minLength = r.optInt("minLength");
            policy.maxLength = r.optInt("maxLength");
            policy.typeCount = r.optInt("typeCount");
            policy.specialChars = r.optString("specialChars");
            return policy;
        } catch (Exception e) {
            log("getPasswordPolicy: " + e);
            return null;
        }
    }

    public int changeDisplayName(String displayName) {
        try {
            json(server, "POST", "/engine/user/displayname", obj("displayName", displayName));
            EVCommon.UserInfo u = userInfo;
            if (u != null) {
                u.displayName = displayName;
            }
            return 0;
        } catch (ServerException e) {
            return e.code;
        } catch (IOException e) {
            return ErrorCodes.NETWORK;
        }
    }

    public int uploadUserImage(String path) {
        post(() -> {
            try {
                exchange(server, "PUT", "/engine/user/avatar", "image/jpeg", readFile(new File(path)));
                listener.onUploadUserImageComplete(path);
            } catch (ServerException | IOException e) {
                listener.onError(error(e, "uploadUserImage"));
            }
        });
        return 0;
    }

    /** Writes the account's avatar to path; with none on the server, path ends up absent. */
    public int downloadUserImage(String path) {
        post(() -> {
            File file = new File(path);
            try {
                byte[] image = exchange(server, "GET", "/engine/user/avatar", null, null);
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(image);
                }
            } catch (ServerException e) {
                log("downloadUserImage: " + e.code + " " + e.getMessage());
                file.delete();
            } catch (IOException e) {
                log("downloadUserImage: " + e);
            }
            listener.onDownloadUserImageComplete(path);
        });
        return 0;
    }

    /** Pictures sent in place of video while the camera is off: no video is sent here. */
    public int setUserImage(String background, String user) {
        return 0;
    }

    /**
     * Uploads to the server stand-in (the server logged in to, or last named), not to the given
     * address: nothing here reaches a fixed address. Progress 100 means done, -1 failed.
     */
    public int uploadFeedbackFilesWithAddress(List<String> files, String description, String contact, String address, String version) {
        post(() -> {
            try {
                JSONArray list = new JSONArray();
                for (String path : files) {
                    File f = new File(path);
                    list.put(obj("name", f.getName(), "data", Base64.encodeToString(readFile(f), Base64.NO_WRAP)));
                }
                json(server, "POST", "/engine/feedback",
                        obj("description", description, "contact", contact, "version", version, "files", list));
                listener.onUploadFeedback(100);
            } catch (Exception e) {
                log("uploadFeedback: " + e);
                listener.onUploadFeedback(-1);
            }
        });
        return 0;
    }

    /** Zips the engine log and returns the zip's path (null without a log directory). */
    public String compressLog() {
        if (logFile == null) {
            return null;
        }
        File zip = new File(logFile.getParentFile(), logFile.getName() + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(logFile.getName()));
            if (logFile.exists()) {
                out.write(readFile(logFile));
            }
            out.closeEntry();
            return zip.getAbsolutePath();
        } catch (IOException e) {
            log("compressLog: " + e);
            return null;
        }
    }

    // ---- calls ------------------------------------------------------------------------------

    /**
     * target is "number", "number*password" or either followed by "@host[:port]" (anonymous
     * join). The server is the far end: a user's or a meeting's number connects at once, an
     * unknown number ends with the server's error code.
     */
    public int dialOut(String target, boolean video) {
        post(() -> dial(target, video));
        return 0;
    }

    public int acceptCall(boolean video) {
        post(() -> {
            EVCommon.CallInfo c = call;
            if (c == null || c.action != EVCommon.CallAction.SvcIncomingCall) {
                return;
            }
            try {
                json(callServer, "POST", "/engine/call/accept", obj("callId", c.callId, "video", video));
                c.action = null;
                c.isAudioOnly = !video;
                callStart = System.currentTimeMillis();
                listener.onCallConnected(c);
            } catch (ServerException | IOException e) {
                call = null;
                c.err = error(e, "acceptCall");
                listener.onCallEnd(c);
            }
        });
        return 0;
    }

    public int declineCall() {
        EVCommon.CallInfo ringing = call;
        if (ringing == null || ringing.action != EVCommon.CallAction.SvcIncomingCall) {
            return -1;
        }
        post(() -> {
            EVCommon.CallInfo c = call;
            if (c != ringing) {
                return;
            }
            call = null;
            try {
                json(callServer, "POST", "/engine/call/decline", obj("callId", c.callId));
            } catch (Exception e) {
                log("declineCall: " + e);
            }
            finishCall(c);
        });
        return 0;
    }

    public int hangUp() {
        post(() -> {
            EVCommon.CallInfo c = call;
            if (c == null) {
                return;
            }
            call = null;
            try {
                json(callServer, "POST",
                        c.action == EVCommon.CallAction.SvcIncomingCall ? "/engine/call/decline" : "/engine/call/hangup",
                        obj("callId", c.callId));
            } catch (Exception e) {
                log("hangUp: " + e);
            }
            finishCall(c);
        });
        return 0;
    }

    /** The current call (ringing, dialling or connected), or null. */
    public EVCommon.CallInfo getCallInfo() {
        return call;
    }

    public boolean conferenceControllable() {
        EVCommon.CallInfo c = call;
        return c != null && c.action == null && c.type == EVCommon.CallType.SvcCallConf;
    }

    public int requestRemoteUnmute(boolean unmute) {
        log("requestRemoteUnmute " + unmute);
        return call != null ? 0 : -1;
    }

    /** Content shared in a call is told through onContent only: this is always a disabled Content stream. */
    public EVCommon.ContentInfo getContentInfo() {
        return new EVCommon.ContentInfo();
    }

    /** The engine keeps no call log of its own: each call's history goes to onCallHistory. */
    public int removeCallLog(String peer) {
        return 0;
    }

    /** Figures a call would show; the bit rates actually carried are 0, as no media flows. */
    public List<EVCommon.StreamStats> getStats() {
        List<EVCommon.StreamStats> stats = new ArrayList<>();
        EVCommon.CallInfo c = call;
        if (c == null || c.action != null) {
            return stats;
        }
        stats.add(stream(EVCommon.StreamType.Audio, EVCommon.StreamDir.Send, "OPUS 48000", AUDIO_KBPS, c));
        stats.add(stream(EVCommon.StreamType.Audio, EVCommon.StreamDir.Recv, "OPUS 48000", AUDIO_KBPS, c));
        if (!c.isAudioOnly && videoActive != 0) {
            int videoKbps = Math.max(bandwidthKbps - AUDIO_KBPS, 0);
            if (cameraEnabled) {
                stats.add(stream(EVCommon.StreamType.Video, EVCommon.StreamDir.Send, "H264 90000", videoKbps, c));
            }
            stats.add(stream(EVCommon.StreamType.Video, EVCommon.StreamDir.Recv, "H264 90000", videoKbps, c));
        }
        return stats;
    }

    // ---- media state ------------------------------------------------------------------------

    // No media: nothing is drawn into the windows, turned, played through the speaker or decoded.

    public int setLocalVideoWindow(Object window) {
        return 0;
    }

    public int setRemoteVideoWindow(Object window) {
        return 0;
    }

    public int setPreviewVideoWindow(Object window) {
        return 0;
    }

    public int setRemoteContentWindow(Object window) {
        return 0;
    }

    public int setDeviceRotation(int degrees) {
        return 0;
    }

    public int enableSpeaker(boolean enable) {
        return 0;
    }

    public int enableHardDecoding(boolean enable) {
        return 0;
    }

    public int zoomRemoteWindow(EVCommon.StreamType type, float zoom, float x, float y) {
        log("zoomRemoteWindow " + type + " " + zoom + " " + x + "," + y);
        return 0;
    }

    public int switchCamera() {
        List<EVCommon.Device> cameras = getDevices(EVCommon.DeviceType.VideoCapture);
        EVCommon.Device current = getDevice(EVCommon.DeviceType.VideoCapture);
        if (cameras.size() < 2 || current == null) {
            return -1;
        }
        EVCommon.Device next = cameras.get((cameras.indexOf(current) + 1) % cameras.size());
        return setDevice(EVCommon.DeviceType.VideoCapture, next.id);
    }

    public boolean cameraEnabled() {
        return cameraEnabled;
    }

    public int enableCamera(boolean enable) {
        cameraEnabled = enable;
        return 0;
    }

    /** 3 sends and receives video, 0 is audio only. */
    public int setVideoActive(int mode) {
        videoActive = mode;
        return 0;
    }

    public int videoActive() {
        return videoActive;
    }

    public int enableMic(boolean enable) {
        micEnabled = enable;
        return 0;
    }

    public boolean micEnabled() {
        return micEnabled;
    }

    public int enableHD(boolean enable) {
        hd = enable;
        return 0;
    }

    public int enableHighFPS(boolean enable) {
        highFps = enable;
        return 0;
    }

    /** The stand-in's cameras: a back one and a front one (a front camera's name ends in "f"). */
    public synchronized int reloadVideoDevices() {
        devices.removeIf(d -> d.type == EVCommon.DeviceType.VideoCapture);
        devices.add(new EVCommon.Device(0, "camera-0-b", EVCommon.DeviceType.VideoCapture));
        devices.add(new EVCommon.Device(1, "camera-1-f", EVCommon.DeviceType.VideoCapture));
        currentDevices.putIfAbsent(EVCommon.DeviceType.VideoCapture, 1L);
        return 0;
    }

    public int setBandwidth(int kbps) {
        bandwidthKbps = kbps;
        return 0;
    }

    public synchronized EVCommon.Device getDevice(EVCommon.DeviceType type) {
        Long id = currentDevices.get(type);
        for (EVCommon.Device d : devices) {
            if (d.type == type && id != null && d.id == id) {
                return d;
            }
        }
        return null;
    }

    public synchronized List<EVCommon.Device> getDevices(EVCommon.DeviceType type) {
        List<EVCommon.Device> list = new ArrayList<>();
        for (EVCommon.Device d : devices) {
            if (d.type == type) {
                list.add(d);
            }
        }
        return list;
    }

    public synchronized int setDevice(EVCommon.DeviceType type, long id) {
        for (EVCommon.Device d : devices) {
            if (d.type == type && d.id == id) {
                currentDevices.put(type, id);
                return 0;
            }
        }
        return -1;
    }

    // ---- inside the engine ------------------------------------------------------------------

    /** Error codes the engine reports of its own. */
    private static final class ErrorCodes {
        static final int CANNOT_CONNECT = 8;
        static final int TIMEOUT = 7;
        static final int UNRESOLVED_HOST = 16;
        static final int NETWORK = 12;
        static final int NOT_LOGGED_IN = 13;
    }

    private static final class ServerException extends Exception {
        final int code;

        ServerException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void post(Runnable task) {
        try {
            worker.execute(() -> {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    log("task failed: " + e);
                }
            });
        } catch (RejectedExecutionException e) {
            log("engine released");
        }
    }

    /** On the worker: registers the logged-in account, then polls for calls the server places. */
    private void register() {
        registerState = EVCommon.EvRegisterState.Registering;
        try {
            JSONObject r = json(server, "POST", "/engine/sip/register", null);
            EVCommon.EvRegisterInfo info = new EVCommon.EvRegisterInfo();
            info.state = EVCommon.EvRegisterState.Succeed;
            info.internalServer = r.optString("internalServer");
            info.externalServer = r.optString("externalServer");
            info.transProtocol = r.optString("transProtocol");
            info.useInternalServer = r.optBoolean("useInternalServer");
            registerState = EVCommon.EvRegisterState.Succeed;
            listener.onRegisterInfo(info);
            listener.onRegisterState(EVCommon.EvCallType.CallSip, registerState);
            startPolling();
        } catch (ServerException | IOException e) {
            log("register: " + e);
            registerState = EVCommon.EvRegisterState.Failed;
            listener.onRegisterState(EVCommon.EvCallType.CallSip, registerState);
        }
    }

    private void dial(String target, boolean video) {
        if (call != null) {
            log("dialOut while in a call: " + target);
            return;
        }
        String base = server;
        String number = target == null ? "" : target;
        String password = "";
        int at = number.indexOf('@');
        if (at >= 0) {
            String host = number.substring(at + 1);
            number = number.substring(0, at);
            if (!host.isEmpty() && (base == null || !base.matches("https?://" + java.util.regex.Pattern.quote(host) + "(:\\d+)?"))) {
                // a host naming the known server, with or without its port, keeps it; another is used as given
                base = (secure ? "https://" : "http://") + host;
            }
        }
        int star = number.indexOf('*');
        if (star >= 0) {
            password = number.substring(star + 1);
            number = number.substring(0, star);
        }
        EVCommon.CallInfo c = new EVCommon.CallInfo();
        c.conferenceNumber = number;
        c.peer = number;
        c.password = password;
        c.isAudioOnly = !video;
        c.dir = EVCommon.EvCallDir.CallOutGoing;
        if (registerState != EVCommon.EvRegisterState.Succeed || base == null) {
            c.err = new EVCommon.EVError(EVCommon.EVErrorType.Call, ErrorCodes.NOT_LOGGED_IN, "Not registered", "dialOut");
            listener.onCallEnd(c);
            return;
        }
        call = c;
        try {
            EVCommon.UserInfo u = userInfo;
            JSONObject r = json(base, "POST", "/engine/call/dial", obj("number", number, "password", password,
                    "video", video, "displayName", u != null ? u.displayName : anonymousName));
            c.callId = r.optString("callId");
            c.peer = r.optString("peer", number);
            c.type = EVCommon.CallType.valueOf(r.optString("type", EVCommon.CallType.SvcCallP2P.name()));
            callServer = base;
            callStart = System.currentTimeMillis();
            listener.onCallConnected(c);
        } catch (ServerException | IOException e) {
            call = null;
            c.err = error(e, "dialOut");
            listener.onCallEnd(c);
        }
    }

    /** Reports an ended call and its history. */
    private void finishCall(EVCommon.CallInfo c) {
        EVCommon.CallHistory history = history(c);
        c.err = new EVCommon.EVError(EVCommon.EVErrorType.Call, 0, "", "");
        listener.onCallEnd(c);
        listener.onCallHistory(history);
    }

    private EVCommon.CallHistory history(EVCommon.CallInfo c) {
        EVCommon.CallHistory history = new EVCommon.CallHistory();
        history.peer = c.conferenceNumber;
        history.dir = c.dir;
        history.isAudioOnly = c.isAudioOnly;
        history.duration = c.action == null ? System.currentTimeMillis() - callStart : 0;
        return history;
    }

    /** On the worker: an event the server queued for this account. */
    private void onServerEvent(JSONObject event) {
        String type = event.optString("type");
        String callId = event.optString("callId");
        EVCommon.CallInfo current = call;
        if ("incoming".equals(type)) {
            if (current != null) {
                try {
                    json(server, "POST", "/engine/call/decline", obj("callId", callId));
                } catch (Exception e) {
                    log("busy decline: " + e);
                }
                return;
            }
            EVCommon.CallInfo c = new EVCommon.CallInfo();
            c.callId = callId;
            c.peer = event.optString("peer");
            c.conferenceNumber = event.optString("number");
            c.isAudioOnly = !event.optBoolean("video", true);
            c.action = EVCommon.CallAction.SvcIncomingCall;
            c.dir = EVCommon.EvCallDir.CallIncoming;
            call = c;
            callServer = server;
            listener.onAVCallIncoming(c);
        } else if ("content".equals(type)) {
            // someone in the call starts or stops sharing content or the whiteboard
            if (current != null) {
                EVCommon.ContentInfo info = new EVCommon.ContentInfo();
                info.type = EVCommon.StreamType.valueOf(event.optString("stream"));
                info.enabled = event.optBoolean("enabled");
                listener.onContent(info);
            }
        }
    }

    private synchronized void startPolling() {
        if (poller != null) {
            return;
        }
        final String base = server;
        poller = new Thread(() -> {
            int failures = 0;
            while (!Thread.currentThread().isInterrupted() && token != null) {
                try {
                    JSONArray events = json(base, "GET", "/engine/poll", null).optJSONArray("events");
                    failures = 0;
                    for (int i = 0; events != null && i < events.length(); i++) {
                        JSONObject event = events.optJSONObject(i);
                        post(() -> onServerEvent(event));
                    }
                } catch (ServerException e) {
                    // the server no longer knows this login (signed in elsewhere or restarted)
                    log("poll: " + e.code + " " + e.getMessage());
                    post(() -> lostRegistration(EVCommon.EvRegisterState.ForceClear));
                    break;
                } catch (IOException e) {
                    if (++failures >= MAX_POLL_FAILURES) {
                        log("poll: " + e);
                        post(() -> lostRegistration(EVCommon.EvRegisterState.Failed));
                        break;
                    }
                }
                try {
                    Thread.sleep(POLL_INTERVAL_MS);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }, "EVEngine-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private synchronized void stopPolling() {
        if (poller != null) {
            poller.interrupt();
            poller = null;
        }
    }

    private void lostRegistration(EVCommon.EvRegisterState state) {
        synchronized (this) {
            poller = null;
        }
        if (token != null) {
            registerState = state;
            listener.onRegisterState(EVCommon.EvCallType.CallSip, state);
        }
    }

    private String baseUrl(String host, int port) {
        return (secure ? "https://" : "http://") + host + (port > 0 ? ":" + port : "");
    }

    /** A ServerException as the server's error, anything else as a failure to reach it. */
    private static EVCommon.EVError error(Exception e, String action) {
        if (e instanceof ServerException) {
            return new EVCommon.EVError(EVCommon.EVErrorType.Server, ((ServerException) e).code, e.getMessage(), action);
        }
        int code = e instanceof UnknownHostException ? ErrorCodes.UNRESOLVED_HOST
                : e instanceof SocketTimeoutException ? ErrorCodes.TIMEOUT : ErrorCodes.CANNOT_CONNECT;
        return new EVCommon.EVError(EVCommon.EVErrorType.Locate, code, e.toString(), action);
    }

    private JSONObject json(String base, String method, String path, JSONObject body) throws IOException, ServerException {
        byte[] data = exchange(base, method, path, "application/json",
                body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8));
        try {
            return data.length == 0 ? new JSONObject() : new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad answer from " + path, e);
        }
    }

    /** One HTTPS exchange; an answer of 400 or more becomes a ServerException with its code and msg. */
    private byte[] exchange(String base, String method, String path, String contentType, byte[] body)
            throws IOException, ServerException {
        if (base == null) {
            throw new IOException("no server");
        }
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            if (c instanceof HttpsURLConnection && sslSocketFactory != null) {
                ((HttpsURLConnection) c).setSSLSocketFactory(sslSocketFactory);
            }
            c.setConnectTimeout(TIMEOUT_MS);
            c.setReadTimeout(TIMEOUT_MS);
            c.setRequestMethod(method);
            c.setRequestProperty("User-Agent", userAgent);
            String t = token;
            if (t != null) {
                c.setRequestProperty("Authorization", "Bearer " + t);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            byte[] data = in == null ? new byte[0] : readAll(in);
            if (status >= 400) {
                int code = status;
                String msg = "HTTP " + status;
                try {
                    JSONObject error = new JSONObject(new String(data, StandardCharsets.UTF_8));
                    code = error.optInt("code", status);
                    msg = error.optString("msg", msg);
                } catch (JSONException ignored) {
                    // not a JSON error body: keep the HTTP status
                }
                throw new ServerException(code, msg);
            }
            return data;
        } finally {
            c.disconnect();
        }
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                o.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    private EVCommon.StreamStats stream(EVCommon.StreamType type, EVCommon.StreamDir dir, String payload, int kbps, EVCommon.CallInfo c) {
        EVCommon.StreamStats s = new EVCommon.StreamStats();
        s.type = type;
        s.dir = dir;
        s.name = c.peer;
        s.payloadType = payload;
        s.isEncrypted = secure;
        s.negoBandwidth = kbps * 1000f;
        if (type == EVCommon.StreamType.Video) {
            s.fps = highFps ? 60 : 30;
            s.resolution = hd ? new EVCommon.VideoSize(1920, 1080) : new EVCommon.VideoSize(1280, 720);
        }
        return s;
    }

    private static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = input.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private void log(String msg) {
        Log.i(TAG, msg);
        File f = logFile;
        if (!logEnabled || f == null) {
            return;
        }
        synchronized (this) {
            if (f.length() > logMaxSize) {
                f.delete();
            }
            try (FileWriter w = new FileWriter(f, true)) {
                w.write(System.currentTimeMillis() + " " + msg + "\n");
            } catch (IOException ignored) {
                // the log is best effort
            }
        }
    }
}
