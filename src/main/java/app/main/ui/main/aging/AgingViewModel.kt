/*
 * Sends an aging test answer to the repository and publishes the result to observers.
 * sendAgingImage builds the request and runs the call in viewModelScope, so the call is cancelled
 * when the view model is cleared. Failures are routed to the base class's onRequestError.
 */
package app.main.ui.main.aging

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.main.base.BaseViewModel
import app.main.model.request.NewSolveTestRequest
import app.main.model.response.NewSolveTestResponse
import app.main.network.AresResponse
import app.main.network.Repository
import app.main.utils.DeviceUtils

import com.android.utils.cache.Cache
import com.google.gson.Gson

import kotlinx.coroutines.launch

class AgingViewModel(
    gson: Gson,
    private val cache: Cache,
    private val deviceUtils: DeviceUtils,
    private val repository: Repository
) : BaseViewModel(gson) {

    /**
     * Stays empty until the first successful send, and a failed send keeps the last value in
     * place.
     */
    val agingSolveTestReponse: MutableLiveData<NewSolveTestResponse> = MutableLiveData<NewSolveTestResponse>()

    fun sendAgingImage(testId: Int, answerJson: String, recalculate: Int) {

        val request = NewSolveTestRequest(testId, answerJson, recalculate)

        viewModelScope.launch {
            val response = repository.solveTestRequest(request)

            // A response matching none of these three branches is dropped with no update or error.
            if (response is AresResponse.Success) {
                agingSolveTestReponse.postValue(response.result)
            } else if (response is AresResponse.NetworkError) {

                onRequestError()

            } else if (response is AresResponse.Exception) {
                onRequestError(throwable = response.exception)
            }
        }
    }

}
