/*
 * Bundles five lists of ChannelStatistics as a Parcelable so they can be passed through a Parcel.
 * writeToParcel writes them in the order ar, as, cr, pr, ps, and CREATOR reads them back in that
 * same order into new ArrayLists. getTotalList merges the lists into one new list and skips any
 * that are null.
 */
package com.melderel.ev.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MediaStatistics implements Parcelable {
    public static final Creator<MediaStatistics> CREATOR = new Creator<MediaStatistics>() {
        @Override
        public MediaStatistics createFromParcel(Parcel parcel) {
            // A Parcel has no field names, so each list must be read in the order writeToParcel
            // wrote it. Swapping two reads would put one group's entries into another.
            MediaStatistics instance = new MediaStatistics();
            instance.ar = new ArrayList<>();
            // The ChannelStatistics class loader is passed so readList can rebuild those elements.
            parcel.readList(instance.ar, ChannelStatistics.class.getClassLoader());
            instance.as = new ArrayList<>();
            parcel.readList(instance.as, ChannelStatistics.class.getClassLoader());
            instance.cr = new ArrayList<>();
            parcel.readList(instance.cr, ChannelStatistics.class.getClassLoader());
            instance.pr = new ArrayList<>();
            parcel.readList(instance.pr, ChannelStatistics.class.getClassLoader());
            instance.ps = new ArrayList<>();
            parcel.readList(instance.ps, ChannelStatistics.class.getClassLoader());
            return instance;
        }

        @Override
        public MediaStatistics[] newArray(int size) {
            return new MediaStatistics[size];
        }

    };
    public List<ChannelStatistics> ar;
    public List<ChannelStatistics> as;
    public List<ChannelStatistics> cr;
    public List<ChannelStatistics> pr;
    public List<ChannelStatistics> ps;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order must stay in step with the reads in CREATOR above.
        parcel.writeList(ar);
        parcel.writeList(as);
        parcel.writeList(cr);
        parcel.writeList(pr);
        parcel.writeList(ps);
    }

    /**
     * The merge order differs from the parcel order, with cr appended last. With 2 ar, 1 as, 3 cr,
     * 0 pr and 1 ps entries, the result holds 7 items and the three cr entries sit at indices 4 to
     * 6.
     */
    public List<ChannelStatistics> getTotalList() {
        List<ChannelStatistics> total = new ArrayList<>();
        if (ar != null) total.addAll(ar);
        if (as != null) total.addAll(as);
        if (pr != null) total.addAll(pr);
        if (ps != null) total.addAll(ps);
        if (cr != null) total.addAll(cr);
        return total;
    }
}
