// Stand-in for the company purchase SDK manager.purchasekit (none of its files is here): it holds the
// last answer of the billing client (see BillingLibFactory: with no Play Store, no product details).
package manager.purchasekit

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.SkuDetails

object PurchaseKit {
    /** The details of the requested products; null when they could not be fetched ([skuError]). */
    val sku = MutableLiveData<List<SkuDetails>?>()
    var requestedProducts = ""
        private set
    var skuError: String? = null
        private set

    internal fun skuAnswered(products: List<String>, details: List<SkuDetails>?, error: String?) {
        requestedProducts = products.joinToString(",")
        skuError = error
        sku.postValue(details)
    }
}
