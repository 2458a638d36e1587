/*
 * Fetches one test's detail through the repository and publishes it as LiveData. getTestDetail
 * wraps the id in a request and runs the call in viewModelScope, so the call is cancelled with the
 * ViewModel. Failures are routed to the base class's onRequestError.
 */
package app.main.ui.testdetail

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.main.base.BaseViewModel
import app.main.model.NewTestModel
import app.main.model.request.NewTestDetailRequest
import app.main.network.AresResponse
import app.main.network.Repository
import app.main.utils.DeviceUtils
import com.android.utils.cache.Cache
import com.google.gson.Gson
import kotlinx.coroutines.launch

class TestDetailViewModel(
    gson: Gson,
    private val cache: Cache,
    private val deviceUtils: DeviceUtils,
    private val repository: Repository
) : BaseViewModel(gson) {

    /**
     * Gets at most one model per successful call; nothing is posted on failure, so observers keep
     * the previous value.
     */
    val testDetailResponse: MutableLiveData<NewTestModel> = MutableLiveData()

    fun getTestDetail(test_id: Int) {

        val response = NewTestDetailRequest(
            test_id = test_id
        )

        viewModelScope.launch {

            when (val result = repository.testDetailRequest(response)) {
                is AresResponse.Success -> {

                    // Posts only the first model; an empty list is an error. postValue may be
                    // called from any thread, and observers see only the latest value.
                    val test = (result.result as ArrayList<NewTestModel>).firstOrNull()
                    if (test != null) testDetailResponse.postValue(test) else onRequestError()
                }
                is AresResponse.NetworkError -> {
                    onRequestError()
                    Log.e("TestDetailActivity", "Request Error")
                }
                is AresResponse.Exception -> {
                    // Exception passes its throwable on, while NetworkError uses the no-argument
                    // form.
                    onRequestError(result.exception)
                    Log.e("TestDetailActivity", "AresResponse.Exception : ${result.exception}")
                }
            }
        }
    }

}
