/*
 * Tracks whether the main screen hides the aging close button, a flag that starts false.
 */
package app.main.ui.main

import androidx.lifecycle.MutableLiveData

import app.main.base.BaseViewModel
import app.main.network.Repository
import app.main.utils.DeviceUtils

import com.android.utils.cache.Cache
import com.google.gson.Gson

class MainViewModel(
    gson: Gson,
    private val cache: Cache,
    private val deviceUtils: DeviceUtils,
    private val repository: Repository
) : BaseViewModel(gson) {

    val isHideAgingCloseButton: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    /**
     * postValue allows calls from any thread and delivers true to observers on the main thread.
     */
    fun onClosedAgingPage() {
        isHideAgingCloseButton.postValue(true)
    }

}
