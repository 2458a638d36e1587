/*
 * Loads one page of tests for a category and publishes both the pagination data and the full
 * response. getTestList packs the paging arguments into a request and calls the repository inside
 * viewModelScope. On failure it calls onRequestError and logs under the ExploreFragment tag.
 */
package app.main.ui.main.explore

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.main.base.BaseViewModel
import app.main.model.NewPaginationModel
import app.main.model.request.NewTestsListRequest
import app.main.model.response.NewTestListResponse
import app.main.network.AresResponse
import app.main.network.Repository
import app.main.utils.DeviceUtils

import com.android.utils.cache.Cache
import com.google.gson.Gson

import kotlinx.coroutines.launch

class ExploreCategoriesViewModel(
    gson: Gson,
    private val cache: Cache,
    private val deviceUtils: DeviceUtils,
    private val repository: Repository
) : BaseViewModel(gson) {
    val testListResponse: MutableLiveData<NewTestListResponse> = MutableLiveData<NewTestListResponse>()
    val paginationModel: MutableLiveData<NewPaginationModel> = MutableLiveData<NewPaginationModel>()

    fun getTestList(page : Int, items_per_page: Int, categoryId : Int) {
        // The third argument is passed as 0 and the last as a fixed string, so only page, page
        // size and category come from the caller.
        val request = NewTestsListRequest(page, items_per_page, 0, categoryId, "1230")

        viewModelScope.launch {
            val response = repository.testListRequest(request)

            if (response is AresResponse.Success) {
                // The pagination is also inside testListResponse, and this separate LiveData lets
                // observers watch paging on its own.
                paginationModel.postValue(response.result.pagination)
                testListResponse.postValue(response.result)
            } else if (response is AresResponse.NetworkError) {
                onRequestError()
                Log.e("ExploreFragment", "Request Error")
            } else if (response is AresResponse.Exception) {
                onRequestError(throwable = response.exception)
                Log.e("ExploreFragment", "AresResponse.Exception : " + response.exception)
            }
        }
    }
}
