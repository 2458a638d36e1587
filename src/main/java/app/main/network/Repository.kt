/*
 * Turns each suspend call on NewApi into an AresResponse, so callers branch on a result value
 * instead of catching errors. Every method takes the same path: it calls one api method, wraps
 * what comes back in AresResponse.Success, and on any other throwable logs it and wraps it in
 * AresResponse.Exception. The only state is the api passed to the constructor, so the methods can
 * be called in any order.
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

import com.crashlytics.android.Crashlytics
import kotlinx.coroutines.CancellationException

class Repository(private val api: NewApi) {
    suspend fun solveTestRequest(request: NewSolveTestRequest): AresResponse<NewSolveTestResponse> {
        // Catching Throwable sends any failure from the api call to Crashlytics and returns it as
        // AresResponse.Exception, so these methods throw only their coroutine's cancellation.
        try {
            return AresResponse.Success(api.solveTest(request))
        } catch (error: Throwable) {
            // Cancellation is rethrown before logging because the Throwable catch also matches
            // CancellationException. Swallowing it would hand a cancelled caller an Exception
            // result, let that caller keep running, and log routine cancellations to Crashlytics
            // as failures.
            if (error is CancellationException) throw error
            Crashlytics.logException(error)
            return AresResponse.Exception(error)

        }
    }

    suspend fun testListRequest(request: NewTestsListRequest): AresResponse<NewTestListResponse> {
        try {
            return AresResponse.Success(api.testList(request))
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            Crashlytics.logException(error)
            return AresResponse.Exception(error)

        }
    }

    /**
     * Unlike the other methods, the success value here is the api's ArrayList of NewTestModel
     * itself rather than a dedicated response type, so an empty list still arrives as Success.
     */
    suspend fun testDetailRequest(request: NewTestDetailRequest): AresResponse<ArrayList<NewTestModel>> {
        try {
            return AresResponse.Success(api.testDetail(request))
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            Crashlytics.logException(error)
            return AresResponse.Exception(error)

        }
    }

    suspend fun testRatesRequest(request: NewTestRateRequest): AresResponse<NewTestRateResponse> {
        try {
            return AresResponse.Success(api.testRates(request))
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            Crashlytics.logException(error)
            return AresResponse.Exception(error)

        }
    }

    suspend fun testPostRateRequest(request: NewTestRatePostRequest): AresResponse<NewTestRatePostResponse> {
        try {
            return AresResponse.Success(api.testPostRate(request))
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            Crashlytics.logException(error)
            return AresResponse.Exception(error)

        }
    }

    /**
     * This name lacks the Request suffix, but the method follows the same
     * success-or-logged-exception pattern as the others.
     */
    suspend fun testCategories(request: NewCategoriesRequest): AresResponse<NewCategoriesResponse> {
        try {
            return AresResponse.Success(api.categories(request))
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            Crashlytics.logException(error)
            return AresResponse.Exception(error)

        }
    }

    /**
     * Search results share NewTestListResponse with testListRequest, so the same list handling can
     * consume both.
     */
    suspend fun testSearch(request: NewSearchRequest): AresResponse<NewTestListResponse> {
        try {
            return AresResponse.Success(api.search(request))
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            Crashlytics.logException(error)
            return AresResponse.Exception(error)

        }
    }
}
