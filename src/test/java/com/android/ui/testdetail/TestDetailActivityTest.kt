package com.android.ui.testdetail

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.main.AppTest
import com.android.R
import com.android.ui.dashboard.DashboardActivity
import com.android.ui.solve.SolveTestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class TestDetailActivityTest : AppTest() {

    /** After the start path, opens a test as the lists do. */
    private fun open(id: String): Activity {
        start()
        run { it is DashboardActivity }
        return start(Intent(app, TestDetailActivity::class.java).putExtra("test_id", id))
    }

    private fun find(v: View, text: String): List<View> = when {
        !v.isShown -> emptyList()
        v is TextView && v.text.toString() == text -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it), text) }
        else -> emptyList()
    }

    /** Waits for [text] on screen, scrolls it into view as a user would, and taps it once it takes taps. */
    private fun tap(text: String) {
        var v: View? = null
        run(5) { a ->
            v = find(a.window.decorView, text).map { generateSequence(it) { v -> v.parent as? View }.first(View::hasOnClickListeners) }
                .firstOrNull {
                    it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true)
                    it.isEnabled && it.getGlobalVisibleRect(Rect())
                }
            v != null
        }
        v!!.performClick()
    }

    private fun result(): String {
        val solve = run { it is SolveTestActivity && it.binding.tvSolveTestActivityResultText.text.isNotEmpty() }
        return (solve as SolveTestActivity).binding.tvSolveTestActivityResultText.text.toString()
    }

    @Test
    fun pointTestWithImageAndTextOptionsIsTakenToItsResult() {
        open("1203")
        tap("Glass door")
        tap("A dog")
        tap("A city break")
        assertTrue(result().startsWith("The curious one"))
    }

    @Test
    fun trueFalseTimerRecordsATimedOutQuestionAndMovesOn() {
        val a = open("1211")
        val label = { a.findViewById<TextView>(R.id.tvQuestionCount)?.text?.toString() }
        run { label() == "1 / 3" }
        assertTrue(a.findViewById<View>(R.id.tvQuestionDuration).isShown)
        // The first question times out after its 15 s.
        for (i in 0 until 1600) if (label() == "1 / 3") shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        val secondShown = SystemClock.uptimeMillis()
        assertEquals("2 / 3", label())
        // Answered in the question's last half second: the answer stands and the test moves on once.
        run(1) { false }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(secondShown + 14_700 - SystemClock.uptimeMillis()))
        tap("False")
        run(2) { false }
        assertEquals("3 / 3", label())
        tap("True")
        // two right answers of three: the timed-out one counts as none
        assertTrue(result().startsWith("Well done"))
    }

    @Test
    fun progressiveStopsAtTheFirstWrongAnswer() {
        val a = open("1219")
        tap("Ottawa")
        tap("Five")
        assertTrue(result().startsWith("Keep learning"))
        assertEquals("2 / 3", a.findViewById<TextView>(R.id.tvQuestionCount).text.toString())
    }
}
