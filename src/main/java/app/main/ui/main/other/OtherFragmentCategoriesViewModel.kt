/*
 * Fetches one category's tests, either page by page or by a search word, from the repository and
 * publishes the results through LiveData. Each method builds a request, launches a coroutine in
 * viewModelScope and branches on the AresResponse. Success fills the LiveData. NetworkError and
 * Exception go to the base class's onRequestError and are logged. Paged lists and search results
 * have separate LiveData, and pagination info is published next to the paged list.
 */
package app.main.ui.main.other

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

class OtherFragmentCategoriesViewModel(
    gson: Gson,
    private val cache: Cache,
    private val deviceUtils: DeviceUtils,
    private val repository: Repository
) : BaseViewModel(gson){
    /**
     * Each successful getTestList call replaces this value, so observers that want every page must
     * add the pages up themselves.
     */
    val testListResponse = MutableLiveData<NewTestListResponse>()
    val paginationModel = MutableLiveData<NewPaginationModel>()

    /**
     * Only search writes here, so a search never overwrites the paged category list.
     */
    val searchTestListResponse = MutableLiveData<NewTestListResponse>()

    fun getTestList(
        page: Int,
        items_per_page: Int,
        categoryId: Int
    ) {
        // Only page, page size and category vary per call; related_test_id and ignored_ids are
        // fixed.
        val request =
            NewTestsListRequest(
                page = page,
                items_per_page = items_per_page,
                related_test_id = 0,
                category_id = categoryId,
                ignored_ids = "1230"
            )


        viewModelScope.launch {
            val response = repository.testListRequest(request)
            // A response that matches none of the three branches publishes nothing and reports no
            // error.
            if (response is AresResponse.Success) {
                // Pagination is posted before the list it belongs to.
                paginationModel.postValue(response.result.pagination)
                testListResponse.postValue(response.result)
            } else if (response is AresResponse.NetworkError) {
                onRequestError()
                Log.e("OtherCategoriesActivity", "Request Error")
            } else if (response is AresResponse.Exception) {
                onRequestError(response.exception)
                Log.e("OtherCategoriesActivity", "AresResponse.Exception : ${response.exception}")
            }
        }
    }

    fun search(categoryId:Int, searchWord: String){
        val newSearchRequest = NewSearchRequest(
            categoryId,
            searchWord)

        viewModelScope.launch {
            val response = repository.testSearch(newSearchRequest)
            if(response is AresResponse.Success){
                // setValue works here because viewModelScope resumes on the main dispatcher after
                // the suspending call.
                searchTestListResponse.value = response.result
            }else if(response is AresResponse.NetworkError){
                onRequestError()
                Log.e("TestsFragment","Request Error : Search Error")
            } else if (response is AresResponse.Exception) {
                onRequestError(response.exception)
                Log.e("TestsFragment","AresResponse.Exception : ${response.exception}")
            }
        }
    }
}
