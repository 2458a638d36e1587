/*
 * Loads one page of tests or runs a search through the repository on viewModelScope, then
 * publishes the result to LiveData for the UI to observe. For each call, Success publishes the
 * data, while NetworkError and Exception go to onRequestError and a log line.
 */
package app.main.ui.main.testlist

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.main.base.BaseViewModel
import app.main.model.NewPaginationModel
import app.main.model.request.NewSearchRequest
import app.main.model.request.NewTestsListRequest
import app.main.model.response.NewTestListResponse
import app.main.network.AresResponse
import app.main.network.Repository
import app.main.utils.DeviceUtils
import com.android.utils.cache.Cache
import com.google.gson.Gson
import kotlinx.coroutines.launch

class TestsFragmentViewModel(
    gson: Gson,
    private val cache: Cache,
    private val deviceUtils: DeviceUtils,
    private val repository: Repository
) : BaseViewModel(gson) {

    val testListResponse = MutableLiveData<NewTestListResponse>()
    val paginationModel = MutableLiveData<NewPaginationModel>()
    /**
     * Search results go here rather than into testListResponse, so a search leaves the paged list
     * as it was.
     */
    val searchTestListResponse = MutableLiveData<NewTestListResponse>()
    var isSearch: MutableLiveData<Boolean> = MutableLiveData(false)

    fun getTestList(page: Int, items_per_page: Int) {
        // Only page and items_per_page vary; the other three arguments are the same on every call.
        var request = NewTestsListRequest(page, items_per_page, 0, null, "1230")
        viewModelScope.launch {
            val testListResponse = (repository.testListRequest(request))
            if (testListResponse is AresResponse.Success) {
                // postValue delivers later on the main thread, so observers get the new list below
                // before they get its pagination.
                paginationModel.postValue(testListResponse.result.pagination)
                // The qualifier is needed because the local val above shadows the property.
                this@TestsFragmentViewModel.testListResponse.value = testListResponse.result
            } else if (testListResponse is AresResponse.NetworkError) {
                onRequestError()
                Log.e("TestsFragment","Request Error : TestList Error")
            } else if (testListResponse is AresResponse.Exception) {
                onRequestError(testListResponse.exception)
                Log.e("TestsFragment","AresResponse.Exception : ${testListResponse.exception}")
            }
        }
    }

    fun search(searchWord: String) {
        // The first argument is always 0, so search takes no page.
        val request = NewSearchRequest(0,searchWord)
        viewModelScope.launch {
            val itemSearch = repository.testSearch(request)
            if (itemSearch is AresResponse.Success) {
                // A response that is none of these three cases publishes nothing and reports no
                // error.
                searchTestListResponse.value = itemSearch.result
            } else if (itemSearch is AresResponse.NetworkError) {
                onRequestError()
                Log.e("TestsFragment","Request Error : Search Error")
            } else if (itemSearch is AresResponse.Exception) {
                onRequestError(itemSearch.exception)
                Log.e("TestsFragment","AresResponse.Exception : ${itemSearch.exception}")
            }

        }
    }

}
