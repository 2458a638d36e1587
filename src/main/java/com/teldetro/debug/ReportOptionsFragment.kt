package com.teldetro.debug

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** The kinds of report of DebugActivity, as a list: a tap hands the chosen one to the listener. */
class ReportOptionsFragment : DialogFragment() {

    interface ReportOptionsClickedListener {
        fun reportOptionClicked(type: DebugActivity.ReportType)
    }

    private var listener: ReportOptionsClickedListener? = null

    fun setReportOptionsClickedListener(listener: ReportOptionsClickedListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val types = DebugActivity.ReportType.values()
        return AlertDialog.Builder(requireContext()).setTitle("Reports")
            .setItems(types.map { it.label() }.toTypedArray()) { _, which -> listener?.reportOptionClicked(types[which]) }
            .create()
    }

    companion object {
        fun newInstance() = ReportOptionsFragment()
    }
}

/** An option's name as a list shows it: REFFERALS_MANAGER is "Refferals manager". */
internal fun Enum<*>.label() = name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
