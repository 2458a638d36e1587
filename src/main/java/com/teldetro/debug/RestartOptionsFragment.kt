/*
 * Shows DebugActivity's restart types as a titled list dialog and reports the tapped one to the
 * listener set on it.
 */
package com.teldetro.debug

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** The attributions that DebugActivity can restart with, as a list: a tap hands one to the listener. */
class RestartOptionsFragment : DialogFragment() {

    interface RestartOptionsClickedListenet {
        fun onRestartOptionsClicked(type: DebugActivity.RestartType)
    }

    /**
     * Until a listener is set, a tap only closes the dialog.
     */
    private var listener: RestartOptionsClickedListenet? = null

    fun setOnrestartOptionsClickedListenet(listener: RestartOptionsClickedListenet) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val types = DebugActivity.RestartType.values()
        // The tapped index picks from the same values() array the labels came from, so the item
        // and the type always match.
        return AlertDialog.Builder(requireContext()).setTitle("Restart as")
            .setItems(types.map { it.label() }.toTypedArray()) { _, which -> listener?.onRestartOptionsClicked(types[which]) }
            .create()
    }

    companion object {
        fun newInstance() = RestartOptionsFragment()
    }
}
