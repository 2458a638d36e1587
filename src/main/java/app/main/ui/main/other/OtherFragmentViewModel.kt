/*
 * Loads the test categories and exposes them through categoriesResponse. categoriesRequest
 * launches a coroutine in viewModelScope, sends a default NewCategoriesRequest to the repository
 * and posts the result on success. On a network error or exception it calls the base class's
 * onRequestError and logs, and the LiveData keeps its previous value.
 */
package app.main.ui.main.other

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

class OtherFragmentViewModel (
    gson: Gson,
    private val cache: Cache,
    private val deviceUtils: DeviceUtils,
    private val repository: Repository
) : BaseViewModel(gson){

    val categoriesResponse = MutableLiveData<NewCategoriesResponse>()

    fun categoriesRequest(){
        viewModelScope.launch {
            // The request is built inside the coroutine, so every call sends a new
            // default-constructed request.
            val request = NewCategoriesRequest()
            val response = repository.testCategories(request)
            if(response is AresResponse.Success){
                categoriesResponse.postValue(response.result)
            }else if(response is AresResponse.NetworkError){
                onRequestError()
                Log.e("OtherFragment","Request Error : CategoriesResponse")
            } else if (response is AresResponse.Exception) {
                onRequestError(response.exception)
                Log.e("OtherFragment","AresResponse.Exception : ${response.exception}")
            }
        }
    }
}
