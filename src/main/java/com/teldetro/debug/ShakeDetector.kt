package com.teldetro.debug

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import kotlin.math.sqrt

/**
 * Counts shakes from the accelerometer: a reading above [SHAKE_G] times gravity is a shake, the
 * readings of the next [SLOP_MS] belong to that same shake, and a pause of more than [RESET_MS]
 * starts the count again at 1.
 */
class ShakeDetector : SensorEventListener {

    interface OnShakeListener {
        fun onShake(count: Int)
    }

    private var listener: OnShakeListener? = null
    private var lastShake = 0L
    private var count = 0

    fun setOnShakeListener(listener: OnShakeListener) {
        this.listener = listener
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values.map { it / SensorManager.GRAVITY_EARTH }
        if (sqrt(x * x + y * y + z * z) <= SHAKE_G) return
        val now = SystemClock.elapsedRealtime()
        if (count > 0 && now - lastShake < SLOP_MS) return
        if (now - lastShake > RESET_MS) count = 0
        lastShake = now
        listener?.onShake(++count)
    }

    companion object {
        const val SHAKE_G = 2.7f
        const val SLOP_MS = 500
        const val RESET_MS = 3000
    }
}
