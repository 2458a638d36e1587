/*
 * Checks SolveTestActivity's result, rating and related-test flow. solve starts the screen with a
 * NewSolveTestRequest for test 1201 and a JSON object of answers. It then waits until related
 * tests and the third rating count are shown. The test reaches the Dashboard first and solves
 * twice. A rating given on the first result must show as one more on the second.
 */
package com.android.ui.solve

import android.content.Intent
import android.widget.TextView
import app.main.AppTest
import app.main.model.request.NewSolveTestRequest
import com.android.R
import com.android.ui.dashboard.DashboardActivity
import com.android.ui.testdetail.TestDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SolveTestActivityTest : AppTest() {

    /** The result screen as a finished "Which season are you?" opens it, with one option of each question. */
    private fun solve(vararg options: Int): SolveTestActivity {
        // Keys count up from 5001, one per option, so solve(13003, 13006, 13009) gives
        // {"5001":"13003","5002":"13006","5003":"13009"}.
        val answers = options.mapIndexed { i, o -> "\"${5001 + i}\":\"$o\"" }.joinToString(",", "{", "}")
        start(Intent(app, SolveTestActivity::class.java).putExtra("solve_test", NewSolveTestRequest(1201, answers, 1)))
        // Waiting for the rating count's text means the counts have loaded, so reading them
        // afterwards gives settled values.
        return run { it is SolveTestActivity && it.binding.rcyRelatedTest.childCount > 0 && it.binding.tvRateCount3.text.isNotEmpty() } as SolveTestActivity
    }

    @Test
    fun showsTheResultTakesARatingAndOpensARelatedTest() {
        server.setPremium(1)
        start()
        run { it is DashboardActivity }
        val s = solve(13003, 13006, 13009)
        assertTrue(s.binding.tvSolveTestActivityResultText.text.startsWith("Summer")) // 3 + 3 + 3 points
        run { s.binding.ivSolveTestActivityResultImage.drawable != null }
        assertNotNull(s.binding.ivSolveTestActivityResultImage.drawable)
        // The count before rating, to compare with the second result screen after ivRate3 is
        // tapped.
        val count = s.binding.tvRateCount3.text.toString().toInt()
        s.binding.ivRate3.performClick()
        run { "Thank you for rating this test!" in texts(it.window.decorView) }
        assertTrue("Thank you for rating this test!" in texts(s.window.decorView))
        val again = solve(13001, 13005, 13007)
        assertTrue(again.binding.tvSolveTestActivityResultText.text.startsWith("Winter")) // 1 + 2 + 1 points
        // The second SolveTestActivity reads the count again, and it is one higher after the
        // rating.
        assertEquals(count + 1, again.binding.tvRateCount3.text.toString().toInt())

        val related = again.binding.rcyRelatedTest.getChildAt(0)
        val title = related.findViewById<TextView>(R.id.tvRelatedTestItemText).text.toString()
        related.performClick()
        val detail = run { it is TestDetailActivity && it.binding.tvTestDetailActivityTitle.text.isNotEmpty() }
        assertEquals(title, (detail as TestDetailActivity).binding.tvTestDetailActivityTitle.text.toString())
    }
}
