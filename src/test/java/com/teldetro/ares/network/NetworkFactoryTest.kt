/*
 * Tests two effects of the network layer that other code sees only through the buses, the
 * AresNetwork preferences and AppTest's test server. One test publishes a locale change and waits
 * for the static keys that come back. The other follows init and the deep link into the referral
 * the server records, then repeats the deep link.
 */
package com.teldetro.ares.network

import app.main.AppTest
import com.google.gson.JsonParser
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.aresbus.AresBus
import com.teldetro.kairoseventbus.KairosEventBus
import com.teldetro.kairoseventbus.KairosEventModel
import com.teldetro.referralsdk.DEEP_LINK_RESPONSE
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class NetworkFactoryTest : AppTest() {

    @Test
    fun aLocaleChangeBringsTheServersStaticKeysToTheBus() {
        start()
        val keys = LinkedBlockingQueue<Any>()
        // The subscription is made before the publish so that an answer given at once is not
        // missed.
        val subscription = AresBus.subscribe { if (it is AresModelWrapper && it.name == "STATIC_KEYS_RESPONSE") keys += it.model }
        AresBus.publish(AresModelWrapper("LOCALE_CHANGED_BY_APP_SETTINGS", "en"))
        // On timeout poll gives null, and the cast to String then throws, which fails the test.
        val answer = keys.poll(10, TimeUnit.SECONDS) as String
        subscription.dispose()
        // The terms URL is built on the test server's url, so the keys must have come from that
        // server.
        assertEquals(server.url() + "pages/terms", JsonParser.parseString(answer).asJsonObject["TERMS_OF_SERVICE_URL"].asString)
    }

    @Test
    fun afterInitTheDeepLinkSendsTheReferralAndItsChannelIsKept() {
        start()
        val prefs = app.getSharedPreferences("AresNetwork", 0)
        // The referral carries the api token that init gave this device.
        run { server.referral(prefs.getString("userToken", "")!!) != null }
        val referral = server.referral(prefs.getString("userToken", "")!!)!!
        // A first start with no attribution sends an empty one, and the channel below is stored as
        // organic.
        assertEquals("", referral["attributions"].asJsonObject["attributions"].asString)
        run { prefs.getString("referrals_channel", "")!!.isNotEmpty() }
        assertEquals("organic", prefs.getString("referrals_channel", ""))

        // The deep link comes again: the referral went out already and goes out no more.
        val channels = mutableListOf<Any>()
        val subscription = AresBus.subscribe { if (it is AresModelWrapper && it.name == "referrals_channel") channels += it.model }
        KairosEventBus.publish(KairosEventModel().apply { type = DEEP_LINK_RESPONSE })
        // The block is never true, so run is given its whole limit of 2 for any late channel event
        // to arrive.
        run(2) { false }
        subscription.dispose()
        assertEquals(emptyList<Any>(), channels)
    }
}
