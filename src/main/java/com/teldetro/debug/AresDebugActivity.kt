/*
 * An abstract base activity that adds shake detection when the subclass reports a debug app.
 * onCreate builds the accelerometer and shake detector only in that case; otherwise the fields
 * stay null and the safe calls in onResume and onPause do nothing. The detector listens only
 * between resume and pause. Each shake vibrates for 500 ms and then passes the detector's count to
 * onDeviceShake.
 */
package com.teldetro.debug

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.databinding.ViewDataBinding

import com.teldetro.ares.base.AresActivity

abstract class AresDebugActivity<V : ViewDataBinding> : AresActivity<V>() {

    private var mSensorManager: SensorManager? = null
    private var mAccelerometer: Sensor? = null
    private var mShakeDetector: ShakeDetector? = null

    abstract fun onDeviceShake(shakeCount: Int)
    abstract fun isDebugApp():Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses must be able to answer isDebugApp during super.onCreate, before their own
        // onCreate code runs.
        if (isDebugApp()) {
            mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
            mAccelerometer = mSensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            mShakeDetector = ShakeDetector()
            mShakeDetector!!.setOnShakeListener(object : ShakeDetector.OnShakeListener {

                override fun onShake(count: Int) {
                    vibrate()
                    onDeviceShake(count)
                }
            })
        }

    }

    private fun vibrate() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists only from API 26, so older devices fall back to the duration-only
        // vibrate call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            //deprecated in API 26
            vibrator.vibrate(500)
        }
    }

    override fun onResume() {
        super.onResume()
        mSensorManager?.registerListener(
            mShakeDetector,
            mAccelerometer,
            SensorManager.SENSOR_DELAY_UI
        )
    }

    override fun onPause() {
        // Unregistering before super.onPause stops shake callbacks while the activity is not in
        // the foreground.
        mSensorManager?.unregisterListener(mShakeDetector)
        super.onPause()
    }

}
