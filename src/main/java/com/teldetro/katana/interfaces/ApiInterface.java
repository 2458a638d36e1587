/*
 * Declares the Retrofit calls for the ticket service: creating a ticket, listing tickets, fetching
 * one ticket's details and posting a message to a ticket. Each call is a POST that sends its
 * request model as the body and adds the caller's header map per request. It returns a Call that
 * the caller runs synchronously or queues.
 */
package com.teldetro.katana.interfaces;

import com.teldetro.katana.models.RequestModels.CreateTicketRequestModel;
import com.teldetro.katana.models.RequestModels.GetTicketDetailRequestModel;
import com.teldetro.katana.models.RequestModels.GetTicketsRequestModel;
import com.teldetro.katana.models.RequestModels.SendTicketMessageRequestModel;
import com.teldetro.katana.models.ResponseModels.CreateTicketResponseModel;
import com.teldetro.katana.models.ResponseModels.GetTicketDetailResponseModel;
import com.teldetro.katana.models.ResponseModels.GetTicketsResponseModel;
import com.teldetro.katana.models.ResponseModels.SendTicketMessageResponseModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ApiInterface {


    /**
     * The path has no leading slash, so it is resolved relative to the Retrofit base URL and keeps
     * any path segment that base carries.
     */
    @POST("appd-create-ticket")
    Call<CreateTicketResponseModel> createTicket(@Body CreateTicketRequestModel createTicketRequestModel, @HeaderMap Map<String, String> headerParams);

    @POST("appd-get-tickets")
    Call<GetTicketsResponseModel> getTickets(@Body GetTicketsRequestModel getTicketsRequestModel, @HeaderMap Map<String, String> headerParams);

    @POST("appd-get-ticket")
    Call<GetTicketDetailResponseModel> getTicketDetail(@Body GetTicketDetailRequestModel getTicketDetailRequestModel, @HeaderMap Map<String, String> headerParams);

    @POST("appd-create-ticketMessage")
    Call<SendTicketMessageResponseModel> sendTicketMessage(@Body SendTicketMessageRequestModel sendTicketMessageRequestModel, @HeaderMap Map<String, String> headerParams);
}
