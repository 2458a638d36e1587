/*
 * Retrofit interface for the test service, where each endpoint is a suspend POST that sends one
 * request object as the body and returns the parsed response. Calls must run inside a coroutine,
 * and Retrofit throws on HTTP errors instead of returning a value, so callers need to catch
 * failures.
 */
package app.main.network

import app.main.model.NewTestModel
import app.main.model.request.NewCategoriesRequest
import app.main.model.request.NewSearchRequest
import app.main.model.request.NewSolveTestRequest
import app.main.model.request.NewTestDetailRequest
import app.main.model.request.NewTestRatePostRequest
import app.main.model.request.NewTestRateRequest
import app.main.model.request.NewTestsListRequest
import app.main.model.response.NewCategoriesResponse
import app.main.model.response.NewSolveTestResponse
import app.main.model.response.NewTestListResponse
import app.main.model.response.NewTestRatePostResponse
import app.main.model.response.NewTestRateResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface NewApi {


    @POST("test/getCategories")
    suspend fun categories(
        @Body getCategories: NewCategoriesRequest
    ): NewCategoriesResponse


    /**
     * Returns the same type as testList, so search results and plain listings are both read as a
     * page of tests with pagination.
     */
    @POST("test/searchTests")
    suspend fun search(
        @Body getSearch: NewSearchRequest
    ): NewTestListResponse


    /**
     * Unlike the other endpoints, this returns a bare list of tests instead of a wrapper object.
     */
    @POST("test/getTest")
    suspend fun testDetail(
        @Body getTestDetailData: NewTestDetailRequest
    ): ArrayList<NewTestModel>


    @POST("test/solveTest")
    suspend fun solveTest(
        @Body solveTestRequestData: NewSolveTestRequest
    ): NewSolveTestResponse

    @POST("test/getRate")
    suspend fun testRates(
        @Body getTestRateDate: NewTestRateRequest
    ): NewTestRateResponse

    @POST("test/sendRate")
    suspend fun testPostRate(
        @Body postTestRateData: NewTestRatePostRequest
    ): NewTestRatePostResponse

    @POST("test/getTests")
    suspend fun testList(
        @Body getTestListRequestData: NewTestsListRequest
    ): NewTestListResponse
}
