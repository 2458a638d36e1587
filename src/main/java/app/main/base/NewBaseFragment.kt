/*
 * Gives fragments a shared way to show a paid landing screen and react to its result. showLanding
 * stores a callback and opens the landing unless the cache already reports a pro user. Later,
 * listener receives an AresModelWrapper carrying a LandingResult, updates the open flags, sends
 * the status to onPurchaseCompleted, onPurchaseCanceled or onLandingClosed, then runs and clears
 * the stored callback. While the view exists, a Hera subscription closes the landing when a
 * HERA_READY event arrives.
 */
package app.main.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.main.ui.main.MainViewModel
import app.main.utils.LandingHelper
import app.main.utils.log
import com.android.base.FragmentTagInterface
import com.android.utils.cache.Cache
import com.android.utils.cache.LANDING_REQUEST_CODE
import com.teldetro.ares.base.AresFragment
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.mobileCountryCode
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingResult
import com.teldetro.ares.landing.LandingType
import hera.Hera
import hera.models.EventModel
import hera.models.HeraUserProperties
import hera.models.MediationEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import manager.attributionagent.AttributionAgent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class NewBaseFragment : AresFragment(), BaseNavigator, FragmentTagInterface {

    private var landingVisible = false

    /**
     * Set in onAttach only when the host context implements BaseNavigator; otherwise it stays
     * null.
     */
    private var navigator: BaseNavigator? = null

    /**
     * Single-use hook: showLanding replaces it, and listener runs it once and resets it to a
     * no-op, so a second showLanding before a result overwrites the earlier callback.
     */
    var landingCallback: () -> Unit = {}

    /**
     * Koin's sharedViewModel scopes this to the host activity, so sibling fragments see the same
     * instance.
     */
    protected val mainViewModel: MainViewModel by sharedViewModel()

    protected val cache: Cache by inject()

    protected val landingHelper: LandingHelper by inject()

    private val aresLanding : AresLanding by inject()

    var isLandingOpen = false
    /**
     * Created in onViewCreated and disposed in onDestroyView, so the Hera subscription lives only
     * as long as the view.
     */
    private var disposableEvent: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is BaseNavigator) {
            navigator = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposableEvent?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposableEvent = Hera.subscribe(Consumer<EventModel> {
            if (it.type == MediationEvent.HERA_READY.value) {
                aresLanding.closeLanding()
            }
        })
    }

    override fun showProgressDialog() {
    }

    override fun showProgressDialog(isCancelable: Boolean) {
    }

    override fun closeProgressDialog() {
    }

    // Landing
    protected fun showLanding(action: String, callback: () -> Unit = {}) {
        isLandingOpen = true
        log("showLanding() - isPro : ${cache.isPro().value}",NewBaseFragment::class.java.name)

        // Pro users get no landing, and their callback is neither stored nor run.
        if (cache.isPro().value == true) {
            return
        }

        landingCallback = callback

        // The activity cast requires an attached AppCompatActivity host. The callback passed here
        // is empty, and the stored landingCallback is run from listener instead.
        landingHelper.aresLanding.showLanding(
            arrayKey = action,
            landingType = LandingType.OTHER,
            activity = activity as AppCompatActivity,
            resultCode = LANDING_REQUEST_CODE,
            animation = null,
            callback = {}
        )
    }

    override fun listener(event: Any) {
        if (event is AresModelWrapper) {
            // Only wrappers whose name equals LandingResult's simple class name are handled, and
            // all other events are ignored.
            if (event.name == LandingResult::class.java.simpleName) {
                aresLanding.isLandingOpen = false
                landingVisible = false
                // Example: BOUGHT marks the cache as pro and then calls onPurchaseCompleted.
                // Statuses outside the four listed only reset the flags and run the callback.
                when ((event.model as LandingResult).status) {
                    LANDINGSTATUS.BOUGHT -> {
                        cache.setPro(true)
                        onPurchaseCompleted()
                    }
                    LANDINGSTATUS.CANCELED -> onPurchaseCanceled()
                    LANDINGSTATUS.DO_NOT_OPEN, LANDINGSTATUS.CLOSED -> onLandingClosed()
                    else -> {}
                }

                // Runs after the status hook for every handled result, then is reset so it fires
                // once per landing.
                landingCallback()
                landingCallback = {}
                isLandingOpen = false
            }
        }
    }

    /**
     * The default pushes user properties to Hera, including the landing count and premium flag
     * read from cacheManager, so overrides that skip super lose this.
     */
    open fun onPurchaseCompleted() {
        Hera.setUserProperties(
            requireActivity(), HeraUserProperties(
                cacheManager.read("deviceUdID", ""),
                mobileCountryCode(requireContext()),
                cacheManager.language,
                AttributionAgent.getDeepLinkResponse().attributions,
                hashMapOf<String, Any>().apply {
                    put("landing_loading_count", cacheManager.read("landingCount", 0))
                    put("is_premium", cacheManager.read("isPremium", false))
                })
        )
    }

    open fun onPurchaseCanceled() {}

    open fun onLandingClosed() {}
}
