/*
 * A Parcelable record of one media channel's figures, so it can be passed in Intents or Bundles.
 * The parcel constructor and writeToParcel must stay in step: three strings and six ints in a
 * fixed order, with the boolean sent as an int.
 */
package com.melderel.ev.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Figures of one media channel in a call. pipeName names the channel: AS/AR audio send/receive,
 * PS/PR video send/receive, CS/CR content.
 */
public class ChannelStatistics implements Parcelable {

    public String pipeName;
    public String codec;
    public int rtp_actualBitRate;
    public int rtp_settingBitRate;
    public int packetLost;
    public int packetLostRate;
    public int frameRate;
    public String resolution;
    public boolean encrypted;

    public ChannelStatistics() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; any field added must be added
     * to both methods at the same position.
     */
    protected ChannelStatistics(Parcel in) {
        pipeName = in.readString();
        codec = in.readString();
        rtp_actualBitRate = in.readInt();
        rtp_settingBitRate = in.readInt();
        packetLost = in.readInt();
        packetLostRate = in.readInt();
        frameRate = in.readInt();
        resolution = in.readString();
        // Parcel has no boolean field here, so the flag travels as 1 or 0 and any nonzero value
        // reads back as true.
        encrypted = in.readInt() != 0;
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a parcel; it must be a public
     * static field with this name.
     */
    public static final Creator<ChannelStatistics> CREATOR = new Creator<ChannelStatistics>() {
        @Override
        public ChannelStatistics createFromParcel(Parcel in) {
            return new ChannelStatistics(in);
        }

        @Override
        public ChannelStatistics[] newArray(int size) {
            return new ChannelStatistics[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the constructor that reads the parcel.
        dest.writeString(pipeName);
        dest.writeString(codec);
        dest.writeInt(rtp_actualBitRate);
        dest.writeInt(rtp_settingBitRate);
        dest.writeInt(packetLost);
        dest.writeInt(packetLostRate);
        dest.writeInt(frameRate);
        dest.writeString(resolution);
        // Written last, as 1 or 0, to match the final read in the constructor.
        dest.writeInt(encrypted ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ChannelStatistics{pipeName='" + pipeName + "', codec='" + codec + "', rtp_actualBitRate=" + rtp_actualBitRate
                + ", rtp_settingBitRate=" + rtp_settingBitRate + ", packetLost=" + packetLost + ", packetLostRate="
                + packetLostRate + ", frameRate=" + frameRate + ", resolution='" + resolution + "', encrypted=" + encrypted + "}";
    }
}
