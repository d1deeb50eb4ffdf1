/*
 * Renders each meeting as a row in an ArrayAdapter that reuses row views. getView inflates a row
 * or reuses one, and caches the row's views in a Holder. It then calls displayStatus to set colors
 * and backgrounds, and displayDate to set the start time and the day label; setTvDateTextSize sets
 * that label's final size. Both helpers treat a meeting as pinned when its numeric id, written in
 * decimal, starts with PINNED_START. getItemViewType sorts rows into four groups by ownership and
 * approval.
 */
package com.melderel.ev.view.mainpage.conference;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.api.firstparty.model.RestMeeting;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.extended.ExtendedKt;
import com.melderel.ev.utils.OutlineProviderUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ConferenceAdapter extends ArrayAdapter<RestMeeting> {
    private Context mContext;
    private int resource;
    /**
     * Compared against String.valueOf(getNumericId()) as a prefix, so an id of 8201 matches and
     * 1820 does not.
     */
    public static final String PINNED_START = "820";
    private List<RestMeeting> adapterConferences;
    private SimpleDateFormat sdf;

    public ConferenceAdapter(Context context, int resource, List<RestMeeting> adapterConferences) {
        super(context, resource, adapterConferences);
        mContext = context;
        this.resource = resource;
        this.adapterConferences = adapterConferences;
        sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Returns 0 for the user's own approved meetings, 1 for the user's own meetings in any other
     * status, 2 for other people's approved meetings and 3 for the rest. A meeting counts as the
     * user's own only when the applicant id equals the cached user id and the meeting has at least
     * one contact. With no applicant, the id compared is 0L.
     */
    @Override
    public int getItemViewType(int position) {
        RestMeeting restMeeting = adapterConferences.get(position);
        boolean isEmpty = restMeeting.getContacts() == null || restMeeting.getContacts().isEmpty();
        boolean isMine = SystemCache.getInstance().getUserId() == (restMeeting.getApplicant() != null ? restMeeting.getApplicant().getId() : 0L) && !isEmpty;
        boolean isNotRunning = ConferenceStatus.getStatus(restMeeting).equals(ConferenceStatus.Status.APPROVED);

        if (isMine) {
            return isNotRunning ? 0 : 1;
        } else {
            return isNotRunning ? 2 : 3;
        }
    }

    /**
     * Every path below sets colors, text and sizes again, because a reused convertView still
     * carries whatever the previous row set on it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
            holder = new Holder();
            holder.layoutStartTime = convertView.findViewById(R.id.starttime_bg);
            holder.tvStartTime = convertView.findViewById(R.id.starttime);
            // Records the layout's own size in pixels before any row changes it, so displayDate
            // can restore it for non-pinned rows.
            holder.startTimeTextSize = holder.tvStartTime.getTextSize();
            holder.layoutDate = convertView.findViewById(R.id.date_bg);
            holder.tvDate = convertView.findViewById(R.id.date);
            holder.tvConfName = convertView.findViewById(R.id.call_title);
            holder.tvGenerator = convertView.findViewById(R.id.generator);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final RestMeeting restMeeting = adapterConferences.get(position);
        for (RestMeeting restMeeting1 : adapterConferences) {
            restMeeting1.getId();
        }
        String conferenceStatus = restMeeting.getStatus();
        int conferenceCallId = restMeeting.getNumericId();

        final TextView tvStartTime = holder.tvStartTime;
        LinearLayout LayoutStartTime = holder.layoutStartTime;

        final LinearLayout LayoutConferenceInfo = convertView.findViewById(R.id.conference_data_bg);
        LinearLayout LayoutStartLine = convertView.findViewById(R.id.content_part);
        // Status colors go on before the outlines and the date text; displayDate later changes
        // only the text and size, not these colors.
        displayStatus(holder, conferenceStatus, conferenceCallId, LayoutStartTime, LayoutConferenceInfo);
        OutlineProviderUtils.setOutlineRadius(LayoutConferenceInfo, mContext.getResources().getDimension(R.dimen.dp_6));
        OutlineProviderUtils.setOutlineRadius(LayoutStartLine, mContext.getResources().getDimension(R.dimen.dp_4));

        holder.tvConfName.setText(restMeeting.getName());

        // A meeting with no applicant shows the generator label followed by a blank name.
        String displayName = restMeeting.getApplicant() != null ? restMeeting.getApplicant().getDisplayName() : "";
        holder.tvGenerator.setText(getContext().getResources().getString(R.string.generator) + " " + displayName);

        // startCal holds the start instant in the device's default calendar, and displayDate
        // compares it day by day with now.
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(restMeeting.getStartTime());
        Calendar now = Calendar.getInstance();

        displayDate(holder, restMeeting, conferenceCallId, tvStartTime, startCal, now);
        return convertView;
    }

    /**
     * Pinned meetings show the pinned label and an empty date. Other meetings show the start as
     * HH:mm, plus a today, tomorrow or yesterday label, or else MM-dd.
     */
    private void displayDate(Holder holder, RestMeeting restMeeting, int conferenceCallId, TextView tvStartTime, Calendar startCal, Calendar now) {
        if (String.valueOf(conferenceCallId).startsWith(PINNED_START)) {
            tvStartTime.setText(getContext().getResources().getString(R.string.pinned));
            holder.tvDate.setText("");
            if (GallaTraApp.isEnVersion()) {
                // setTextSize(float) takes sp, so this 10 sp size stays on the reused row until
                // the non-pinned branch restores the pixel size.
                tvStartTime.setTextSize(10);
            }
        } else {
            tvStartTime.setText(new SimpleDateFormat("HH:mm").format(restMeeting.getStartTime()));
            // Undoes any 10 sp size that a pinned row may have left on this recycled view.
            tvStartTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.startTimeTextSize);
            //判断是否为今天(效率比较高)
            int daysDifference = 2;
            // Compares the start date with yesterday, today and tomorrow by cloning now and
            // shifting it. add rolls over the year, so a meeting on 1 January viewed on 31
            // December still gives 1.
            for (int d = -1; d <= 1; d++) {
                Calendar day = (Calendar) now.clone();
                day.add(Calendar.DAY_OF_YEAR, d);
                if (day.get(Calendar.YEAR) == startCal.get(Calendar.YEAR)
                        && day.get(Calendar.DAY_OF_YEAR) == startCal.get(Calendar.DAY_OF_YEAR)) {
                    daysDifference = d;
                }
            }
            // Calendar-day difference from -1 to 1, or 2 for any other day. A start on day 100
            // viewed on day 99 gives 1, which shows as "tomorrow".
            if (daysDifference == 0) {
                holder.tvDate.setText(getContext().getResources().getString(R.string.today));
            } else if (daysDifference == 1) {
                holder.tvDate.setText(getContext().getResources().getString(R.string.tomorrow));
            } else if (daysDifference == -1) {
                holder.tvDate.setText(getContext().getResources().getString(R.string.yesterday));
            } else {
                holder.tvDate.setText(new SimpleDateFormat("MM-dd").format((restMeeting.getStartTime())));
                holder.tvDate.setTextSize(12);
            }
            int result = daysDifference;
            setTvDateTextSize(holder.tvDate, result);
        }
    }

    /**
     * Today, tomorrow and yesterday labels get 8 sp in the English build and 12 sp otherwise;
     * MM-dd labels always get 12 sp.
     */
    private void setTvDateTextSize(TextView tvDate, int result) {
        if (result == 0 || result == 1 || result == -1) {
            if (GallaTraApp.isEnVersion()) {
                tvDate.setTextSize(8);
            } else {
                tvDate.setTextSize(12);
            }
        } else {
            tvDate.setTextSize(12);
        }
    }

    /**
     * Picks one of three looks. Ongoing meetings that are not pinned get the incomming color and
     * underline. Pinned meetings get the pinned color and a transparent info area, whatever their
     * status. All other meetings get the ongoing color and underline.
     */
    private void displayStatus(Holder holder, String conferenceStatus, int conferenceCallId, LinearLayout LayoutStartTime, LinearLayout LayoutConferenceInfo) {
        if (ConferenceStatus.isOngoing(conferenceStatus) && !String.valueOf(conferenceCallId).startsWith(PINNED_START)) {
            LayoutStartTime.setBackgroundColor(ExtendedKt.getColorX(mContext, R.color.conference_status_incomming));
            holder.tvDate.setTextColor(ExtendedKt.getColorX(mContext, R.color.conference_status_incomming));
            // Both branches apply the same underline drawable; the getDrawable call is used from
            // API 23 up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LayoutConferenceInfo.setBackground(mContext.getDrawable(R.drawable.underline_conference_incomming));
            } else {
                LayoutConferenceInfo.setBackgroundResource(R.drawable.underline_conference_incomming);
            }
        } else if (String.valueOf(conferenceCallId).startsWith(PINNED_START)) {
            // Only pinned rows round the corners of the start-time block here.
            OutlineProviderUtils.setOutlineRadius(LayoutStartTime, mContext.getResources().getDimension(R.dimen.dp_6));
            LayoutStartTime.setBackgroundColor(ExtendedKt.getColorX(mContext, R.color.conference_status_pinned));
            holder.tvDate.setTextColor(ExtendedKt.getColorX(mContext, R.color.conference_status_pinned));
            LayoutConferenceInfo.setBackgroundResource(R.color.pure_trans);
        } else {
            LayoutStartTime.setBackgroundColor(ExtendedKt.getColorX(mContext, R.color.conference_status_ongoing));
            holder.tvDate.setTextColor(ExtendedKt.getColorX(mContext, R.color.conference_status_ongoing));
            LayoutConferenceInfo.setBackgroundResource(R.drawable.underline_conference_ongoing);
        }
    }

    /**
     * Caches a row's views so a reused convertView skips findViewById; getView stores it with
     * setTag and reads it back with getTag.
     */
    private class Holder {
        private LinearLayout layoutStartTime;
        private TextView tvStartTime;
        private float startTimeTextSize;
        private LinearLayout layoutDate;
        private TextView tvDate;
        private TextView tvConfName;
        private TextView tvGenerator;
    }


}
