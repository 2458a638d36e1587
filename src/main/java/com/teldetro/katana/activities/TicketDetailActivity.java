/*
 * Shows one ticket's messages and lets the user reply. The ticket id comes from the launching
 * intent. The list is fetched on every resume and on pull-to-refresh, and sending a reply redraws
 * from the list that reply's response returns. Both requests go through KatanaControl's API with
 * the model's token and headers. An expired ticket hides the reply bar and shows a button that
 * opens CreateTicketActivity instead.
 */
package com.teldetro.katana.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldetro.katana.KatanaControl;
import com.teldetro.katana.R;
import com.teldetro.katana.adapters.MessageListAdapter;
import com.teldetro.katana.helpers.AlertDialogUtils;
import com.teldetro.katana.interfaces.TicketListClickInterface;
import com.teldetro.katana.models.RequestModels.GetTicketDetailRequestModel;
import com.teldetro.katana.models.RequestModels.SendTicketMessageRequestModel;
import com.teldetro.katana.models.ResponseModels.GetTicketDetailResponseModel;
import com.teldetro.katana.models.ResponseModels.SendTicketMessageResponseModel;
import com.teldetro.katana.models.ResponseModels.TicketMessagesBean;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketDetailActivity extends BaseActivity implements
        TicketListClickInterface, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView rvTicketDetail;
    private Toolbar toolbarTicketDetail;
    private ImageView ivTicketDetailBack;
    /**
     * Stays 0 when the intent has no "ticketId" extra, and the request then asks for ticket 0.
     */
    private int ticketId = 0;
    private EditText etTicketDetailMessage;
    private ImageView ivTicketDetailSend;
    private Button btnCreate;
    /**
     * Values for getMessageList: LOADING_ON shows and later hides the progress indicator, while
     * LOADING_OFF leaves the waiting to the swipe spinner.
     */
    public static final int LOADING_OFF = 0;
    public static final int LOADING_ON = 1;
    /**
     * Holds the server's order reversed, which stackFromEnd's reversed layout turns back around.
     */
    private List<TicketMessagesBean> messageList;
    private RecyclerView.LayoutManager layoutManager;
    private MessageListAdapter adapter;
    private LinearLayout llTicketDetailCreteMessage;
    SwipeRefreshLayout srlTicketDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail);
        ticketId = getIntent().getIntExtra("ticketId", 0);

        definitions();
    }


    /**
     * A reversed LinearLayoutManager draws index 0 at the bottom. The list is reversed first, so
     * server order [A, B, C] becomes [C, B, A] and shows top to bottom as A, B, C, with the list
     * anchored at its bottom end.
     */
    private void stackFromEnd() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(true);

        rvTicketDetail.setLayoutManager(layoutManager);
    }

    private void definitions() {
        srlTicketDetail = findViewById(R.id.srlTicketDetail);
        srlTicketDetail.setOnRefreshListener(this);
        rvTicketDetail = findViewById(R.id.rvTicketDetail);
        toolbarTicketDetail = findViewById(R.id.toolbarTicketDetail);
        ivTicketDetailBack = findViewById(R.id.ivTicketDetailBack);
        etTicketDetailMessage = findViewById(R.id.etTicketDetailMessage);
        ivTicketDetailBack.setOnClickListener(this);
        llTicketDetailCreteMessage = findViewById(R.id.llTicketDetailCreteMessage);
        btnCreate = findViewById(R.id.btnCreate);
        btnCreate.setOnClickListener(this);

        // A first colour of 0 means no custom colour; any other value is a colour resource id.
        if (KatanaControl.katanaModel.getColorFirst() != 0) {

            GradientDrawable drawable = (GradientDrawable) btnCreate.getBackground();
            drawable.setColor(ContextCompat.getColor(this, KatanaControl.katanaModel.getColorFirst()));
        }

        ivTicketDetailSend = findViewById(R.id.ivTicketDetailSend);
        ivTicketDetailSend.setOnClickListener(this);

        if (KatanaControl.katanaModel.getColorFirst() != 0) {
            toolbarTicketDetail.setBackgroundColor(ContextCompat.getColor(this,
                    KatanaControl.katanaModel.getColorFirst()));
            ivTicketDetailSend.setColorFilter(ContextCompat.getColor(this,
                    KatanaControl.katanaModel.getColorFirst()), PorterDuff.Mode.SRC_IN);
            etTicketDetailMessage.getBackground().setColorFilter(ContextCompat.getColor(this,
                    KatanaControl.katanaModel.getColorFirst()), PorterDuff.Mode.SRC_IN);
        }
        srlTicketDetail.setRefreshing(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on each later resume, so coming back from CreateTicketActivity
        // or from the background reloads the list.
        getMessageList(LOADING_ON);
    }

    private void getMessageList(final int type) {
        // The indicator is shown only while getProgressBar returns null.
        if (type == LOADING_ON && getProgressBar() == null) {
            showProgress();
        }
        GetTicketDetailRequestModel getTicketDetailRequestModel = new GetTicketDetailRequestModel();
        getTicketDetailRequestModel.setToken(KatanaControl.katanaModel.getToken());
        getTicketDetailRequestModel.setTicketId(ticketId);
        KatanaControl.apiInterface.getTicketDetail(
                getTicketDetailRequestModel, KatanaControl.katanaModel.getHeaders()).
                enqueue(new Callback<GetTicketDetailResponseModel>() {
                    @Override
                    public void onResponse(Call<GetTicketDetailResponseModel> call, Response<GetTicketDetailResponseModel> response) {
                        // A failed status, no body or missing data leaves the old list on screen,
                        // and the progress and spinner are still ended below.
                        if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                            messageList = response.body().getData().getTicketMessages();
                            // Reverses in place the list held by the response, which becomes the
                            // adapter's list.
                            Collections.reverse(messageList);

                            adapter = new MessageListAdapter(TicketDetailActivity.this, messageList);
                            layoutManager = new LinearLayoutManager(TicketDetailActivity.this);

                            rvTicketDetail.setLayoutManager(layoutManager);
                            rvTicketDetail.setAdapter(null);
                            rvTicketDetail.setAdapter(adapter);

                            // Replaces the manager set just above with the reversed one, which is
                            // the one the list is drawn with.
                            stackFromEnd();

                            // Expired: the reply bar is hidden and the new-ticket button shown;
                            // otherwise the other way round.
                            if (response.body().getData().isExpired()) {
                                llTicketDetailCreteMessage.setVisibility(View.GONE);
                                btnCreate.setVisibility(View.VISIBLE);
                            } else {
                                llTicketDetailCreteMessage.setVisibility(View.VISIBLE);
                                btnCreate.setVisibility(View.GONE);
                            }
                        }
                        // Only a call that showed the indicator hides it; a swipe refresh just
                        // stops the spinner on the next line.
                        if (type == LOADING_ON) {
                            hideProgress();
                        }
                        srlTicketDetail.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(Call<GetTicketDetailResponseModel> call, Throwable t) {
                        AlertDialogUtils.popupText(TicketDetailActivity.this,
                                getString(R.string.error_defaultType_message));
                        if (type == LOADING_ON) {
                            hideProgress();
                        }
                        srlTicketDetail.setRefreshing(false);
                    }
                });
    }

    /**
     * Required by TicketListClickInterface; it does nothing on this screen.
     */
    @Override
    public void click(int ticketId) {

    }

    private void sendMessage(String message) {
        // Always shown here, unlike in getMessageList, which first checks getProgressBar.
        showProgress();
        SendTicketMessageRequestModel sendTicketMessageRequestModel = new SendTicketMessageRequestModel();
        sendTicketMessageRequestModel.setToken(KatanaControl.katanaModel.getToken());
        sendTicketMessageRequestModel.setTicketId(ticketId);
        sendTicketMessageRequestModel.setMessage(message);
        KatanaControl.apiInterface.sendTicketMessage(
                sendTicketMessageRequestModel, KatanaControl.katanaModel.getHeaders()).
                enqueue(new Callback<SendTicketMessageResponseModel>() {
                    @Override
                    public void onResponse(Call<SendTicketMessageResponseModel> call, Response<SendTicketMessageResponseModel> response) {
                        // The reply box is cleared only on success, so after an error the typed
                        // text stays for another try.
                        if (response.body() != null && response.body().getData() != null) {
                            if (response.body().isSuccess()) {
                                // The list comes from the reply's own response, with no second
                                // fetch, and is redrawn the same way as in getMessageList.
                                messageList = response.body().getData().getTicketMessages();
                                Collections.reverse(messageList);

                                adapter = new MessageListAdapter(TicketDetailActivity.this, messageList);
                                layoutManager = new LinearLayoutManager(TicketDetailActivity.this);

                                rvTicketDetail.setLayoutManager(layoutManager);
                                rvTicketDetail.setAdapter(null);
                                rvTicketDetail.setAdapter(adapter);

                                stackFromEnd();
                                etTicketDetailMessage.setText("");
                            }
                        }
                        // Any answer ends the wait, an error status or empty body too.
                        hideProgress();
                    }

                    @Override
                    public void onFailure(Call<SendTicketMessageResponseModel> call, Throwable t) {
                        AlertDialogUtils.popupText(TicketDetailActivity.this,
                                getString(R.string.error_defaultType_message));
                        hideProgress();
                    }
                });
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivTicketDetailBack) {
            finish();
        }

        if (view.getId() == R.id.ivTicketDetailSend) {
            // Whitespace-only text counts as empty and shows a toast; otherwise the untrimmed text
            // is sent.
            if (etTicketDetailMessage.getText().toString().trim().length() > 0) {
                sendMessage(String.valueOf(etTicketDetailMessage.getText()));
            } else {
                Toast.makeText(this, getString(R.string.contact_empty_message), Toast.LENGTH_SHORT).show();
            }
        }

        if (view.getId() == R.id.btnCreate) {
            // The new-ticket screen opens on top; finishing it returns here, and onResume then
            // reloads the list.
            Intent intent = new Intent(this, CreateTicketActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // LOADING_OFF, since the swipe layout already shows its own spinner.
        getMessageList(LOADING_OFF);
    }
}
