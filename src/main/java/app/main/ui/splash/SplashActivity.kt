/*
 * Runs the splash screen and opens the dashboard only after it has seen three signals. Those
 * signals are the HERA_READY event from the Hera subscription, the init response from the view
 * model, and a true resumeApp value. A maintenance flag in the cache either blocks the app with a
 * dialog that cannot be cancelled, or sets up the network factory and the landing with the device
 * id. The app meta goes through the update check, which either shows an update dialog or lets the
 * splash resume. View-model errors show as an indefinite snackbar whose OK button finishes the
 * activity.
 */
package app.main.ui.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.main.model.response.Meta
import app.main.utils.DeviceUtils
import app.main.utils.extension.dialogBuilder
import app.main.utils.extension.dismissSafely
import app.main.utils.extension.openStorePage
import app.main.utils.log
import com.android.BuildConfig
import com.android.R
import com.android.databinding.ActivitySplashBinding
import com.android.ui.dashboard.DashboardActivity
import com.android.utils.cache.Cache
import com.google.android.material.snackbar.Snackbar
import com.teldetro.ares.base.AresActivity
import com.teldetro.ares.helper.mobileCountryCode
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.network.NetworkFactory
import hera.Hera
import hera.models.EventModel
import hera.models.HeraUserProperties
import hera.models.MediationEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import manager.attributionagent.AttributionAgent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : AresActivity<ActivitySplashBinding>() {

    private val viewModel: SplashViewModel by viewModel()
    private val cache: Cache by inject()
    private val aresLanding: AresLanding by inject()
    private val deviceUtils: DeviceUtils by inject()
    private var errorSnackBar: Snackbar? = null

    override fun getLayoutResId(): Int = R.layout.activity_splash
    private val networkFactory: NetworkFactory by inject()

    /**
     * Set only by the Hera subscription; the resumeApp observer reads it to open the dashboard if
     * HERA_READY arrived first.
     */
    var isHeraReady = false

    /**
     * Set by the init response observer and read only in the HERA_READY handler.
     */
    var isInitCame = false
    var isLandingCame = false

    private val disposableEvent: CompositeDisposable = CompositeDisposable()
    /**
     * Holds 62 characters, which the random device id is drawn from.
     */
    private val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')


    /**
     * Computed on first use and then fixed for this activity. Outside production, a 16-character
     * id (from the range 0..15) is generated once and saved under "deviceUdID", so later launches
     * read back the same value. In production the id is the platform ANDROID_ID.
     */
    private val deviceId: String by lazy {
        if (!BuildConfig.IS_PROD) {
            var deviceId = cacheManager.read("deviceUdID", "")
            if (deviceId.isEmpty())  {
                deviceId = (0..15)
                    .map { Random.nextInt(0, charPool.size) }
                    .map(charPool::get)
                    .joinToString("")

                cacheManager.write("deviceUdID", deviceId)
            }
            deviceId
        } else {
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initObservables()

        // Runs on every emission, so each emission with maintenance disabled initialises the
        // network factory and configures the landing again.
        cache.maintenanceMode.observe(this) {
            if (it.isEnabled) {
                val dialog = dialogBuilder()
                        .setMessage(it.message)
                        .setNeutralButton(R.string.Alert_Action_OK, null)
                showNotCancelable(dialog, onNeutralButtonAction = { _, _ -> })
            } else {
                networkFactory.init(deviceId)
                aresLanding.configure(this, deviceUtils.getLocal(), deviceUtils.getLocaleCountry(), deviceId)
            }
        }

        // The subscription's disposable goes into disposableEvent so that onDestroy can release
        // it.
        disposableEvent.add(Hera.subscribe(Consumer<EventModel> {
            if (it.type == MediationEvent.HERA_READY.value) {
                isHeraReady = true
                aresLanding.closeLanding()
                // The dashboard opens once all three flags are set: Hera ready, the init response
                // received and resumeApp true (from here, or from resumeApp if that comes last).
                if (isInitCame && isLandingCame) {
                    startDashboard()
                }
            }
        }))
    }

    override fun onDestroy() {
        // The Hera subscription would keep this activity and go on handling events.
        disposableEvent.dispose()
        super.onDestroy()
    }

    private fun initObservables() {

        // Runs once per init response emission, so Hera.init is called again on each emission.
        viewModel.initResponseData.observe(this) {
            isInitCame = true
            Hera.init("YOUR_HERA_APP_KEY", true)

            Log.e("IS_PRO", "SplashActivityInitObservables : ${it.is_premium}")
            
            // Only an is_premium of exactly 1 marks the user as pro; 0, 2 or any other value
            // clears the flag.
            if (it.is_premium == 1) {
                cache.setPro(true)
            } else {
                cache.setPro(false)
            }
        }

        viewModel.initAppResponseMeta.observe(this) {
            // A true result means an update dialog is showing. That dialog's buttons then decide
            // whether resumeSplash is ever called.
            if (!checkForUpdate(it)) {
                viewModel.resumeSplash()
            }
        }

        viewModel.errorMessage.observe(this) {
            // A null message is the signal to take down the current error snackbar.
            if (it != null)
                showError(it)
            else
                hideError()
        }

        viewModel.maintenanceMode.observe(this) {
            if (it) {
                val dialog = dialogBuilder()
                        .setMessage(R.string.Maintenance_Description)
                        .setNeutralButton(R.string.Alert_Action_OK, null)

                showNotCancelable(dialog, onNeutralButtonAction = { _, _ -> })
            }
        }

        // A false value does nothing, so the dashboard cannot open from this path.
        viewModel.resumeApp.observe(this) {

            if (it) {
                isLandingCame = true

                val localMap = HashMap<String, Any>()
                // Defaults of 0 and false are sent to Hera when nothing is cached under these
                // keys.
                localMap["landing_loading_count"] = cacheManager.read("landingCount", 0)
                localMap["is_premium"] = cacheManager.read("isPremium", false)

                Hera.setUserProperties(
                    this,
                    HeraUserProperties(
                        deviceId,
                        mobileCountryCode(),
                        cacheManager.language,
                        AttributionAgent.getDeepLinkResponse().attributions,
                        localMap
                    )
                )

                // HERA_READY may have come first: then the dashboard opens here.
                lifecycleScope.launch {
                    if (isHeraReady) startDashboard()
                }

            }
        }

        // Starts a fresh splash before finishing this one, so the whole startup sequence runs
        // again from the start.
        viewModel.restartActivity.observe(this) {
            if (it) {
                startActivity(Intent(this, SplashActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Both the HERA_READY handler and the resumeApp observer call this, whichever of them runs
     * last. The start and finish run inside a coroutine on lifecycleScope.
     */
    private fun startDashboard() {
        lifecycleScope.launch {
            startActivity(Intent(this@SplashActivity, DashboardActivity::class.java))
            finish()
            delay(500L)
        }
    }

    /**
     * The snackbar stays until the user taps OK, which finishes the activity and leaves the
     * startup sequence unfinished.
     */
    private fun showError(errorMessage: String) {
        log("showError")
        val listener = View.OnClickListener {
            finish()
        }

        val categorySnack = Snackbar.make(findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.Alert_Action_OK) { view -> listener.onClick(view) }
        categorySnack.show()

        // If running on API level 21+ use "elevation" to raise view above other items
        if (Build.VERSION.SDK_INT >= 21) {
            val snackbarView = categorySnack.view
            snackbarView.elevation = 30f
        }
        // Keeping the reference lets hideError dismiss the most recently shown snackbar.
        errorSnackBar = categorySnack
    }

    private fun hideError() {
        log("hideError")
        errorSnackBar?.dismiss()
    }

    /**
     * Returns false only when meta is null or neither flag is set, and then the caller resumes the
     * splash. The soft update flag is checked first, so meta with both soft_update and
     * force_update true shows the optional dialog. That dialog has one action that opens the store
     * page and another that dismisses it and resumes the splash. The forced dialog's only action
     * opens the store page, so from that dialog the splash never goes on to the dashboard.
     */
    private fun checkForUpdate(title: Meta?): Boolean {
        if (title != null) {
            if (title.soft_update) {
                val dialog = dialogBuilder()
                        .setMessage(R.string.Optional_Update_Description)
                        .setPositiveButton(R.string.Alert_Action_OK, null)
                        .setNegativeButton(R.string.Alert_Action_Cancel, null)

                showNotCancelable(dialog, { _, _ -> this.openStorePage() }, { _, dialog ->
                    dialog.dismissSafely()
                    viewModel.resumeSplash()
                })
                return true
            } else if (title.force_update) {
                val dialog = dialogBuilder()
                        .setMessage(R.string.Force_Update_Description)
                        .setNeutralButton(R.string.Alert_Action_OK, null)

                showNotCancelable(dialog, onNeutralButtonAction = { _, _ -> this.openStorePage() })
                return true
            }
        }

        return false
    }
}
