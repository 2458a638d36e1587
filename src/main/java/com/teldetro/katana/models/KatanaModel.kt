package com.teldetro.katana.models

/**
 * What every ticket screen reads through KatanaControl: the API's base URL (with its trailing "/"),
 * a colour resource id for toolbars and buttons (0 keeps the layouts' own), the token that owns
 * the tickets and is sent in each request body, and headers sent with each call.
 */
class KatanaModel(
    var baseUrl: String = "",
    var colorFirst: Int = 0,
    var token: String = "",
    var headers: Map<String, String> = HashMap()
)
