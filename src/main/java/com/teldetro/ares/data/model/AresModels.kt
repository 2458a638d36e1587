package com.teldetro.ares.data.model

/** An event on AresBus: a name and what it carries. */
class AresModelWrapper(val name: String, val model: Any)

/** An SDK error published on AresBus. */
class AresException(val code: Int, message: String) : Exception(message)

/** The server's answer on a purchase, published before the landing's BOUGHT result. */
data class BackendSubscriptionResult(
    val backendRequestSuccessful: Boolean,
    val purchaseValidated: Boolean,
    val expirationDate: String?
)
