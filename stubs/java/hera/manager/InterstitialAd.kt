// Stand-in for the interstitial base of the company ad-mediation SDK hera (hera.manager; none of its
// files is here) that its network adapters, such as the MoPub one in src/main/java, extend.
package hera.manager

/** A network's interstitial [adUnit] with the network listener ([platformListener]) that drives it. */
abstract class InterstitialAd<T, L>(val action: String, val adUnit: T, val listener: InterstitialAdListener) {
    abstract var onLoaded: () -> Unit
    abstract var onFailed: () -> Unit
    abstract var onClosed: () -> Unit
    abstract val failed: Boolean
    abstract val platformListener: L
}

interface InterstitialAdListener {
    fun adOnScreen(onScreen: Boolean)
    fun onDismiss()
}
