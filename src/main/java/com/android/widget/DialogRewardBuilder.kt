/*
 * Builds the reward popup dialog, fills its description and two button labels from localization
 * strings held in a cache resolved through Koin's root scope, and wires three clickable views.
 * Callers chain the setters and then call create. Each clickable view dismisses the dialog before
 * forwarding the click to its listener. The lambdas read the listener fields only when a click
 * happens, so a listener set after create still takes effect.
 */
package com.android.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import com.android.R
import com.android.utils.cache.Cache
import org.koin.core.KoinComponent
import org.koin.core.scope.Scope

class DialogRewardBuilder(private val context: Activity) : KoinComponent {
    private val rootScope: Scope = getKoin().rootScope

    /**
     * The cache is resolved from the root scope on first access, which happens inside create.
     */
    private val cache: Cache by lazy { rootScope.get() }

    // Listener
    private var ivClosePopupListener: View.OnClickListener? = null
    /**
     * Each listener is optional; a null one means the click only dismisses the dialog.
     */
    private var btnOpenVideoListener: View.OnClickListener? = null
    private var tvOpenSubscriptionDialogListener: View.OnClickListener? = null

    // Setters
    fun setIvCloseClick(ivClosePopupListener: View.OnClickListener?): DialogRewardBuilder {
        this.ivClosePopupListener = ivClosePopupListener
        return this
    }

    fun setBtnOpenVideoClick(btnOpenVideoListener: View.OnClickListener?): DialogRewardBuilder {
        this.btnOpenVideoListener = btnOpenVideoListener
        return this
    }

    fun setTvOpenSubscriptionDialogClick(tvOpenSubscriptionDialogListener: View.OnClickListener?): DialogRewardBuilder {
        this.tvOpenSubscriptionDialogListener = tvOpenSubscriptionDialogListener
        return this
    }

    // Building
    fun create(): Dialog {
        val dialog = Dialog(context)
        dialog.setCanceledOnTouchOutside(false)
        // A transparent window background means only the inflated layout is visible, without the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.activity_reward)

        val ivClosePopup = dialog.findViewById<ImageView>(R.id.ivRewardPopupClose)
        val btnOpenVideo = dialog.findViewById<LinearLayout>(R.id.btnVideoOpen)
        val btnOpenSubscriptionDialog = dialog.findViewById<LinearLayout>(R.id.tvOpenSubscriptionDialog)
        val tvDesc = dialog.findViewById<TextView>(R.id.tvDialogDesc)
        val tvButtonOpenVideo = dialog.findViewById<TextView>(R.id.tvRewardPopupWatch)
        val tvButtonUnlockSubscription = dialog.findViewById<TextView>(R.id.tvRewardPopupSubscribe)

        // If localization has no value yet, the text is set to null, which a TextView shows as
        // empty.
        tvDesc!!.text = cache.localization.value?.RA_DESC
        tvButtonOpenVideo!!.text = cache.localization.value?.RE_WATCH_VIDEO
        tvButtonUnlockSubscription!!.text = cache.localization.value?.RE_UNLOCK_SUBSCRIPTION

        // The non-null assertions throw if the layout lacks one of these ids.
        ivClosePopup!!.setOnClickListener {
            dialog.dismiss()
            ivClosePopupListener?.onClick(it)
        }

        btnOpenVideo!!.setOnClickListener {
            dialog.dismiss()
            btnOpenVideoListener?.onClick(it)
        }

        btnOpenSubscriptionDialog!!.setOnClickListener {
            dialog.dismiss()
            tvOpenSubscriptionDialogListener?.onClick(it)
        }
        return dialog
    }
}
