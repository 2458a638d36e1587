/*
 * Keeps landing-flow state: readiness events, the organic flag, and the first-run and in-progress
 * flags. AresLanding and Cache are resolved lazily from Koin on first access. The init block calls
 * the inherited disposableListener with its own key.
 */
package app.main.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.utils.cache.Cache
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.network.DeepLinkResponse
import com.teldetro.aresbus.BaseAresListener
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.KoinComponent
import org.koin.core.inject

class LandingHelper: BaseAresListener, KoinComponent {
    val aresLanding: AresLanding by inject()
    val cache: Cache by inject()

    // The assigned listener is wrapped so every dismissal is logged first.
    var onDismissListener: () -> Unit = {}
        set(onDismiss) {
            field = {
                log("showlanding inprogress: ${inProgress.get()}")
                onDismiss()
            }
        }

    private val _ready = MutableLiveData<Event<Boolean>>()
    val ready: LiveData<Event<Boolean>>
        get() = _ready
    var isHermes = false
    private var _deeplinkResponse: DeepLinkResponse? = null
    var isOrganic: Boolean = true
        private set
    /**
     * AtomicBoolean lets these flags be read and set across threads without locks; inProgress is
     * also read inside the dismiss wrapper.
     */
    private val first = AtomicBoolean(true)
    val inProgress = AtomicBoolean(false)

    init {
        disposableListener("LANDING_HELPER")
    }
}

/**
 * A getter, so the list is rebuilt from the enum values on each read, in declaration order.
 */
val LANDINGSTATUS_CODES: List<Int> get() = LANDINGSTATUS.values().map { it.resultCode }
