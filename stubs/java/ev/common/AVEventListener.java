// Stand-in for the media engine (ev.common.AVEventListener): the callbacks the engine stand-in
// reports through. Every callback does nothing unless overridden.
package ev.common;

public class AVEventListener {

    public void onError(EVCommon.EVError error) {
    }

    public void onWarnMessage(EVCommon.Warning warning) {
    }

    public void onLoginSucceed(EVCommon.UserInfo userInfo) {
    }

    public void onRegisterState(EVCommon.EvCallType callType, EVCommon.EvRegisterState registerState) {
    }

    public void onRegisterInfo(EVCommon.EvRegisterInfo info) {
    }

    public void onDownloadUserImageComplete(String filePath) {
    }

    public void onUploadUserImageComplete(String userImagePath) {
    }

    public void onUploadFeedback(int progress) {
    }

    public void onAVCallIncoming(EVCommon.CallInfo info) {
    }

    public void onCallConnected(EVCommon.CallInfo info) {
    }

    public void onCallState(EVCommon.CallInfo info) {
    }

    public void onCallEnd(EVCommon.CallInfo info) {
    }

    public void onCallHistory(EVCommon.CallHistory callHistory) {
    }

    public void onContent(EVCommon.ContentInfo contentInfo) {
    }

    public void onNetworkQuality(float quality) {
    }

    public void onMicMutedShow(int muted) {
    }

    public void onMuteSpeakingDetected() {
    }
}
