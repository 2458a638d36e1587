/*
 * Fetches the list of test categories and publishes the result through categoriesResponse.
 * categoriesRequest runs inside viewModelScope, so the call is cancelled if the view model is
 * cleared. It sends failures to onRequestError and logs them.
 */
package app.main.ui.main.explore

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.main.base.BaseViewModel
import app.main.model.request.NewCategoriesRequest
import app.main.model.response.NewCategoriesResponse
import app.main.network.AresResponse
import app.main.network.Repository
import app.main.utils.DeviceUtils

import com.android.utils.cache.Cache
import com.google.gson.Gson

import kotlinx.coroutines.launch

class ExploreFragmentViewModel(
    gson: Gson,
    private val cache: Cache,
    private val deviceUtils: DeviceUtils,
    private val repository: Repository
) : BaseViewModel(gson) {
    val categoriesResponse: MutableLiveData<NewCategoriesResponse> = MutableLiveData<NewCategoriesResponse>()

    fun categoriesRequest() {
        viewModelScope.launch {
            // The request is built with no arguments, so nothing from the caller shapes the query.
            val request = NewCategoriesRequest()
            val response = repository.testCategories(request)

            // Each call launches a new coroutine and none cancels the previous one, so results
            // post in the order they complete.
            if (response is AresResponse.Success) {
                categoriesResponse.postValue(response.result)
            } else if (response is AresResponse.NetworkError) {
                onRequestError()
                Log.e("ExploreFragment", "Request Error : " + "CategoriesResponse")
            } else if (response is AresResponse.Exception) {
                onRequestError(throwable = response.exception)
                Log.e("ExploreFragment", "AresResponse.Exception : " + response.exception)
            }
        }
    }

}
