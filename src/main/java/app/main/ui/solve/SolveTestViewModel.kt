/*
 * Runs the network calls for solving a test and holds their results as LiveData for the screen to
 * observe. Each public send method builds a request, calls the matching suspend function on the
 * repository inside viewModelScope, and posts the result to its own LiveData on Success.
 * NetworkError and Exception results go to onRequestError instead, and are logged. The rating
 * click handlers read the test id from the last posted solve result, so a successful
 * sendTestOption must come before any rating is sent.
 */
package app.main.ui.solve

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.main.base.BaseViewModel
import app.main.model.request.NewSolveTestRequest
import app.main.model.request.NewTestRatePostRequest
import app.main.model.request.NewTestRateRequest
import app.main.model.request.NewTestsListRequest
import app.main.model.response.NewSolveTestResponse
import app.main.model.response.NewTestListResponse
import app.main.model.response.NewTestRatePostResponse
import app.main.model.response.NewTestRateResponse
import app.main.network.AresResponse
import app.main.network.Repository

import com.android.utils.cache.Cache
import com.google.gson.Gson
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.aresbus.BaseAresListener

import kotlinx.coroutines.launch

/**
 * Coroutines launched here are cancelled when viewModelScope is cleared, so a reply that arrives
 * after that point is never posted.
 */
class SolveTestViewModel constructor(
    gson :Gson,
    private val networkFactory: NetworkFactory,
    private val cache: Cache,
    private val repository: Repository
): BaseViewModel(gson), BaseAresListener {

    /**
     * Holds the latest answer-submission result; the seven onClickRate handlers read
     * result.test_id from it.
     */
    val solveTestResponse = MutableLiveData<NewSolveTestResponse>()
    val solveTestRates = MutableLiveData<NewTestRateResponse>()
    val relatedTestListResponse = MutableLiveData<NewTestListResponse>()
    val testRatingResponse = MutableLiveData<NewTestRatePostResponse>()

    /**
     * The request carries the answers as a prepared JSON string plus the recalculate flag, passed
     * through unchanged.
     */
    fun sendTestOption(testId: Int, answerJson: String, recalculate: Int){
        val request = NewSolveTestRequest(testId, answerJson, recalculate)
        viewModelScope.launch {
            val response = repository.solveTestRequest(request)
            // Only Success touches LiveData; a failure leaves the previous value in place, so
            // observers keep seeing the last good result.
            when(response){
                is AresResponse.Success -> {
                    // postValue can be called from any thread and hands the value to observers on
                    // the main thread; reading .value right after this call may still return the
                    // old result.
                    solveTestResponse.postValue(response.result)
                }
                is AresResponse.NetworkError -> {
                    // The no-argument overload is used because a NetworkError carries no exception
                    // here.
                    onRequestError()
                    Log.e("SolveTestActivity","Request Error : SolveTestResponse")
                }
                is AresResponse.Exception -> {
                    onRequestError(response.exception)
                    Log.e("SolveTestActivity","AresResponse.Exception : ${response.exception}")
                }
            }
        }
    }

    fun sendTestRateId(testId: Int){
        val request = NewTestRateRequest(testId)
        viewModelScope.launch {
            val response = repository.testRatesRequest(request)
            when(response){
                is AresResponse.Success -> {
                    solveTestRates.postValue(response.result)
                }
                is AresResponse.NetworkError -> {
                    onRequestError()
                    Log.e("SolveTestActivity","Request Error : SolveTestRatesResponse")
                }
                is AresResponse.Exception -> {
                    onRequestError(response.exception)
                    Log.e("SolveTestActivity","AresResponse.Exception : ${response.exception}")
                }
            }
        }
    }

    fun sendRelatesTestId(relatedTestId: Int){
        // Always asks for the first page of 14 tests related to relatedTestId, in any category.
        val request = NewTestsListRequest(page= 1, items_per_page= 14,
            related_test_id= relatedTestId, category_id = null, ignored_ids= "1230")
        // Each call starts its own coroutine, so repeated calls can finish out of order, and the
        // last reply to arrive wins.
        viewModelScope.launch {
            val response = repository.testListRequest(request)
            when(response){
                is AresResponse.Success -> {
                    relatedTestListResponse.postValue(response.result)
                }
                is AresResponse.NetworkError -> {
                    onRequestError()
                    Log.e("SolveTestActivity","Request Error : SolveTestRelatedTest")
                }
                is AresResponse.Exception -> {
                    onRequestError(response.exception)
                    Log.e("SolveTestActivity","AresResponse.Exception : ${response.exception}")
                }
            }
        }
    }

    /**
     * Reached only through the onClickRate handlers, which supply a rating from 1 to 7.
     */
    private fun postRating(testId: Int, rating: Int){
        val request = NewTestRatePostRequest(testId, rating)
        viewModelScope.launch {
            val response = repository.testPostRateRequest(request)
            when(response){
                is AresResponse.Success -> {
                    testRatingResponse.postValue(response.result)
                }
                is AresResponse.NetworkError -> {
                    onRequestError()
                    Log.e("SolveTestActivity","Request Error : SolveTestPostRating")
                }
                is AresResponse.Exception -> {
                    onRequestError(response.exception)
                    Log.e("SolveTestActivity","AresResponse.Exception : ${response.exception}")
                }
            }
        }
    }

    fun onClickRateOne(){
        // The !! throws a NullPointerException if no solve result has been posted yet, or if it
        // lacks result or test_id. For example, if sendTestOption has not yet posted a value,
        // tapping a rating crashes instead of sending the rating.
        postRating(solveTestResponse.value?.result?.test_id!!.toInt(), 1)
    }

    fun onClickRateTwo(){
        postRating(solveTestResponse.value?.result?.test_id!!.toInt(), 2)
    }
    fun onClickRateThree(){
        postRating(solveTestResponse.value?.result?.test_id!!.toInt(), 3)
    }
    fun onClickRateFour(){
        postRating(solveTestResponse.value?.result?.test_id!!.toInt(), 4)
    }
    fun onClickRateFive(){
        postRating(solveTestResponse.value?.result?.test_id!!.toInt(), 5)
    }
    fun onClickRateSix(){
        postRating(solveTestResponse.value?.result?.test_id!!.toInt(), 6)
    }
    /**
     * Every handler follows the same pattern and differs only in the constant, so seven is the
     * highest rating this class can send.
     */
    fun onClickRateSeven(){
        postRating(solveTestResponse.value?.result?.test_id!!.toInt(), 7)
    }

}
