/*
 * Gives view models three LiveData streams (loading, error message and restart) driven by the
 * SubscriptionListener request callbacks. Every update uses postValue, so the callbacks may run
 * off the main thread. Error handling turns an HttpException body into a BaseResponse with Gson
 * and shows its meta.errorMessage, falling back to the DefaultErrorDescription string when
 * anything is missing or cannot be parsed.
 */
package app.main.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main.model.response.BaseResponse
import app.main.utils.ResourceUtil
import app.main.utils.extension.SubscriptionListener
import com.android.R
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.koin.core.KoinComponent
import org.koin.core.inject
import retrofit2.HttpException

abstract class BaseViewModel(protected val gson: Gson) : ViewModel(),
    SubscriptionListener, KoinComponent {

    private val _loadingVisibility = MutableLiveData(false)
    val loadingVisibility: LiveData<Boolean>
        get() = _loadingVisibility

    private val _errorMessage = MutableLiveData<String?>(null)
    val errorMessage: LiveData<String?>
        get() = _errorMessage

    private val _restartActivity = MutableLiveData(false)
    val restartActivity: LiveData<Boolean>
        get() = _restartActivity

    private val resourceUtil: ResourceUtil by inject()

    override fun onRequestStart() {
        _loadingVisibility.postValue(true)
        // A new request clears the previous error, so observers see null until the next failure.
        _errorMessage.postValue(null)
    }

    override fun onRequestFinish() {
        _loadingVisibility.postValue(false)
    }

    override fun onRequestError() {
        _errorMessage.postValue(resourceUtil.getString(R.string.DefaultErrorDescription))
    }

    override fun onRequestError(errorString: String) {
        _errorMessage.postValue(errorString)
    }

    override fun onRequestError(throwable: Throwable?) {
        // Non-HTTP throwables get the default message; an HttpException with code 403 matches
        // neither branch and posts no error.
        if (throwable !is HttpException) {
            onRequestError()
        } else if (throwable.code()!=403) {
            // Null when there is no response or error body; Gson returns null for null input,
            // which leads to the default message.
            val responseBody = throwable.response()?.errorBody()?.string()
            try {
                val errorString =
                    gson.fromJson(responseBody, BaseResponse::class.java)
                        ?.meta?.errorMessage
                if (errorString == null) {
                    onRequestError()
                } else {
                    onRequestError(errorString)
                }
            } catch (e: NullPointerException) {
                onRequestError()
            } catch (e: IllegalStateException) {
                onRequestError()
            } catch (e: JsonSyntaxException) {
                onRequestError()
            }
        }
    }

    override fun restartActivity() {
        // Nothing here resets the value, so it stays true for any later observer.
        _restartActivity.postValue(true)
    }

    fun showLoading() {
        _loadingVisibility.postValue(true)
    }

    fun hideLoading() {
        _loadingVisibility.postValue(false)
    }
}
