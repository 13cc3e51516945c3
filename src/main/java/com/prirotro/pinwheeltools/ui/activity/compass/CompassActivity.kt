package com.prirotro.pinwheeltools.ui.activity.compass

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityCompassBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity

@Deprecated("")
class CompassActivity : BaseActivity<ActivityCompassBinding>() {


    // Record the angle turned of the compass
    private var lastDirAngel: Float = 0f

    //North, northeast, east, southeast, south, southwest, west, northwest
    private var direction: String = "UNKNOWN"
    /**
     * Order must match the 45-degree sectors clockwise from north, since the sector index selects
     * into this array.
     */
    private val mDirectionText = arrayOf("北", "东北", "东", "东南", "南", "西南", "西", "西北")

    //Variable management sensor system service object
    private var sensorManager: SensorManager? = null

    //Variable management direction sensor object
    private var sensorListener: SensorEventListener? = null


    override fun getViewBinding() = ActivityCompassBinding.inflate(layoutInflater)

    override fun onViewCreated() {
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        /* check the compatibility */
        if (sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE) == null) {
            // Only a toast is shown, so setup carries on without a gyroscope.
            showToast(getString(R.string.not_support_tly))
        }

        /* create the direction listener object and override rewrite the method */
        sensorListener = object : SensorEventListener {
            /* solve rotation matrix */
            override fun onSensorChanged(event: SensorEvent) {
                // getRotationMatrixFromVector fills a 4x4 matrix when given 16 floats, and
                // remapCoordinateSystem and getOrientation accept that size too.
                val Rmatrix = FloatArray(16)
                SensorManager.getRotationMatrixFromVector(Rmatrix, event.values)
                val remappedR = FloatArray(16)
                SensorManager.remapCoordinateSystem(
                    Rmatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, remappedR
                )

                /* solve every gradient */
                val AngleValue = FloatArray(3)
                // getOrientation returns radians in the order azimuth, pitch, roll, which the loop
                // below converts to degrees.
                SensorManager.getOrientation(remappedR, AngleValue)
                for (i in 0..2) {
                    AngleValue[i] = Math.toDegrees(AngleValue[i].toDouble()).toFloat()
                }

                /* init every gradient */
                val zAngle: Float = AngleValue[0] /* Rotation around Z axis */
                val xAngle: Float = AngleValue[1] /* Rotation around X axis */
                val yAngle: Float = AngleValue[2] /* Rotation around Y axis */
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {


            }

        }
        /* register the compass listener on the game rotation vector sensor */
        sensorManager!!.registerListener(
            sensorListener,
            sensorManager!!.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR),
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }


    /**
     * Registered on the orientation sensor in onResume; it turns the needle and names the
     * direction.
     */
    private val sensorEventListener: SensorEventListener =
        object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                // With the orientation sensor values[0] is the azimuth in degrees, 0 to 360, so
                // the index below stays within the eight entries.
                val degreeCompass = event.values[0] //角度
                binding.compassView.setDirectionAngle(degreeCompass)
                //DISPLAY RESULT: Wrap the number between 0 and 359 base on the gradient angular on the screen
                val mDirectionIndex = (degreeCompass + 22.5f).toInt() % 360 / 45
                direction = mDirectionText[mDirectionIndex]
                binding.direction.text = direction
                lastDirAngel = degreeCompass
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
                //顾名思义，就是传感器的精度！
            }
        }

    private var mSensorManager: SensorManager? = null
    private fun initSensor() {
        // Called from every onResume, so this registers again on each return, and onPause is what
        // removes it.
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager    //获取传感器管理者
        if (null != mSensorManager) {
            val sensor =
                mSensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION) //获取传感器对象
            //注册事件监听器
            mSensorManager!!.registerListener(
                sensorEventListener,
                sensor,
                SensorManager.SENSOR_DELAY_FASTEST
            )
        }
    }


    //页面恢复
    override fun onResume() {
        super.onResume()
        initSensor()
    }

    override fun onPause() {
        super.onPause()
        // The !! relies on onResume having run initSensor first; unregistering stops the listener
        // while the page is hidden.
        mSensorManager!!.unregisterListener(sensorEventListener) //重点，一定要取消事件监听
        sensorManager?.unregisterListener(sensorListener)
    }

    companion object {

        /**
         * 开启指南针
         */
        fun start(context: Context) {
            val intent = Intent(context, CompassActivity::class.java)
            context.startActivity(intent)
        }
    }
}
