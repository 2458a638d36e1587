package com.teldetro.debug

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** One report of DebugActivity: the text of its "report" extra. */
class ReportDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_detail)
        findViewById<TextView>(R.id.reportTV).text = intent.getStringExtra("report")
    }
}
