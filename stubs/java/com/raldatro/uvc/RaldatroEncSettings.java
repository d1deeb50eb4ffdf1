// Stand-in for the USB camera driver's com.raldatro.uvc.RaldatroEncSettings (a vendor library, not
// served by Maven Central): the encoder settings the media engine passes for one stream. -1 means
// "leave as it is" (see RaldatroUvcApiWrapper.updateStreamEncSettings).
package com.raldatro.uvc;

public class RaldatroEncSettings {
    public int mEncoderType = -1;
    public int mProfile = -1;
    public int mTemporalLayerCount = 1;
    public int mWidth = -1;
    public int mHeight = -1;
    public int mFrameRate = -1;
    public int mBitrate = -1;
    public int mMinQp = -1;
    public int mMaxQp = -1;
    public int mIntraInterval = -1;
    public int mSliceSize = -1;

    @Override
    public String toString() {
        return "RaldatroEncSettings{type=" + mEncoderType + ", profile=" + mProfile + ", layers=" + mTemporalLayerCount
                + ", " + mWidth + "x" + mHeight + "@" + mFrameRate + ", bitrate=" + mBitrate + ", qp=" + mMinQp + "-"
                + mMaxQp + ", intra=" + mIntraInterval + ", slice=" + mSliceSize + "}";
    }
}
