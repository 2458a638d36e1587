/*
 * Registers each fragment as an AresBus listener by passing disposableListener a name unique to
 * the instance in onCreate. In onDestroy it removes that entry and disposes it. cacheManager is
 * resolved from Koin the first time it is read.
 */
package com.teldetro.ares.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.teldetro.ares.helper.CacheManager
import com.teldetro.aresbus.AresBus
import com.teldetro.aresbus.BaseAresListener
import org.koin.android.ext.android.inject

/** Fragment base of the SDK: listens to AresBus from creation to destruction. */
abstract class AresFragment : Fragment(), BaseAresListener {

    val cacheManager: CacheManager by inject()
    /**
     * Class name plus hashCode, so two instances of the same fragment class get separate entries
     * in AresBus.listeners.
     */
    private val listenerName = "${javaClass.name}@${hashCode()}"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposableListener(listenerName)
    }

    override fun onDestroy() {
        // remove returns null when nothing is registered under the name, and the safe call then
        // skips dispose.
        AresBus.listeners.remove(listenerName)?.dispose()
        super.onDestroy()
    }
}
