/*
 * Shows the outcome of a solved test, its rating counts and a grid of related tests, and opens a
 * related test or its unlock path. Work runs as a chain of view-model calls. onCreate sends the
 * solve request. The solve result's observer asks for the rate counts and the related tests. The
 * related-list observer builds the adapter, whose click handler picks between opening the test, a
 * reward dialog or the subscription landing. openNewTestModel carries the clicked test from that
 * handler to onPurchaseCompleted.
 */
package com.android.ui.solve

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import app.main.base.BaseActivity
import app.main.model.NewTestModel
import app.main.model.request.NewSolveTestRequest
import app.main.model.response.NewSolveTestResponse
import app.main.model.response.NewTestListResponse
import app.main.model.response.NewTestRateResponse
import app.main.ui.solve.SolveTestViewModel

import com.android.R
import com.android.ads.RewardAds
import com.android.databinding.ActivitySolveTestBinding
import com.android.ui.testdetail.TestDetailActivity
import com.android.widget.DialogRewardBuilder
import com.facebook.ads.RewardedVideoAd
import com.google.android.material.snackbar.Snackbar

import org.koin.androidx.viewmodel.ext.android.getViewModel

class SolveTestActivity : BaseActivity<ActivitySolveTestBinding>(),
    View.OnClickListener {

    companion object {
        const val SOLVE_TEST_TAG = "solve_test"
        private const val SOLVE_TEST_SUBSCRIPTION_EXPIRED_CODE = "-40502"
    }

    private val solveTestViewModel by lazy {
        getViewModel<SolveTestViewModel>()
    }

    /**
     * Read from the intent extras in onCreate; every request takes the test id from it.
     */
    lateinit var solveTestRequestBundle: NewSolveTestRequest
    /**
     * Set by each related-test click before any branch runs, so onPurchaseCompleted can open the
     * test the user chose; reading it before any click throws, since it is lateinit.
     */
    private lateinit var openNewTestModel: NewTestModel
    var rewardVideoDialog: Dialog? = null

    override lateinit var view: View
    var reladtedTestAdapter: ReladtedTestAdapter? = null
    var gridLayoutManager: GridLayoutManager? = null
    private var rewardedVideoAd: RewardedVideoAd? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_solve_test
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Loading Progress Dialog
        showProgressDialog()
        binding.solveTestViewModel = solveTestViewModel
        // Retrieve Request Data From Extra
        solveTestRequestBundle =
            intent.extras!!.getParcelable<Parcelable>(SOLVE_TEST_TAG) as NewSolveTestRequest
        binding.tvSolveTestActivityTitle.text = resources.getString(R.string.solve_test_title)
        // Each bar's max is set before any counts arrive, so later progress values are read
        // against the same scale.
        progressBarSetMax()
        // Observe View Model
        initViewModelObservables()
        requestSolveTest()

        binding.ivSolveTestBackButton.setOnClickListener {
            finish()
        }
    }

    private fun initViewModelObservables() {
        // Observing
        solveTestViewModel.solveTestResponse.observe(this,
            Observer<NewSolveTestResponse> { solveTestResponse ->
                binding.ivSolveTestActivityResultImage.loadImage(solveTestResponse.result.result_image)
                binding.tvSolveTestActivityResultText.text =
                    Html.fromHtml(solveTestResponse.result.result_text)
                // The rate request uses the test_id returned in the result, parsed as an Int; a
                // non-numeric value throws NumberFormatException. The related request instead uses
                // the id from the original request.
                requestTestRate(Integer.parseInt(solveTestResponse.result.test_id))
                requestRelatedTest(solveTestRequestBundle.test_id)
            })

        solveTestViewModel.solveTestRates.observe(this,
            Observer<NewTestRateResponse> { testRateResponse ->
                binding.llEmojiContainer.visibility = View.VISIBLE

                // The fixed indices 0 to 6 require at least seven stats entries; fewer throws
                // IndexOutOfBoundsException.
                binding.tvRateCount1.text = testRateResponse.stats[0].count.toString()
                binding.tvRateCount2.text = testRateResponse.stats[1].count.toString()
                binding.tvRateCount3.text = testRateResponse.stats[2].count.toString()
                binding.tvRateCount4.text = testRateResponse.stats[3].count.toString()
                binding.tvRateCount5.text = testRateResponse.stats[4].count.toString()
                binding.tvRateCount6.text = testRateResponse.stats[5].count.toString()
                binding.tvRateCount7.text = testRateResponse.stats[6].count.toString()

                // The bars share a max of 10000, so a count of 2500 fills a quarter of its bar,
                // and counts of 10000 or more fill it.
                binding.pgRate1.progress = testRateResponse.stats[0].count
                binding.pgRate2.progress = testRateResponse.stats[1].count
                binding.pgRate3.progress = testRateResponse.stats[2].count
                binding.pgRate4.progress = testRateResponse.stats[3].count
                binding.pgRate5.progress = testRateResponse.stats[4].count
                binding.pgRate6.progress = testRateResponse.stats[5].count
                binding.pgRate7.progress = testRateResponse.stats[6].count
            })
        solveTestViewModel.relatedTestListResponse.observe(
            this,
            Observer<NewTestListResponse> { testListResponse ->
                closeProgressDialog()
                binding.tvOtherTestTitle.text = resources.getString(R.string.STR_OTHER_TEST)
                // Two columns; the layout manager and adapter are rebuilt each time a related list
                // is emitted.
                gridLayoutManager = GridLayoutManager(this, 2)
                binding.rcyRelatedTest.setHasFixedSize(true)
                binding.rcyRelatedTest.layoutManager = gridLayoutManager
                reladtedTestAdapter = ReladtedTestAdapter(
                    applicationContext,
                    cache,
                    testListResponse.test_list,
                    { model: NewTestModel ->
                        // Pro users open the test directly; free tests can be unlocked by a reward video
                        openNewTestModel = model
                        when {
                            // A null value from isPro counts as not pro, so the next branches are
                            // checked.
                            cache.isPro().value == true -> {
                                val intent = Intent(this, TestDetailActivity::class.java)
                                intent.putExtra("test_id", model.id)
                                startActivity(intent)
                                // The activity finishes only on this path; the other branches keep
                                // it open behind the dialog or landing.
                                finish()
                            }
                            // A test with is_paid equal to 0 may be unlocked by a video. Any other
                            // value leads straight to the landing.
                            model.is_paid == 0 -> {
                                DialogRewardBuilder(this)
                                    .setTvOpenSubscriptionDialogClick(View.OnClickListener {
                                        showLanding("TESTRESULT")
                                    })
                                    .setBtnOpenVideoClick(View.OnClickListener {
                                        RewardAds.getInstance(this)?.showLoadedAd(model)
                                    })
                                    .setIvCloseClick(View.OnClickListener { })
                                    .create().show()
                            }
                            else -> {
                                showLanding("TESTRESULT")
                            }
                        }
                    })
                binding.rcyRelatedTest.adapter = reladtedTestAdapter
            })
        solveTestViewModel.testRatingResponse.observe(this, Observer {
            // Only a "success" status gives feedback; any other status is ignored silently. The
            // snackbar is anchored to a rate count view so it can find a parent layout.
            if (it.status == "success") {
                val snackbar =
                    Snackbar.make(binding.tvRateCount1, it.message, Snackbar.LENGTH_LONG)
                val snackBarView = snackbar.view
                snackBarView.setBackgroundColor(resources.getColor(R.color.colorPrimary))
                snackbar.show()
            }
        })
    }

    private fun requestSolveTest() {
        solveTestViewModel.sendTestOption(
            solveTestRequestBundle.test_id,
            solveTestRequestBundle.multiple_answers, 1
        )
    }

    private fun requestTestRate(solveTestResultId: Int) {
        solveTestViewModel.sendTestRateId(solveTestResultId)
    }

    private fun requestRelatedTest(solveTestRelatedTestId: Int) {
        solveTestViewModel.sendRelatesTestId(solveTestRelatedTestId)
    }

    private fun progressBarSetMax() {
        // All seven bars use the same 10000 maximum so their counts compare on one scale.
        binding.pgRate1.max = 10000
        binding.pgRate2.max = 10000
        binding.pgRate3.max = 10000
        binding.pgRate4.max = 10000
        binding.pgRate5.max = 10000
        binding.pgRate6.max = 10000
        binding.pgRate7.max = 10000
    }

    override fun onClick(clickedView: View?) {}

    override fun onPurchaseCompleted() {
        super.onPurchaseCompleted()
        // Acts only while the landing is open, so purchases made without the landing open from
        // here do nothing on this screen.
        if (!isLandingOpen) return
        reladtedTestAdapter?.notifyDataSetChanged()
        val intent = Intent(
            this,
            TestDetailActivity::class.java
        )
        // Opens the test kept by the last adapter click; unlike the pro branch, this path does not
        // finish the activity.
        intent.putExtra("test_id", openNewTestModel.id)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // The adapter is null until the related list arrives, so this does nothing before then.
        // Afterwards, every return to the foreground rebinds the rows.
        reladtedTestAdapter?.notifyDataSetChanged()
    }

}
