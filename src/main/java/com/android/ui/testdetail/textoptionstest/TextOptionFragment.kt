/*
 * Shows a multiple-choice text test from a NewTestModel passed in the arguments bundle by
 * newInstance. showTest adds one MultipleTextChoiceTestWidget per question to a container,
 * inserting a native ad after every second question for users who are not subscribed. Each widget
 * calls onSelectionChange on this fragment, which scans the container, collects question id to
 * selected option id, and scrolls to the answered widgets. Once every widget has a selection, the
 * answers go to onTestCompleted, which builds a SolveTestRequest for subscribed users only.
 */
package com.android.ui.testdetail.textoptionstest

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.main.base.NewBaseFragment
import app.main.model.NewTestModel
import com.android.databinding.FragmentTextOptionTestBinding
import com.android.local.UserDefault
import com.android.network.entity.request.SolveTestRequest
import com.android.widget.AdmobNativeAdView
import com.android.widget.MultipleTextChoiceTestWidget
import com.annimon.stream.Stream

class TextOptionFragment : NewBaseFragment(),
    MultipleTextChoiceTestWidget.LineOptionSelectionChangeListener {

    private lateinit var testModel: NewTestModel
    private lateinit var binding: FragmentTextOptionTestBinding

    /**
     * Holds the last ad view that showTest created; stays null when every check finds the user
     * subscribed.
     */
    var adsView: AdmobNativeAdView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTextOptionTestBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires creation through newInstance; missing arguments make the cast of null to
        // NewTestModel throw.
        testModel = arguments?.getParcelable(TEST_MODEL_TAG) as NewTestModel
        showTest(testModel)
    }

    private fun showTest(testModel: NewTestModel) {
        // Clearing first means calling showTest again rebuilds the list instead of appending a
        // second copy.
        binding.llActivityTestDetailContainer.removeAllViews()

        Stream.of(testModel.questions).forEachIndexed { index, questionModel ->

            val multipleTestChoiceWidget =
                MultipleTextChoiceTestWidget(requireContext())
            multipleTestChoiceWidget.setQuestionModel(questionModel, testModel.test_type)
            multipleTestChoiceWidget.lineOptionSelectionChangeListener = this
            binding.llActivityTestDetailContainer.addView(multipleTestChoiceWidget)
            // The check passes for index 1, 3, 5, so five questions get an ad after the second and
            // after the fourth.
            if ((index + 1) % 2 == 0) {

                // Subscription is compared as the string "1"; any other value counts as not
                // subscribed.
                if (UserDefault.getInstance().getVersionResponse().isSubscribed != "1") {
                    adsView = AdmobNativeAdView(context!!)
                    adsView!!.loadAd()
                    binding.llActivityTestDetailContainer.addView(adsView)
                } else {
                    // Subscribed users get no new ad, and the view held in adsView is removed from
                    // the container instead.
                    binding.llActivityTestDetailContainer.removeView(adsView)
                }
            }
        }
    }

    override fun getFragmentTag(): String {
        return this.javaClass.simpleName
    }

    override fun onSelectionChange(optionId: String?, isCorrect: Int) {
        val childCount = binding.llActivityTestDetailContainer.childCount
        val selectedOptions = HashMap<String, String>()
        var multipleChoiceTestWidgetCount = 0
        var multipleChoiceTestWidgetAnsweredCount = 0

        // The whole answer set is rebuilt from every widget on each change, not just from the
        // option that changed.
        for (i in 0 until childCount) {
            // Ad views sit between the widgets, so the type check keeps them out of both counts.
            if (binding.llActivityTestDetailContainer.getChildAt(i) is MultipleTextChoiceTestWidget) {
                multipleChoiceTestWidgetCount++

                if ((binding.llActivityTestDetailContainer.getChildAt(i) as MultipleTextChoiceTestWidget).selectedOption != null) {
                    val questionModel =
                        (binding.llActivityTestDetailContainer.getChildAt(i) as MultipleTextChoiceTestWidget).questionModel
                    selectedOptions[questionModel!!.id] =
                        (binding.llActivityTestDetailContainer.getChildAt(i) as MultipleTextChoiceTestWidget).selectedOption!!.id
                    multipleChoiceTestWidgetAnsweredCount++
                    Handler().postDelayed({
                        binding.textOptionScroll.smoothScrollTo(
                            0,
                            binding.llActivityTestDetailContainer.getChildAt(i).bottom
                        )
                    }, 500)

                }
            }
        }

        // Every question has an answer
        if (multipleChoiceTestWidgetCount == multipleChoiceTestWidgetAnsweredCount) {
            // With three questions, two answers give 3 against 2 and nothing happens, and the
            // third answer makes them equal; with no questions, 0 equals 0 and an empty map is
            // passed on.
            onTestCompleted(selectedOptions)
        }
    }

    private fun onTestCompleted(selectedOptions: HashMap<String, String>) {
        // The answers go further only when a version response exists and reports the user as
        // subscribed.
        if (UserDefault.getInstance().getVersionResponse() != null) {
            if (UserDefault.getInstance().getVersionResponse().isSubscribed == "1")
                showTestResult(selectedOptions)
        }
    }


    private fun showTestResult(selectedOptions: HashMap<String, String>) {
        val solveTestRequest = SolveTestRequest()

        // Answers are keyed by question id with the selected option id as value, and no access
        // token is set.
        solveTestRequest.testId = testModel.id.toInt()
        solveTestRequest.answers = selectedOptions
        solveTestRequest.userAccessToken = null
    }

    companion object {
        /**
         * Must match the key read in onViewCreated.
         */
        const val TEST_MODEL_TAG = "TestModel"

        fun newInstance(testModel: NewTestModel): TextOptionFragment {
            val args = Bundle()
            args.putParcelable(TEST_MODEL_TAG, testModel)
            val fragment = TextOptionFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
