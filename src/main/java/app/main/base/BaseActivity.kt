/*
 * Gives data-binding activities shared behaviour: one loading dialog at a time, a landing screen
 * shown through landingHelper.aresLanding, and fragment transactions built from a
 * NewFragmentBuilder. onCreate subscribes to Hera events and onDestroy disposes that subscription.
 * LandingResult wrappers arriving in listener clear the landing flags, save a purchase through
 * cache.setPro, and then call the overridable onLandingClosed, onPurchaseCanceled or
 * onPurchaseCompleted hooks.
 */
package app.main.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.main.utils.DismissListener
import app.main.utils.LandingHelper
import app.main.utils.log
import app.main.viewtransaction.NewFragmentBuilder
import com.android.base.BaseDialogFragment
import com.android.utils.cache.Cache
import com.android.utils.cache.LANDING_REQUEST_CODE
import com.android.viewtransaction.TransactionAnimation
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teldetro.ares.base.AresActivity
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.mobileCountryCode
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingResult
import com.teldetro.ares.landing.LandingType
import hera.Hera
import hera.models.EventModel
import hera.models.HeraUserProperties
import hera.models.MediationEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.HashMap
import manager.attributionagent.AttributionAgent
import org.koin.android.ext.android.inject

abstract class BaseActivity<T : ViewDataBinding> : AresActivity<T>(){
    val cache: Cache by inject()
    /**
     * Set to true by showLanding and back to false after every LandingResult event is handled.
     */
    var isLandingOpen = false
    /**
     * Non-null while a dialog is shown or being shown; that blocks further showProgressDialog
     * calls until the dismiss listener clears it.
     */
    private var loadingDialog: LoadingDialog? = null
    private var errorSnackBar: Snackbar? = null
    private var landingVisible = false
    protected val landingHelper: LandingHelper by inject()
    /**
     * Subclasses return false to leave landingHelper.inProgress untouched when this activity is
     * destroyed.
     */
    open val needToResetLanding = true
    var landingCallback: () -> Unit = {}
    private var disposableEvent: Disposable? = null
    override fun onDestroy() {
        if (needToResetLanding) {
            landingHelper.inProgress.set(false)
        }
        // Without this, the Hera callback would keep closing the landing after this activity is
        // gone.
        disposableEvent?.dispose()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each time Hera reports HERA_READY while this activity lives, any open landing is closed.
        disposableEvent = Hera.subscribe(Consumer<EventModel> {
            if (it.type == MediationEvent.HERA_READY.value) {
                landingHelper.aresLanding.closeLanding()
            }
        })
    }

    abstract var view: View

    fun showProgressDialog(isCancelable: Boolean) {
        // A second call while a dialog exists returns here, so loading dialogs never stack.
        if (loadingDialog != null) return
        loadingDialog = LoadingDialog()
        loadingDialog!!.isCancelable = isCancelable
        // Clearing the reference on dismiss is what lets the next showProgressDialog call create a
        // new dialog.
        loadingDialog?.setDismissListener(object : DismissListener<BaseDialog> {
            override fun onDismiss(dialog: BaseDialog) {
                loadingDialog = null
            }
        })
        // showNow throws IllegalStateException after state is saved. Nothing is shown then, so
        // the reference is dropped and a later call can show one.
        try {
            loadingDialog?.showNow(supportFragmentManager, LoadingDialog::class.java.name)
        } catch (ignore: IllegalStateException) {
            loadingDialog = null
        }
    }
    fun showProgressDialog() {
        showProgressDialog(false)
    }

    fun closeProgressDialog() {
        try {
            // The safe call makes this a no-op when no dialog exists. The reference is cleared by
            // the dismiss listener, not here, and an IllegalStateException is recorded in
            // Crashlytics instead of crashing.
            loadingDialog?.dismissAllowingStateLoss()
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun setTitle(title: CharSequence?) {
        // super is not called, so only the action bar title changes, and nothing happens when
        // there is no action bar.
        supportActionBar?.title = title
    }

    protected open fun showLanding(
        action: String,
        callback: () -> Unit = {}
    ) {
        // Set before the landingVisible check, so isLandingOpen is true even when the call returns
        // early.
        isLandingOpen = true
        log("showLanding() - landingVisible : $landingVisible", BaseActivity::class.java.name)
        if (landingVisible) return
        log(
            "showLanding() - initial landingHelper.ready : ${landingHelper.ready.value?.peekContent()}",
            BaseActivity::class.java.name
        )
        // The result lambda is empty, so purchase or close outcomes reach this activity only
        // through listener's LandingResult branch.
        landingHelper.aresLanding.showLanding(
            action,
            LandingType.OTHER,
            this,
            LANDING_REQUEST_CODE,
            null,
            result = {}
        )
    }

    override fun listener(event: Any) {
        super.listener(event)
        if (event is AresModelWrapper) {
            // The wrapper is matched by the simple class name and its model is then cast, so a
            // wrapper with this name but a different model throws ClassCastException.
            if (event.name == LandingResult::class.java.simpleName) {
                landingVisible = false
                // CLOSED and DO_NOT_OPEN share one hook. For BOUGHT, pro is saved before
                // onPurchaseCompleted, so overrides already see the pro state.
                when ((event.model as LandingResult).status) {
                    LANDINGSTATUS.CLOSED, LANDINGSTATUS.DO_NOT_OPEN -> {
                        onLandingClosed()
                    }
                    LANDINGSTATUS.CANCELED -> onPurchaseCanceled()
                    LANDINGSTATUS.BOUGHT -> {
                        cache.setPro(true)
                        onPurchaseCompleted()
                    }
                }

                isLandingOpen = false
            }
        }
    }

    open fun onLandingClosed() {}
    open fun onPurchaseCanceled() {}
    /**
     * Sends Hera the user properties: device id (default ""), mobile country code, language,
     * attributions, and the landingCount and isPremium cache values. Overrides should call super
     * to keep this report.
     */
    open fun onPurchaseCompleted() {
        val eventParams: HashMap<String, Any> = hashMapOf(
            Pair("landing_loading_count", cacheManager.read("landingCount", 0)),
            Pair("is_premium", cacheManager.read("isPremium", false))
        )
        Hera.setUserProperties(
            this,
            HeraUserProperties(
                cacheManager.read("deviceUdID", ""),
                mobileCountryCode(this),
                cacheManager.language,
                AttributionAgent.deepLinkResponse.attributions,
                eventParams
            )
        )
    }

    open fun showFragment(fragmentBuilder: NewFragmentBuilder) {
        val tag: String? = fragmentBuilder.fragment?.fragmentTag
        val containerId = fragmentBuilder.containerId
        // Falls back to the activity's manager when the builder has none, but goToPage always pops
        // supportFragmentManager.
        val fragmentManager = fragmentBuilder.fragmentManager ?: supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        if (fragmentBuilder.fragmentType === NewFragmentBuilder.FragmentType.DIALOG) {
            val dialog = fragmentBuilder.fragment as BaseDialogFragment
            // Dialogs are added without a container or animations. Committing with state loss
            // avoids an exception after onSaveInstanceState, but the add may be lost if state is
            // restored.
            transaction.add(dialog, tag).commitAllowingStateLoss()
        } else {
            if (!fragmentBuilder.isSetFragment()) {
                // Non-dialog builders with no fragment set fail here before any transaction work.
                throw RuntimeException("Fragment did not set")
            }
            val animation: TransactionAnimation = fragmentBuilder.transactionAnimation
            transaction.setCustomAnimations(
                animation.enter,
                animation.exit,
                animation.popEnter,
                animation.popExit
            )
            if (fragmentBuilder.isClearBackStack) {
                // goToPage(null) pops the whole back stack before the new fragment is committed.
                goToPage(null)
            }
            if (fragmentBuilder.transactionType ===
                NewFragmentBuilder.FragmentTransactionType.REPLACE
            ) {
                // Throws ClassCastException unless the builder's fragment is a NewBaseFragment;
                // the same holds for the add branch.
                val fragment = fragmentBuilder.fragment as NewBaseFragment
                transaction.replace(containerId, fragment, tag)
            } else {
                val fragment = fragmentBuilder.fragment as NewBaseFragment
                transaction.add(containerId, fragment, tag)
            }
            if (fragmentBuilder.isAddToBackStack) {
                transaction.addToBackStack(tag)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    open fun goToPage(fragmentTag: String?) {
        // With a null tag and POP_BACK_STACK_INCLUSIVE every back stack entry is popped. With a
        // tag, entries down to and including that tag's entry are popped. The pop runs
        // asynchronously.
        supportFragmentManager.popBackStack(fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

}
