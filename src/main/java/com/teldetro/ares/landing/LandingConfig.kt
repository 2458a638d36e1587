package com.teldetro.ares.landing

import android.graphics.drawable.GradientDrawable

/** The paywall screen's texts, buttons and products; colours are "RRGGBBAA" strings. */
class LandingConfig(
    val action_button: ButtonConfig? = null,
    val products: List<Product>? = null,
    val title: TextConfig? = null,
    val subtitle: TextConfig? = null,
    val background_gradient_color: GradientConfig? = null,
    val background_image: String? = null,
    val restore_button: ButtonConfig? = null,
    val cancel_button: CancelButton? = null,
    val static_keys: List<StaticKey>? = null
) {
    /** A product to buy; its title and subtitle are also the texts the template shows for it. */
    class Product(
        val code: String?,
        var title: TextConfig? = null,
        var subtitle: TextConfig? = null,
        val icon: String? = null,
        val background_color: String? = null
    )

    /** font_size is relative to a 600 px tall screen; is_bold 1 is bold. */
    data class TextConfig(var text: String?, val font_size: Float? = null, val color: String? = null, val is_bold: Int? = null)

    class GradientConfig(
        val start_color: String?,
        val end_color: String?,
        val degree: Int? = null,
        val orientation: GradientDrawable.Orientation? = null
    )

    class ButtonConfig(
        val title: TextConfig?,
        val background_color: String? = null,
        val gradient_background_config: GradientConfig? = null,
        val animation_type: Int? = null
    )

    /** [delay] in seconds before the close icon shows. */
    class CancelButton(val icon: String?, val delay: Int?)

    class StaticKey(val key: String, val value: String?)

    /** The value of the static key [key] (texts and font names of the template), null when absent. */
    fun getStaticKeysAsMap(key: String): String? = static_keys?.associate { it.key to it.value }?.get(key)
}
