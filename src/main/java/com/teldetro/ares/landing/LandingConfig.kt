package com.teldetro.ares.landing

/** The paywall screen's texts, buttons and products. */
class LandingConfig(
    val action_button: Any? = null,
    val products: List<Product>? = null
) {
    class Product(val code: String?)
}
