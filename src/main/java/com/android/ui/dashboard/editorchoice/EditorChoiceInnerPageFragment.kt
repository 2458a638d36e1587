/*
 * Shows one question, passed in through the arguments bundle, either as a grid of image options or
 * as a text-choice widget, and reports the chosen answer to an optional listener. newInstance
 * packs the question and test type into the arguments. onViewCreated reads them back, picks the
 * mode from the first option's image and builds that view after a 200 ms delay. The image mode
 * feeds a flat list of ImageOptionViewModel entries to ImageOptionAdapter. Both onSelectionChange
 * and onTestCompleted forward answers to AnswerSelectionListener when one is set.
 */
package com.android.ui.dashboard.editorchoice

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.main.base.NewBaseFragment
import app.main.model.NewOptionModel
import app.main.model.NewQuestionModel

import com.android.databinding.FragmentEditorChoiceInnerPageBinding
import com.android.ui.testdetail.TestCompletedListener
import com.android.ui.testdetail.imageoptionstest.ImageOptionAdapter
import com.android.ui.testdetail.imageoptionstest.ImageOptionViewModel
import com.android.widget.MultipleTextChoiceTestWidget
import com.annimon.stream.Stream

import java.util.ArrayList
import java.util.HashMap

class EditorChoiceInnerPageFragment : NewBaseFragment(),
    MultipleTextChoiceTestWidget.LineOptionSelectionChangeListener, TestCompletedListener {

    /**
     * Filled in onViewCreated and null before then; the callbacks dereference it with !!, so they
     * must not fire before the view exists.
     */
    private var questionModel: NewQuestionModel? = null
    /**
     * May be null; the image mode throws on a null value, while the text widget receives it as it
     * is.
     */
    private var testType: String? = null
    private lateinit var binding: FragmentEditorChoiceInnerPageBinding
    /**
     * When unset or null, selections are dropped without any report.
     */
    private var answerSelectionListener: AnswerSelectionListener? = null
    private var imageOptionAdapter: ImageOptionAdapter? = null

    /**
     * Replaces any earlier listener; passing null stops all reporting.
     */
    fun setAnswerSelectionListener(answerSelectionListener: AnswerSelectionListener?) {
        this.answerSelectionListener = answerSelectionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditorChoiceInnerPageBinding.inflate(inflater, container, false)
        // Ties bound data updates to the view's lifecycle rather than the fragment's, so they stop
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was built without arguments or without a question, so instances
        // should come from newInstance.
        questionModel = arguments!!.getParcelable<NewQuestionModel>(QUESTION_MODEL_TAG)
                ?: throw TypeCastException("null cannot be cast to non-null type app.main.model.NewQuestionModel")
        testType = arguments?.getString(TEST_TYPE_TAG)
        //the first option decides whether the options are shown as images or as text
        val option: NewOptionModel = questionModel!!.options[0]
        // Only the first option is checked: if its image is null or "", the text mode is used even
        // when later options carry images.
        val hasImage: Boolean = !TextUtils.isEmpty(option.image)
        if (hasImage) {
            //image option test
            binding.svEditorChoiceTextOptionTestContainer.visibility = View.GONE
            binding.rvEditorChoiceImageOptionTest.visibility = View.VISIBLE
            // The build is posted to run on the main thread 200 ms later, not during
            // onViewCreated.
            binding.rvEditorChoiceImageOptionTest.postDelayed({
                showImageOptionTest(questionModel)
            }, 200)
        } else {
            //text option test
            binding.svEditorChoiceTextOptionTestContainer.visibility = View.VISIBLE
            binding.rvEditorChoiceImageOptionTest.visibility = View.GONE
            binding.llEditorChoiceTextOptionTestContainer.postDelayed({
                showTextOptionTest(questionModel)
            }, 200)

        }
    }

    private fun showImageOptionTest(questionModel: NewQuestionModel?) {
        // The order is fixed: the question at index 0, the options from 1 to n, then one ad entry;
        // with 4 options the adapter gets 6 items.
        val viewModels: MutableList<ImageOptionViewModel> = ArrayList()
        //add question to position zero
        viewModels.add(getImageOptionViewModelAsQuestion(questionModel))
        viewModels.addAll(getImageOptionViewModelAsOptions(questionModel))
        viewModels.add(getImageOptionViewModelAsAds())
        // The adapter gets this fragment, and testType must be non-null here.
        imageOptionAdapter = ImageOptionAdapter(this, testType!!)
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // no automatic gap handling; span assignments are refreshed on scroll instead
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.rvEditorChoiceImageOptionTest.layoutManager = layoutManager
        // On every scroll state change, the spans are reassigned instead of relying on the gap
        // strategy.
        binding.rvEditorChoiceImageOptionTest.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager: StaggeredGridLayoutManager =
                    recyclerView.layoutManager as StaggeredGridLayoutManager
                //reassign spans to close gaps between grid items
                layoutManager.invalidateSpanAssignments()
            }
        })
        binding.rvEditorChoiceImageOptionTest.adapter = imageOptionAdapter
        imageOptionAdapter!!.setImageOptionModelList(viewModels)
    }

    /**
     * The question entry takes its image, title and id from the question itself; optionId and
     * isCorrect keep their defaults.
     */
    private fun getImageOptionViewModelAsQuestion(questionModel: NewQuestionModel?): ImageOptionViewModel {
        val viewModel = ImageOptionViewModel()
        viewModel.isQuestion = true
        viewModel.isAds = false
        viewModel.isOption = false
        viewModel.imageUrl = questionModel!!.image
        viewModel.title = questionModel!!.title
        viewModel.questionId = questionModel!!.id
        return viewModel
    }

    /**
     * The ad entry carries only its type flags, with no content.
     */
    private fun getImageOptionViewModelAsAds(): ImageOptionViewModel {
        val viewModel = ImageOptionViewModel()
        viewModel.isQuestion = false
        viewModel.isAds = true
        viewModel.isOption = false
        return viewModel
    }

    private fun getImageOptionViewModelAsOptions(questionModel: NewQuestionModel?): List<ImageOptionViewModel> {
        val viewModels: MutableList<ImageOptionViewModel> = ArrayList()
        // Options keep their given order, and each one is tagged with the question's id.
        Stream.of(questionModel!!.options).forEach { option ->
            val viewModel = ImageOptionViewModel()
            viewModel.questionId = questionModel.id
            viewModel.title = option.title
            viewModel.isOption = true
            viewModel.imageUrl = option.image
            viewModel.optionId = option.id
            viewModel.isAds = false
            viewModel.isQuestion = false
            // Only 1 counts as correct; 0 or any other value gives false.
            viewModel.isCorrect = option.is_correct == 1
            viewModels.add(viewModel)
        }
        return viewModels
    }

    private fun showTextOptionTest(questionModel: NewQuestionModel?) {
        if (binding.llEditorChoiceTextOptionTestContainer == null) return
        // Clears the container so that running this again leaves only one widget.
        binding.llEditorChoiceTextOptionTestContainer.removeAllViews()
        val textOptionTestWidget = MultipleTextChoiceTestWidget(requireContext())
        textOptionTestWidget.setQuestionModel(questionModel!!, testType)
        // Text selections come back through onSelectionChange.
        textOptionTestWidget.lineOptionSelectionChangeListener = this
        binding.llEditorChoiceTextOptionTestContainer.addView(textOptionTestWidget)
    }

    override fun getFragmentTag(): String {
        // Every instance returns the same tag, the simple class name.
        return this.javaClass.simpleName
    }

    override fun onSelectionChange(optionId: String?, isCorrect: Int) {
        if (answerSelectionListener != null) {
            // The widget's isCorrect is passed through unchanged, and a null optionId throws.
            answerSelectionListener!!.onAnswered(questionModel!!.id, optionId!!, isCorrect)
        }
    }

    override fun onTestCompleted(selectedOptions: HashMap<String, String>) {
        if (answerSelectionListener != null) {
            // Only the first entry the iterator yields is used; HashMap order is unspecified, and
            // an empty map throws NoSuchElementException.
            val value = selectedOptions.entries.iterator().next().value
            // Correctness is always reported as 0 on this path.
            answerSelectionListener!!.onAnswered(questionModel!!.id, value, 0)
        }
    }



    interface AnswerSelectionListener {
        fun onAnswered(questionId: String, answerId: String, isCorrect: Int)
    }

    companion object {
        const val QUESTION_MODEL_TAG: String = "question_model"
        const val TEST_TYPE_TAG: String = "test_type"

        /**
         * Null values are accepted here, but a null question makes onViewCreated throw.
         */
        fun newInstance(questionModel: NewQuestionModel?, testType: String?):EditorChoiceInnerPageFragment {
            val args = Bundle()
            args.putParcelable(QUESTION_MODEL_TAG, questionModel)
            args.putString(TEST_TYPE_TAG, testType)
            val fragment = EditorChoiceInnerPageFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
