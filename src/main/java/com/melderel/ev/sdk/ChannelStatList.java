package com.melderel.ev.sdk;

/**
 * The statistics of a call as polled every few seconds: media channels and call-level figures.
 */
public class ChannelStatList {

    public MediaStatistics media_statistics;
    public SignalStatistics signal_statistics;

    @Override
    public String toString() {
        return "ChannelStatList{media_statistics=" + (media_statistics == null ? null : media_statistics.getTotalList())
                + ", signal_statistics=" + signal_statistics + "}";
    }
}
