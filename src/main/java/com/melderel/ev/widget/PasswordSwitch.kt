/*
 * Joins a password switch and a text box from one inflated layout. Turning the switch on plays the
 * inner MotionLayout forward and focuses the box. Turning it off plays it back and clears the box
 * unless saving is enabled. Each change is then passed to the optional listener. Both the listener
 * and the save flag are read only when the switch changes, so callers may set them at any time
 * after construction. The result is read through input or inputBox.
 */
package com.melderel.ev.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import com.melderel.ev.R
import com.melderel.ev.components.textfield.ExTextEdit

class PasswordSwitch : MotionLayout {
    /**
     * Holds getContext() as captured during construction.
     */
    val mContext: Context
    lateinit var switch: SwitchCompat
    private lateinit var editBox: ExTextEdit
    /**
     * Stays null until setOnCheckListener is called; while it is null, the switch callback skips
     * notification.
     */
    private var listener: OnCheckerListener? = null

    constructor(context: Context) : super(context) {
        mContext = getContext()
        // Inflating with this as root adds the layout as children of this view, which is why the
        // plain findViewById calls below find the switch and box. The inner MotionLayout is the
        // one animated, not this view.
        val v: View = LayoutInflater.from(getContext()).inflate(R.layout.conference_pwd, this)
        val motionLayout = v.findViewById<View>(R.id.conference_pwd_motion) as MotionLayout
        switch = findViewById(R.id.pwd_switch)
        editBox = findViewById(R.id.ex_input_PWd)
        switch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                motionLayout.transitionToEnd()
                editBox.requestFocus()
            } else if (!isChecked) {
                motionLayout.transitionToStart()
                // Text survives unchecking only after setIsSaveInput(true); by default the box is
                // emptied.
                if (!isSaveInput) {
                    editBox.setText("")
                }
            }
            // Runs after the transition has started and the box has been cleared. A listener that
            // reads input on uncheck therefore sees empty text unless saving is on.
            listener?.onCheckedChanged(buttonView, isChecked)
        }
    }

    /**
     * Same wiring as the one-argument constructor; any change to the setup must be repeated in all
     * three constructors.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = getContext()
        val v: View = LayoutInflater.from(getContext()).inflate(R.layout.conference_pwd, this)
        val motionLayout = v.findViewById<View>(R.id.conference_pwd_motion) as MotionLayout
        switch = findViewById(R.id.pwd_switch)
        editBox = findViewById(R.id.ex_input_PWd)
        switch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                motionLayout.transitionToEnd()
                editBox.requestFocus()
            } else if (!isChecked) {
                motionLayout.transitionToStart()
                if (!isSaveInput) {
                    editBox.setText("")
                }
            }
            listener?.onCheckedChanged(buttonView, isChecked)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = getContext()
        val v: View = LayoutInflater.from(getContext()).inflate(R.layout.conference_pwd, this)
        val motionLayout = v.findViewById<View>(R.id.conference_pwd_motion) as MotionLayout
        switch = findViewById(R.id.pwd_switch)
        editBox = findViewById(R.id.ex_input_PWd)
        switch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                motionLayout.transitionToEnd()
                editBox.requestFocus()
            } else if (!isChecked) {
                motionLayout.transitionToStart()
                if (!isSaveInput) {
                    editBox.setText("")
                }
            }
            listener?.onCheckedChanged(buttonView, isChecked)
        }
    }

    interface OnCheckerListener {
        fun onCheckedChanged(view: View, isChecked: Boolean)
    }

    /**
     * Read inside the switch callback, so changes take effect from the next uncheck onward.
     */
    private var isSaveInput: Boolean = false

    fun setIsSaveInput(isSave: Boolean) {
        isSaveInput = isSave
    }

    fun setOnCheckListener(listener: OnCheckerListener) {
        this.listener = listener
    }

    /**
     * Reads the box's text again on each access.
     */
    val input: String
        get() {
            return editBox.text
        }

    /**
     * Gives the EditText that the ExTextEdit returns from getEditBox.
     */
    val inputBox: EditText
        get() {
            return editBox.getEditBox()
        }
}
