/*
 * Builds a screen with localized link labels, a three-column grid of categories fetched through
 * the view model, and taps that open other screens. onCreateView inflates the binding, and
 * onViewCreated then wires everything up. It observes categories before asking the view model for
 * them, sets the fixed labels, and attaches the click handlers. The layout reads the binding from
 * the fragment's field, so onCreateView must run before any of the other methods.
 */
package com.android.ui.dashboard.other

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.main.base.NewBaseFragment
import app.main.ui.main.other.OtherFragmentViewModel
import app.main.utils.Desk360Helper
import com.android.databinding.FragmentOtherBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtherFragment : NewBaseFragment() {
    private val desk360Helper by inject<Desk360Helper>()
    private val otherFragmentViewModel by viewModel<OtherFragmentViewModel>()
    private lateinit var binding: FragmentOtherBinding
    var gridLayoutManager: GridLayoutManager? = null
    var otherFragmentCategoriesAdapter: OtherFragmentCategoriesAdapter? = null

    companion object {
        /**
         * The arguments Bundle is empty, so the fragment takes no parameters and needs only this
         * call to be created.
         */
        fun newInstance(): OtherFragment {
            val args = Bundle()
            val fragment = OtherFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentOtherBinding.inflate(inflater, container, false)
        // With the view's lifecycle as owner, data-binding expressions stop updating once the view
        // is destroyed, even if the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is registered before the request so the screen is already listening when
        // the result is posted.
        initViewModelObservables()
        otherFragmentViewModel.categoriesRequest()
        checkFlavor()
        setString()
        binding?.tvContactUs?.setOnClickListener {
            desk360Helper.startActivity(activity!!)
        }

        // Terms, privacy policy and about us all open WebContentActivity. They differ only in the
        // "selection" extra, which is 1, 2 and 3 respectively, so these values must stay in step
        // with what that activity reads.
        binding.tvTerms.setOnClickListener {
            val intent = Intent(activity, WebContentActivity::class.java)
            intent.putExtra(
                "selection",
                1
            )
            startActivity(intent)
        }
        binding.tvPrivacyPolicy.setOnClickListener {
            val intent = Intent(activity, WebContentActivity::class.java)
            intent.putExtra(
                "selection",
                2
            )
            startActivity(intent)
        }

        binding.tvAboutUs.setOnClickListener {
            val intent = Intent(activity, WebContentActivity::class.java)
            intent.putExtra("selection", 3)
            startActivity(intent)
        }
    }

    private fun initViewModelObservables() {
        // Each emission builds a new three-column GridLayoutManager and a new adapter over that
        // response's categories. A later response therefore replaces the grid instead of adding to
        // it.
        otherFragmentViewModel.categoriesResponse.observe(
            viewLifecycleOwner,
            Observer { categoriesResponse ->
                gridLayoutManager = GridLayoutManager(activity, 3)
                // Fixed size lets RecyclerView skip re-measuring itself when items change.
                binding?.rcViewCategoties?.setHasFixedSize(true)
                binding?.rcViewCategoties?.layoutManager = gridLayoutManager
                otherFragmentCategoriesAdapter =
                    OtherFragmentCategoriesAdapter(categoriesResponse.categories)
                binding?.rcViewCategoties?.adapter = otherFragmentCategoriesAdapter

            })
    }

    private fun setString() {
        // Each label reads the cached localization once, at view creation. If the cache holds no
        // value, the text is set to null. Later changes to the localization are not observed here.
        binding?.tvExplorePageTitle?.text = cache.localization.value?.title_other
        binding?.tvFaq?.text = cache.localization.value?.faq
        binding?.tvTerms?.text = cache.localization.value?.term_of_use
        binding?.tvPrivacyPolicy?.text = cache.localization.value?.privacy_policy
        binding?.tvAboutUs?.text = cache.localization.value?.about_us
        binding?.tvContactUs?.text = cache.localization.value?.contact_us
        binding?.tvOtherCategoriesTitle?.text =
            cache.localization.value?.STR_OTHER_CATEGORY_TITLE
    }

    fun checkFlavor() {
        // The same literal text is shown whatever the build.
        binding?.tvFlavorInfo?.text = "2.0.1"
    }

    override fun getFragmentTag(): String {
        return OtherFragment::class.java.simpleName
    }
}
