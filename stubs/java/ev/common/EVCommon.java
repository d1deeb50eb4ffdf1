// Stand-in for the media engine (ev.common): the engine's enums and value classes that the app
// reads. Plain data, no media.
package ev.common;

import java.util.ArrayList;

public class EVCommon {

    public enum EvRegisterState { None, Registering, Succeed, Failed, ForceClear }

    public enum EvCallType { CallSip }

    public enum StreamType { Audio, Video, Content, WhiteBoard }

    public enum EvEncryptType { SHA1, AES }

    /** An incoming call rings with SvcIncomingCall; a call that is not ringing has no action. */
    public enum CallAction { SvcIncomingCall, SvcIncomingCallCancel }

    public enum CallType { SvcCallP2P, SvcCallConf }

    public enum EvCallDir { CallIncoming, CallOutGoing }

    /** Direction of a media stream; value() 1 is receive. */
    public enum StreamDir {
        Send(0), Recv(1);

        private final int value;

        StreamDir(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum DeviceType { VideoCapture }

    /** Names match the app's ErrorType strings. */
    public enum EVErrorType { Server, Call, Locate }

    public enum EVWarningCode { UnmuteAudioIndication }

    /** Names match the app's ValidatePwdEvent strings; UNKNOWN_ERROR when no check could be made. */
    public enum EVPasswordValidationResult {
        PASS_CHECK, BREAK_MINLENGTH, BREAK_MAXLENGTH, BREAK_TYPECOUNT, BREAK_SPECIALCHARS, UNKNOWN_ERROR
    }

    public static class AVFeature {
        public boolean passwordEncryptionWithAES;
    }

    public static class EVError {
        public EVErrorType type;
        public int code;
        public String msg;
        public ArrayList<String> arg = new ArrayList<>();
        /** The engine call that failed, e.g. "login" or "uploadUserImage". */
        public String action;

        public EVError(EVErrorType type, int code, String msg, String action) {
            this.type = type;
            this.code = code;
            this.msg = msg;
            this.action = action;
        }

        @Override
        public String toString() {
            return "EVError{type=" + type + ", code=" + code + ", msg='" + msg + "', action='" + action + "', arg=" + arg + "}";
        }
    }

    public static class Warning {
        public EVWarningCode code;
        public String msg;

        @Override
        public String toString() {
            return "Warning{code=" + code + ", msg='" + msg + "'}";
        }
    }

    public static class UserInfo {
        public String token;
        public long userId;
        public String username;
        public String displayName;
        public String cellphone;
        public String telephone;
        public String email;
        public String callNumber;
        public String vmr;
        public String appServerType;
        public String urlSuffixForMobile;
        public boolean passwordChangeRequired;

        @Override
        public String toString() {
            return "UserInfo{userId=" + userId + ", username='" + username + "', displayName='" + displayName
                    + "', callNumber='" + callNumber + "', vmr='" + vmr + "', appServerType='" + appServerType
                    + "', passwordChangeRequired=" + passwordChangeRequired + "}";
        }
    }

    public static class EvRegisterInfo {
        public EvRegisterState state = EvRegisterState.None;
        public String internalServer;
        public String externalServer;
        public String transProtocol;
        public boolean useInternalServer;

        @Override
        public String toString() {
            return "EvRegisterInfo{state=" + state + ", internalServer='" + internalServer + "', externalServer='"
                    + externalServer + "', transProtocol='" + transProtocol + "', useInternalServer=" + useInternalServer + "}";
        }
    }

    public static class CallInfo {
        public String callId;
        public String peer;
        public String conferenceNumber;
        public String password;
        public boolean isAudioOnly;
        public CallType type = CallType.SvcCallP2P;
        public CallAction action;
        public EvCallDir dir = EvCallDir.CallOutGoing;
        /** Code 0 when the call ended normally. */
        public EVError err = new EVError(EVErrorType.Call, 0, "", "");

        @Override
        public String toString() {
            return "CallInfo{callId='" + callId + "', peer='" + peer + "', conferenceNumber='" + conferenceNumber
                    + "', isAudioOnly=" + isAudioOnly + ", type=" + type + ", action=" + action + ", dir=" + dir
                    + ", err=" + err + "}";
        }
    }

    public static class CallHistory {
        public String peer;
        public EvCallDir dir;
        public boolean isAudioOnly;
        /** Milliseconds. */
        public long duration;

        @Override
        public String toString() {
            return "CallHistory{peer='" + peer + "', dir=" + dir + ", isAudioOnly=" + isAudioOnly + ", duration=" + duration + "}";
        }
    }

    public static class ContentInfo {
        public StreamType type = StreamType.Content;
        public boolean enabled;
        public boolean isBigConference;
        public boolean isRemoteMuted;

        @Override
        public String toString() {
            return "ContentInfo{type=" + type + ", enabled=" + enabled + ", isBigConference=" + isBigConference
                    + ", isRemoteMuted=" + isRemoteMuted + "}";
        }
    }

    public static class EVPasswordPolicy {
        public int minLength;
        public int maxLength;
        /** How many of lower case, upper case, digit and special character a password must mix. */
        public int typeCount;
        /** The special characters a password may hold. */
        public String specialChars;

        @Override
        public String toString() {
            return "EVPasswordPolicy{minLength=" + minLength + ", maxLength=" + maxLength + ", typeCount=" + typeCount
                    + ", specialChars='" + specialChars + "'}";
        }
    }

    public static class VideoSize {
        public int width;
        public int height;

        public VideoSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static class StreamStats {
        public StreamType type;
        public StreamDir dir;
        public String name;
        public String payloadType;
        public boolean isEncrypted;
        public float realBandwidth;
        public float negoBandwidth;
        public float packetLossRate;
        public long cumPacketLoss;
        public float fps;
        public VideoSize resolution = new VideoSize(0, 0);

        @Override
        public String toString() {
            return "StreamStats{type=" + type + ", dir=" + dir + ", name='" + name + "', payloadType='" + payloadType
                    + "', negoBandwidth=" + negoBandwidth + ", realBandwidth=" + realBandwidth + ", fps=" + fps
                    + ", resolution=" + resolution.width + "x" + resolution.height + "}";
        }
    }

    public static class Device {
        public long id;
        public String name;
        public DeviceType type;

        public Device(long id, String name, DeviceType type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }

        @Override
        public String toString() {
            return "Device{id=" + id + ", name='" + name + "', type=" + type + "}";
        }
    }
}
