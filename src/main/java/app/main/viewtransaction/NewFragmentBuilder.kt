/*
 * Collects the settings for one fragment transaction in a mutable builder whose setters each
 * return the same instance, so calls can be chained; the builder runs no transaction itself and
 * only exposes what was set. Unless changed, the options are a replace into containerId with the
 * ENTER_FROM_RIGHT animation and no back stack entry.
 */
package app.main.viewtransaction

import android.view.View
import app.main.base.NewBaseFragment
import com.android.base.FragmentTagInterface
import com.android.viewtransaction.TransactionAnimation

class NewFragmentBuilder(val containerId: Int) {
    var fragmentType: FragmentType? = null
        private set
    var isAddToBackStack: Boolean = false
        private set
    var transactionType: FragmentTransactionType = FragmentTransactionType.REPLACE
        private set
    var transactionAnimation: TransactionAnimation = TransactionAnimation.ENTER_FROM_RIGHT
        private set
    var sharedElementData: HashMap<String, out View>? = null
        private set
    var fragment: FragmentTagInterface? = null
        private set
    var fragmentManager: androidx.fragment.app.FragmentManager? = null
        private set

    /**
     * Unlike the other options, this flag has a public setter and no chaining method, so callers
     * assign it directly.
     */
    var isClearBackStack = false

    fun setSharedElementData(sharedElementData: HashMap<String, out View>?): NewFragmentBuilder {
        this.sharedElementData = sharedElementData
        return this
    }
    fun setFragment(fragment: FragmentTagInterface?): NewFragmentBuilder {
        this.fragment = fragment
        // A null fragment, or any fragment that is not a NewBaseFragment, is typed DIALOG, so
        // setFragment(null) clears fragment but still leaves fragmentType set.
        this.fragmentType = if (fragment is NewBaseFragment) FragmentType.NORMAL else FragmentType.DIALOG
        return this
    }

    fun setAddToBackStack(addToBackStack: Boolean): NewFragmentBuilder {
        this.isAddToBackStack = addToBackStack
        return this
    }

    fun setTransactionType(transactionType: FragmentTransactionType): NewFragmentBuilder {
        this.transactionType = transactionType
        return this
    }

    fun setTransactionAnimation(transactionAnimation: TransactionAnimation): NewFragmentBuilder {
        this.transactionAnimation = transactionAnimation
        return this
    }

    fun setFragmentManager(fragmentManager: androidx.fragment.app.FragmentManager?): NewFragmentBuilder {
        this.fragmentManager = fragmentManager
        return this
    }

    /**
     * This is the check for whether a fragment was given; fragmentType cannot answer it, because
     * it reads DIALOG after setFragment(null) too.
     */
    fun isSetFragment(): Boolean{
        return this.fragment != null
    }

    enum class FragmentType {NORMAL, DIALOG}
    enum class FragmentTransactionType {REPLACE, ADD}
}
