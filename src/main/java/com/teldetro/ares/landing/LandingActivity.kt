package com.teldetro.ares.landing

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBinding
import com.teldetro.ares.landing.templates.sakarya.run
import com.teldetro.aresbus.AresBus
import com.teldetro.aresbus.BaseAresListener
import com.teldetro.billingmanager.BillingLibFactory
import kairos.core.models.KairosEvent
import manager.eventbus.EventBus
import manager.eventbus.EventModel
import org.koin.core.KoinComponent
import org.koin.core.inject

/** What the landing template reads and calls: the landing's config, the cache and billing. */
class LandingViewModel(private val activity: Activity) : KoinComponent {
    val aresLanding: AresLanding by inject()
    val cacheManager: CacheManager by inject()

    /** Buys [productCode]; a cancelled purchase comes back on KairosEventBus, where AresLanding notes it. */
    fun actionButtonClicked(productCode: String) = BillingLibFactory.subscribe(activity, productCode)

    fun onSkuNotFound(skuList: String, skuError: String?) = aresLanding.onSkuNotFound(skuList, skuError)
}

/**
 * The paywall screen of the landing-from-server flow: the Sakarya template on AresLanding's config.
 * It ends with a [LandingResult], published on AresBus and set as its activity result: CLOSED when
 * the user closes it, CANCELED instead once a purchase was cancelled on it, BOUGHT when AresLanding
 * publishes a validated purchase. Its opening and closing go on manager.eventbus, where App turns
 * ads off while it is open.
 */
class LandingActivity : AppCompatActivity(), BaseAresListener {
    private val vm by lazy { LandingViewModel(this) }
    private val listenerName = "${javaClass.name}@${hashCode()}"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<LandingTemplateSakaryaBinding>(this, R.layout.landing_template_sakarya)
        binding.lifecycleOwner = this
        binding.vm = vm
        binding.run()
        binding.ivCancel.setOnClickListener { onBackPressed() }
        vm.aresLanding.isPurchaseCancelled = false
        disposableListener(listenerName)
        EventBus.publish(EventModel(KairosEvent.PAYWALL_OPENED.value))
    }

    override fun onBackPressed() {
        val status = if (vm.aresLanding.isPurchaseCancelled) LANDINGSTATUS.CANCELED else LANDINGSTATUS.CLOSED
        AresBus.publish(AresModelWrapper(LandingResult::class.java.simpleName, LandingResult(status)))
    }

    /** The first landing result ends this screen with its code; a purchase leaves the ads off. */
    override fun listener(event: Any) {
        val status = ((event as? AresModelWrapper)?.model as? LandingResult)?.status ?: return
        if (isFinishing) return
        setResult(status.resultCode)
        if (status != LANDINGSTATUS.BOUGHT)
            EventBus.publish(EventModel(if (status == LANDINGSTATUS.CANCELED) KairosEvent.CANCELED.value else KairosEvent.CLOSED.value))
        finish()
    }

    override fun onDestroy() {
        AresBus.listeners.remove(listenerName)?.dispose()
        super.onDestroy()
    }
}
