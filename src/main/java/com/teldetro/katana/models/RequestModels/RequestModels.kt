package com.teldetro.katana.models.RequestModels

/** The JSON bodies of the ticket API's calls; the keys are the property names. */
class GetTicketsRequestModel { var token: String? = null }

class CreateTicketRequestModel {
    var token: String? = null
    var email: String? = null
    var message: String? = null
    var name: String? = null
}

class GetTicketDetailRequestModel {
    var token: String? = null
    var ticketId = 0
}

class SendTicketMessageRequestModel {
    var token: String? = null
    var ticketId = 0
    var message: String? = null
}
