package com.teldetro.ares.base

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.teldetro.ares.helper.CacheManager
import com.teldetro.aresbus.AresBus
import com.teldetro.aresbus.BaseAresListener
import org.koin.android.ext.android.inject

/**
 * Activity base of the SDK: binds [getLayoutResId] as the content view, listens to AresBus while it
 * lives, and shows dialogs that only their buttons close.
 */
abstract class AresActivity<T : ViewDataBinding> : AppCompatActivity(), BaseAresListener {

    lateinit var binding: T
    private val listenerName = "${javaClass.name}@${hashCode()}"
    val cacheManager: CacheManager by inject()

    abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
        binding.lifecycleOwner = this
        disposableListener(listenerName)
    }

    override fun onDestroy() {
        AresBus.listeners.remove(listenerName)?.dispose()
        super.onDestroy()
    }

    /** Each action gets the dialog's button id and the dialog; a null action only closes it. */
    fun showNotCancelable(
        builder: AlertDialog.Builder,
        onPositiveButtonAction: ((Int, DialogInterface) -> Unit)? = null,
        onNegativeButtonAction: ((Int, DialogInterface) -> Unit)? = null,
        onNeutralButtonAction: ((Int, DialogInterface) -> Unit)? = null
    ): AlertDialog {
        val dialog = builder.setCancelable(false).create()
        dialog.setOnShowListener {
            listOf(
                AlertDialog.BUTTON_POSITIVE to onPositiveButtonAction,
                AlertDialog.BUTTON_NEGATIVE to onNegativeButtonAction,
                AlertDialog.BUTTON_NEUTRAL to onNeutralButtonAction
            ).forEach { (which, action) ->
                dialog.getButton(which)?.setOnClickListener {
                    if (action == null) dialog.dismiss() else action(which, dialog)
                }
            }
        }
        dialog.show()
        return dialog
    }
}
