/*
 * Shows a test as a pager with one page per question, collects the chosen answer for each question
 * id, and when the test ends sends those answers as JSON to the solving screen. newInstance stores
 * the test model in the fragment arguments, and onViewCreated reads it back and passes it to
 * showTest. showTest builds the pages and, for timed true_false tests, starts a countdown for each
 * question. Each page reports to onAnswered, which stops the timer, locks the pager and then moves
 * on, restarts the timer or ends the test. The answers map and the countDownTimer are shared by
 * this answer path and the timer's onFinish path.
 */
package com.android.ui.testdetail

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.main.base.NewBaseFragment
import app.main.model.NewQuestionModel
import app.main.model.NewTestModel
import app.main.model.request.NewSolveTestRequest
import com.android.databinding.TestDetailFragmentBinding
import com.android.ui.dashboard.editorchoice.EditorChoiceInnerPageFragment
import com.android.ui.dashboard.editorchoice.EditorChoiceInnerPagerAdapter
import com.android.ui.solve.SolveTestActivity
import com.eftimoff.viewpagertransformers.DefaultTransformer
import com.google.gson.Gson

class TestDetailFragment : NewBaseFragment(),
        EditorChoiceInnerPageFragment.AnswerSelectionListener {
    override fun getFragmentTag(): String = TestDetailFragment::class.java.simpleName

    /**
     * Seconds per question, parsed from the model's duration in showTest; startCounter multiplies
     * it by 1000, so 10 gives a 10000 ms countdown that ticks once a second.
     */
    var questionDuration: Int = 0

    /**
     * startCounter replaces this reference without cancelling the old timer, so the old one is
     * cancelled before a restart, as onAnswered does.
     */
    private var countDownTimer: CountDownTimer? = null

    internal var testModel: NewTestModel? = null


    internal lateinit var binding: TestDetailFragmentBinding

    private var editorChoiceInnerPagerAdapter: EditorChoiceInnerPagerAdapter? = null

    /**
     * Maps a question id to the chosen answer id, or to "-1" on timeout; a repeated id overwrites
     * its entry. onFinish compares its size with the question count to detect the end of the test.
     */
    internal val answers = HashMap<String, String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TestDetailFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was created without arguments or without the parcelable that
        // newInstance puts under TEST_MODEL_TAG.
        testModel = (arguments!!.getParcelable<Parcelable>(TEST_MODEL_TAG)
                ?: throw TypeCastException("null cannot be cast to non-null type app.main.model.NewTestModel")) as NewTestModel
        showTest(testModel!!)

    }


    override fun onDestroyView() {
        // Stops a running countdown so its callbacks can't write to the binding after the view is
        // gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }


    override fun onAnswered(questionId: String, answerId: String, isCorrect: Int) {
        answers[questionId] = answerId
        // The answered question's countdown stops here, so it can't time out during the pause below.
        countDownTimer?.cancel()
        binding.vpTestDetailFragment.isEnabled = false
        // Last-page check: with 5 questions, currentItem 4 gives 4 + 1 == 5, so the test completes
        // at once, without the delay.
        if (editorChoiceInnerPagerAdapter!!.count == binding.vpTestDetailFragment.currentItem + 1) {
            onTestCompleted(answers)
        } else {
            Handler().postDelayed({
                // A progressive test ends on the first wrong answer, a timed true_false test
                // advances and restarts the countdown, and every other type simply advances.
                if (testModel!!.test_type == "progressive") {
                    if (isCorrect == 1) {
                        passNextQuestion()
                    } else {
                        onTestCompleted(answers)
                    }
                } else if (testModel!!.test_type == "true_false" && testModel!!.duration != "0") {
                    countDownTimer?.cancel()
                    passNextQuestionWithTimer()
                } else
                    passNextQuestion()
            }, 500)
        }
    }

    internal fun passNextQuestionWithTimer() {

        passNextQuestion()
        startCounter()
    }

    private fun passNextQuestion() {

        val currentPosition = binding.vpTestDetailFragment.currentItem
        // Shows the 1-based number of the page about to open: from currentItem 2 the new page is
        // index 3, shown as "4 / n".
        binding.tvQuestionCount.text = (currentPosition + 1 + 1).toString() + " / " + testModel?.questions?.size
        binding.vpTestDetailFragment.currentItem = currentPosition + 1
        // Unlocks the pager that onAnswered and onFinish disable while the move is pending.
        binding.vpTestDetailFragment.isEnabled = true
    }

    fun getQuestionId(): String {
        val questions: List<NewQuestionModel> = testModel!!.questions
        // Works because showTest creates the pages in the same order as the questions list.
        return questions.get(binding.vpTestDetailFragment.currentItem).id
    }

    private fun startCounter() {
        countDownTimer = object : CountDownTimer((questionDuration * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvQuestionDuration.setText((millisUntilFinished / 1000).toString())
            }

            override fun onFinish() {
                // When time runs out, the current question is recorded as unanswered. The test
                // ends once every question id has an entry; otherwise it moves on and starts a new
                // countdown.
                Log.i("questionID", getQuestionId())
                // A question that runs out of time is recorded with answer "-1"
                answers[getQuestionId()] = "-1"
                binding.vpTestDetailFragment.isEnabled = false
                if (answers.size == testModel!!.questions.size) {
                    onTestCompleted(answers)
                    countDownTimer?.cancel()
                } else passNextQuestionWithTimer()
            }
        }.start()
    }


    fun showTest(testModel: NewTestModel) {
        this.testModel = testModel
        binding.tvQuestionCount.setText("1 / " + this.testModel?.questions?.size)
        // The duration is a string, and "0" marks an untimed test; toInt throws if the string is
        // not numeric.
        if (this.testModel!!.test_type == "true_false" && this.testModel!!.duration != "0") {
            binding.cardContainer.setVisibility(View.VISIBLE)
            binding.tvQuestionDuration.setText(this.testModel!!.duration)
            questionDuration = this.testModel!!.duration.toInt()
            startCounter()
        } else binding.cardContainer.setVisibility(View.GONE)
        // Only these four types get one pager page per question. random_text_with_image shows the
        // frame container instead, and no adapter is set for it.
        if (testModel.test_type == "true_false" || testModel.test_type == "point" || testModel.test_type == "memory" || testModel.test_type == "progressive") {
            binding.vpTestDetailFragment.visibility = View.VISIBLE
            binding.flTestDetailFragmentContainer.visibility = View.GONE
            val fragmentList = ArrayList<EditorChoiceInnerPageFragment>()
            for (model in testModel.questions!!) {
                val fragment = EditorChoiceInnerPageFragment.newInstance(model, testModel.test_type)
                fragment.setAnswerSelectionListener(this)
                fragmentList.add(fragment)
            }
            editorChoiceInnerPagerAdapter = EditorChoiceInnerPagerAdapter(childFragmentManager, fragmentList)
            binding.vpTestDetailFragment.adapter = editorChoiceInnerPagerAdapter
            binding.vpTestDetailFragment.setPageTransformer(true, DefaultTransformer())

        } else if (testModel.test_type == "random_text_with_image") {
            binding.vpTestDetailFragment.visibility = View.GONE
            binding.flTestDetailFragmentContainer.visibility = View.VISIBLE
        }
    }

    companion object {

        const val TEST_MODEL_TAG = "TestModel"


        /**
         * Puts the model under TEST_MODEL_TAG, the key onViewCreated reads.
         */
        fun newInstance(testModel: NewTestModel): TestDetailFragment {
            val args = Bundle()
            args.putParcelable(TEST_MODEL_TAG, testModel)
            val tempFragment = TestDetailFragment()
            tempFragment.arguments = args
            return tempFragment
        }

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Cancels the timer first, so onFinish can't record another timeout or start a second result
     * screen.
     */
    internal fun onTestCompleted(selectedOptions: HashMap<String, String>) {
        countDownTimer?.cancel()
        showTestResult(selectedOptions)
    }

    private fun showTestResult(selectedOptions: HashMap<String, String>) {
        val gson = Gson()
        // Serialises the answers as a JSON object of question id to answer id. The test id is
        // parsed with toInt, and the host activity is finished after the result screen opens.
        val json = gson.toJson(selectedOptions)
        Log.e("XXXX", json)
        val solveTestRequest =
                NewSolveTestRequest(testModel!!.id.toInt(), json, 1)
        val intent = Intent(context, SolveTestActivity::class.java)
        intent.putExtra("solve_test", solveTestRequest)
        startActivity(intent)
        activity?.finish()
    }

}
