// Stand-in for the date-time picker library's com.loper7.date_time_picker.dialog.CardDatePickerDialog
// (not served by Maven Central). Kotlin, as the app calls setLabelText with named arguments.
// A dialog with one NumberPicker per shown column (0 year, 1 month, 2 day, 3 hour, 4 minute),
// starting at the default time; the choose button hands the picked time, in millis and kept
// between the min and max times, to the setOnChoose callback. The app turns the library's "now"
// button and focused-date line off, so the stand-in has neither.
package com.loper7.date_time_picker.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import java.util.Calendar

class CardDatePickerDialog private constructor(context: Context, private val builder: Builder) :
    Dialog(context) {

    private val calendar = Calendar.getInstance()
    private val pickers = LinkedHashMap<Int, NumberPicker>()

    init {
        calendar.timeInMillis = clamp(builder.defaultMillis ?: System.currentTimeMillis())
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        builder.title?.let { root.addView(TextView(context).apply { text = it }) }
        val columns = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        for (type in builder.displayType.sorted()) {
            val picker = NumberPicker(context)
            picker.setOnValueChangedListener { _, _, value -> onPicked(type, value) }
            pickers[type] = picker
            columns.addView(picker)
            columns.addView(TextView(context).apply { text = builder.labels[type] })
        }
        root.addView(columns)
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        buttons.addView(Button(context).apply {
            text = builder.cancelText
            setOnClickListener { dismiss() }
        })
        buttons.addView(Button(context).apply {
            text = builder.chooseText
            setOnClickListener {
                dismiss()
                builder.chooseListener?.invoke(clamp(calendar.timeInMillis))
            }
        })
        root.addView(buttons)
        setContentView(root)
        refresh()
    }

    private fun onPicked(type: Int, value: Int) {
        val field = FIELDS[type]
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // keep the day inside the new month, e.g. 31 March -> February gives 28 or 29 February
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(field, if (field == Calendar.MONTH) value - 1 else value)
            calendar.set(Calendar.DAY_OF_MONTH, minOf(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        } else {
            calendar.set(field, value)
        }
        refresh()
    }

    /** Sets every picker's range and value from the calendar. */
    private fun refresh() {
        val min = Calendar.getInstance().apply { timeInMillis = builder.minMillis }
        val max = Calendar.getInstance().apply { timeInMillis = builder.maxMillis }
        for ((type, picker) in pickers) {
            val field = FIELDS[type]
            val offset = if (field == Calendar.MONTH) 1 else 0
            val low: Int
            val high: Int
            if (field == Calendar.YEAR) {
                low = if (builder.minMillis > 0) min.get(Calendar.YEAR) else calendar.get(Calendar.YEAR) - 100
                high = if (builder.maxMillis > 0) max.get(Calendar.YEAR) else calendar.get(Calendar.YEAR) + 100
            } else {
                low = calendar.getActualMinimum(field) + offset
                high = calendar.getActualMaximum(field) + offset
            }
            picker.minValue = minOf(low, high)
            picker.maxValue = maxOf(low, high)
            picker.value = calendar.get(field) + offset
        }
    }

    private fun clamp(millis: Long): Long {
        var result = millis
        if (builder.maxMillis > 0 && result > builder.maxMillis) result = builder.maxMillis
        if (builder.minMillis > 0 && result < builder.minMillis) result = builder.minMillis
        return result
    }

    class Builder(private val context: Context) {
        internal var title: String? = null
        internal var displayType: List<Int> = listOf(0, 1, 2, 3, 4)
        internal val labels = arrayOf("Year", "Month", "Day", "Hour", "Minute")
        internal var defaultMillis: Long? = null
        internal var minMillis = 0L
        internal var maxMillis = 0L
        internal var cancelText = "Cancel"
        internal var chooseListener: ((Long) -> Unit)? = null

        var chooseText = "OK"

        fun setTitle(value: String): Builder = apply { title = value }

        /** The app passes false: the stand-in has no "now" button. */
        fun showBackNow(value: Boolean): Builder = this

        /** The app passes false: the stand-in has no focused-date line. */
        fun showFocusDateInfo(value: Boolean): Builder = this

        /** Columns to show: 0 year, 1 month, 2 day, 3 hour, 4 minute. */
        fun setDisplayType(types: MutableList<Int>): Builder = apply { displayType = types.toList() }

        fun setLabelText(
            year: String = labels[0],
            month: String = labels[1],
            day: String = labels[2],
            hour: String = labels[3],
            minute: String = labels[4]
        ): Builder = apply {
            labels[0] = year
            labels[1] = month
            labels[2] = day
            labels[3] = hour
            labels[4] = minute
        }

        fun setDefaultTime(millis: Long): Builder = apply { defaultMillis = millis }

        fun setMinTime(millis: Long): Builder = apply { minMillis = millis }

        fun setMaxTime(millis: Long): Builder = apply { maxMillis = millis }

        fun setOnCancel(text: String): Builder = apply { cancelText = text }

        fun setOnChoose(listener: (Long) -> Unit): Builder = apply { chooseListener = listener }

        fun build(): CardDatePickerDialog = CardDatePickerDialog(context, this)
    }

    companion object {
        private val FIELDS = intArrayOf(
            Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE
        )

        @JvmStatic
        fun builder(context: Context): Builder = Builder(context)
    }
}
