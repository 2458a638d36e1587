package com.teldetro.katana.models.ResponseModels

import com.google.gson.annotations.SerializedName

/**
 * The answers of the ticket API: {"success":..., "data":...}; the keys are the property names but
 * where @SerializedName says otherwise.
 */
open class SuccessResponseModel { @SerializedName("success") var isSuccess = false }

class CreateTicketResponseModel : SuccessResponseModel()

/** The token's tickets, newest first. */
class GetTicketsResponseModel : SuccessResponseModel() { var data: List<TicketBean>? = null }

class GetTicketDetailResponseModel : SuccessResponseModel() { var data: TicketDetailBean? = null }

/** Answers a new message with the whole ticket, as the detail call does. */
class SendTicketMessageResponseModel : SuccessResponseModel() { var data: TicketDetailBean? = null }

/** A ticket in the list: its id, its first message and when it was opened. */
class TicketBean {
    var id = 0
    var message: String? = null
    var date: String? = null
}

/** A ticket's messages, oldest first; an expired ticket takes no more replies. */
class TicketDetailBean {
    var ticketMessages: MutableList<TicketMessagesBean> = ArrayList()
    @SerializedName("isExpired") var isExpired = false
}

class TicketMessagesBean {
    var message: String? = null
    var date: String? = null
}
