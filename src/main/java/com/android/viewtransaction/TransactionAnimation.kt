package com.android.viewtransaction

import com.android.R

/** The animations of a fragment transaction: entering, leaving, and the same on going back. */
enum class TransactionAnimation(val enter: Int, val exit: Int, val popEnter: Int, val popExit: Int) {
    ENTER_FROM_RIGHT(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
}
