package app.main.base

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar

/** A spinner over the screen while a request runs. */
class LoadingDialog : BaseDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?) =
        Dialog(requireContext()).apply { setContentView(ProgressBar(context)) }
}
