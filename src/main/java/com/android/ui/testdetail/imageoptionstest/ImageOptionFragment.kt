/*
 * Flattens a test into rows for a two-column staggered grid: for each question, a question row,
 * its option rows padded to an even count, then an ad row. Every row is an ImageOptionViewModel
 * told apart by its isQuestion, isOption, isAds and isDummyOption flags, and all rows of one
 * question share its questionId. The list goes to ImageOptionAdapter together with the test type
 * and this fragment as its TestCompletedListener. The adapter reports the chosen answers back
 * through onTestCompleted as a string-keyed map. The test comes from the arguments set by
 * newInstance.
 */
package com.android.ui.testdetail.imageoptionstest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.main.base.NewBaseFragment
import app.main.model.NewQuestionModel
import app.main.model.NewTestModel
import com.android.databinding.FragmentImageOptionTestBinding
import com.android.network.entity.request.SolveTestRequest
import com.android.ui.testdetail.TestCompletedListener
import com.annimon.stream.Stream

class ImageOptionFragment : NewBaseFragment(), TestCompletedListener {
    /**
     * Set in onViewCreated from the arguments; later uses dereference it with !!.
     */
    private var testModel: NewTestModel? = null
    private var imageOptionAdapter: ImageOptionAdapter? = null
    private lateinit var binding: FragmentImageOptionTestBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentImageOptionTestBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        testModel = arguments?.getParcelable<NewTestModel>(TEST_MODEL_TAG) as NewTestModel
        showTest(testModel!!)
    }

    override fun getFragmentTag(): String {
        return this::class.java.simpleName
    }

    private fun showTest(testModel: NewTestModel) {
        // Rows appear in list order. Example: questions with 3 and 2 options give Q1, three
        // options, a dummy, an ad, then Q2, two options and an ad, 10 rows in all.
        val imageOptionViewModels: MutableList<ImageOptionViewModel> = ArrayList()
        Stream.of(testModel.questions).forEachIndexed { _, questionModel ->
            imageOptionViewModels.add(getImageOptionViewModelAsQuestion(questionModel))
            imageOptionViewModels.addAll(getImageOptionViewModelAsOptions(questionModel))
            imageOptionViewModels.add(getImageOptionViewModelAsAds())
        }
        // The adapter gets this fragment as the listener it reports the finished test to.
        imageOptionAdapter = ImageOptionAdapter(this, testModel.test_type)
        val staggeredGridLayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE leaves gaps between uneven items as they are instead of moving items
        // to fill them.
        staggeredGridLayoutManager.gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.rvTestDetail!!.layoutManager = staggeredGridLayoutManager
        binding.rvTestDetail!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        binding.rvTestDetail!!.adapter = imageOptionAdapter
        // The list is handed over after the adapter is attached, so the grid fills from this call.
        imageOptionAdapter!!.setImageOptionModelList(imageOptionViewModels)
    }

    /**
     * The question row carries the question's id, the same questionId its option rows get.
     */
    private fun getImageOptionViewModelAsQuestion(questionModel: NewQuestionModel) =
        ImageOptionViewModel().also {
            it.isQuestion = true
            it.isAds = false
            it.isOption = false
            it.imageUrl = questionModel.image
            it.title = questionModel.title
            it.questionId = questionModel.id
        }


    private fun getImageOptionViewModelAsOptions(questionModel: NewQuestionModel)
            : List<ImageOptionViewModel> {
        val list: MutableList<ImageOptionViewModel> = ArrayList()
        Stream.of(questionModel.options).forEach { optionModel ->
            val imageOptionViewModel = ImageOptionViewModel().also {
                it.questionId = questionModel.id
                it.title = optionModel.title
                it.isOption = true
                it.imageUrl = optionModel.image
                it.optionId = optionModel.id
                it.isAds = false
                it.isQuestion = false
                // Only the value 1 marks an option correct; any other value gives false.
                it.isCorrect = optionModel.is_correct == 1
            }
            list.add(imageOptionViewModel)
        }
        // Pad odd option counts with a placeholder so the two-column grid stays even
        if (list.size % 2 == 1) {
            val dummy = ImageOptionViewModel().also {
                // options[0] exists here because an odd count means at least one option; the
                // dummy's image is hidden when that first option's image is the empty string and
                // shown otherwise.
                if (questionModel.options[0].image == "") {
                    it.dummyImageVsiible = View.GONE
                } else {
                    it.dummyImageVsiible = View.VISIBLE
                }
                it.questionId = questionModel.id
                it.isOption = false
                it.isAds = false
                it.isQuestion = false
                it.isDummyOption = true
            }
            list.add(dummy)
        }
        return list
    }

    /**
     * Ad rows set only the type flags, with no question id, title or image.
     */
    private fun getImageOptionViewModelAsAds() = ImageOptionViewModel().also {
        it.isQuestion = false
        it.isAds = true
        it.isOption = false
    }

    /**
     * The adapter calls this with the selected options keyed by string.
     */
    override fun onTestCompleted(selectedOptions: HashMap<String, String?>) {
        showTestResult(selectedOptions)
    }

    private fun showTestResult(selectedOptions: HashMap<String, String?>)
    {
        val request = SolveTestRequest()
        request.testId = testModel!!.id.toInt()
        request.answers = selectedOptions
        request.userAccessToken = null
    }

    companion object {
        const val TEST_MODEL_TAG = "TestModel"
        /**
         * The only builder that sets the TEST_MODEL_TAG argument that onViewCreated reads.
         */
        fun newInstance(testModel: NewTestModel): ImageOptionFragment {
            val args = Bundle()
            args.putParcelable(TEST_MODEL_TAG, testModel)
            val fragment = ImageOptionFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
