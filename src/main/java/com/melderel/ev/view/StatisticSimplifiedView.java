/*
 * Rebuilds its rows each time statistics arrive: setStatistics clears the old children, then
 * inflates and attaches one row per entry of media_statistics.getTotalList() and fills it from
 * that entry's fields.
 */
package com.melderel.ev.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.melderel.ev.databinding.CallStaticsItemBinding;
import com.melderel.ev.sdk.ChannelStatList;
import com.melderel.ev.sdk.ChannelStatistics;

/**
 * Lists the media channels of a call, one call_statics_item row each: channel, codec, set and
 * actual rate, resolution and frame rate, packet loss.
 */
public class StatisticSimplifiedView extends LinearLayout {

    public StatisticSimplifiedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setStatistics(ChannelStatList statList) {
        // Cleared first, so a null list or missing media_statistics leaves the view empty rather
        // than showing stale rows.
        removeAllViews();
        if (statList == null || statList.media_statistics == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ChannelStatistics stat : statList.media_statistics.getTotalList()) {
            CallStaticsItemBinding row = CallStaticsItemBinding.inflate(inflater, this, true);
            row.channel.setText(stat.pipeName);
            row.protocol.setText(stat.codec);
            row.rate.setText(String.valueOf(stat.rtp_settingBitRate));
            row.rateUsed.setText(String.valueOf(stat.rtp_actualBitRate));
            // With no resolution the cell stays blank; otherwise e.g. resolution "640x360" and
            // frameRate 15 give "640x360 15fps".
            row.resolution.setText(stat.resolution == null ? "" : stat.resolution + " " + stat.frameRate + "fps");
            // E.g. packetLost 3 and packetLostRate 1.5 show "3 (1.5%)".
            row.packetsLoss.setText(stat.packetLost + " (" + stat.packetLostRate + "%)");
        }
    }
}
