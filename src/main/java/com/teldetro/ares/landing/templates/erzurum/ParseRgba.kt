package com.teldetro.ares.landing.templates.erzurum

import com.teldetro.ares.landing.templates.sakarya.parseRgba as parseRgbaSakarya

/** The landing config's "RRGGBBAA" colour as an Android colour int (the rule of the Sakarya template's copy). */
fun String.parseRgba(): Int = parseRgbaSakarya()
