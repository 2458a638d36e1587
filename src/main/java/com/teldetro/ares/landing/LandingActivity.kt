package com.teldetro.ares.landing

import androidx.appcompat.app.AppCompatActivity

/** The paywall screen of the landing-from-server flow. */
class LandingActivity : AppCompatActivity()
