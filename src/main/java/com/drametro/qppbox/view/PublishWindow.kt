/*
 * A full-screen popup over an activity that offers publish choices: two choices start new
 * activities, one posts a ShowMaxEvent to the default EventBus and closes, and two close views
 * dismiss it. Setup inflates the layout, sets the popup properties and sends clicks from all five
 * views to the single onClick. A flag, also cleared by the dismiss listener, guards show,
 * onDismiss and onDestroy so each acts only when the state changes. Publish choices run only when
 * AppUtils.autoLogin() and autoChecked() both return true.
 */
package com.drametro.qppbox.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.drametro.itravel.utils.AppUtils
import com.drametro.qppbox.R
import com.drametro.qppbox.event.ShowMaxEvent
import com.drametro.qppbox.uui.PublishBoxOneActivity
import com.drametro.qppbox.uui.PublishPackageActivity

import org.greenrobot.eventbus.EventBus

@SuppressLint("InflateParams")
class PublishWindow(private val activity: Activity) : PopupWindow(activity), View.OnClickListener {

    private val box: ImageView
    private val mPackage: ImageView
    private val max: ImageView
    private val button: LinearLayout

    private val mBtn: ImageButton

    /**
     * Visibility is tracked here so show and dismiss are not repeated. A dismissal by the system
     * (back key, outside touch) resets it through the dismiss listener.
     */
    private var mIsShowing = false

    init {
        val view: View = activity.layoutInflater.inflate(R.layout.popu_page_layout, null)

        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable lets the popup take key events such as back, and any dismissal by the system
        // goes through the listener set below.
        isFocusable = true
        isOutsideTouchable = true

        // Semi-transparent black backdrop
        this.setBackgroundDrawable(ColorDrawable(0xb0000000.toInt()))
        animationStyle = R.style.popupwindow_anim_style
        setOnDismissListener { mIsShowing = false }

        box = view.findViewById<View>(R.id.mPublishBox) as ImageView
        mPackage = view.findViewById<View>(R.id.mPublishPackage) as ImageView
        max = view.findViewById<View>(R.id.mPublishMax) as ImageView
        button = view.findViewById<View>(R.id.mCloseBtn) as LinearLayout

        mBtn = view.findViewById<View>(R.id.mBtn) as ImageButton

        mBtn.setOnClickListener(this)
        button.setOnClickListener(this)
        box.setOnClickListener(this)
        mPackage.setOnClickListener(this)
        max.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The close views are checked first so they work whatever the login state; the null checks
        // keep a null view from matching.
        if ((v != null && v.id == R.id.mBtn) ||
            (v != null && v.id == R.id.mCloseBtn)) {
            onBackClick(v)
        } else if (AppUtils.autoLogin() && AppUtils.autoChecked()) {
            when (v?.id) {
                R.id.mPublishBox -> {
                    emptyBox(v)
                }
                R.id.mPublishPackage -> {
                    publishPackage(v)
                }
                R.id.mPublishMax -> {
                    onMaxClick(v)
                }
            }
        }

    }

    private fun onBackClick(v: View?) {
        onDismiss(v)
    }

    private fun onMaxClick(v: View?) {
        val event = ShowMaxEvent()

        EventBus.getDefault().post(event)

        onDismiss(v)
    }

    /**
     * Unlike onMaxClick, this starts the activity without dismissing the popup, so it stays open
     * behind it; publishPackage does the same.
     */
    private fun emptyBox(v: View?) {
        val intent = Intent()
        intent.setClass(activity, PublishBoxOneActivity::class.java)
        activity.startActivity(intent)
    }

    private fun publishPackage(v: View?) {
        val intent = Intent()
        intent.setClass(activity, PublishPackageActivity::class.java)
        activity.startActivity(intent)
    }

    fun show(v: View?) {
        if (!mIsShowing) {
            mIsShowing = true
            // Gravity 0 with zero offsets places the full-screen popup at the window origin; v
            // only supplies the window token.
            this.showAtLocation(v, 0, 0, 0)
        }
    }

    private fun onDismiss(v: View?) {
        if (mIsShowing) {
            mIsShowing = false
            this.dismiss()
        }
    }

    /**
     * This is the public form of the same guarded dismissal, for use when the host activity is
     * torn down.
     */
    fun onDestroy() {
        if (mIsShowing) {
            mIsShowing = false
            this.dismiss()
        }
    }
}
