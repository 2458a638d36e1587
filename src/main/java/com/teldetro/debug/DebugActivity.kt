/*
 * Builds a debug screen with three actions: text reports about the app and device, simulated
 * attribution restarts, and a device-removal request for the token passed in the launch intent.
 * onCreate reads the token and wires the click handlers. Report choices come back from
 * ReportOptionsFragment, are built by the build*Report methods and are passed to
 * ReportDetailActivity. Restart choices come back from RestartOptionsFragment, write flags into
 * the "AresNetwork" cache, and call callForgetAndCloseApp, which finishes with a "restart" result
 * only when the request succeeds.
 */
package com.teldetro.debug

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.teldetro.ares.base.AresActivity
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.Utils
import com.teldetro.ares.helper.toast
import com.teldetro.ares.network.AresApiCallException
import com.teldetro.ares.network.AresNetworkResponseListener
import com.teldetro.ares.network.InitResponse
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.debug.databinding.ActivityDebugBinding
import okhttp3.Response
import org.koin.android.ext.android.inject

class DebugActivity : AresActivity<ActivityDebugBinding>() {

    companion object {
        /**
         * Set true in onResume and false in onDestroy, so it stays true while the screen is paused
         * or stopped and becomes false only once it is destroyed.
         */
        var isAlive: Boolean = false
    }

    /**
     * Callers use this to get a launch intent. The token is stored under the "token" extra, which
     * onCreate reads back, so the two keys must stay the same.
     */
    class DebugActivityBuilder(val deviceToken: String) {

        fun build(context: Context): Intent {

            val intent = Intent(context, DebugActivity::class.java)
            intent.putExtra("token", this.deviceToken)
            return intent
        }
    }

    override fun getLayoutResId() = R.layout.activity_debug

    private val networkFactory: NetworkFactory by inject()

    /**
     * Empty until onCreate reads the launch extras. It stays empty if the intent has no "token"
     * extra, and the network calls then request the path "devices/" with nothing after it.
     */
    private var deviceToken: String = ""

    override fun onResume() {
        super.onResume()

        DebugActivity.isAlive = true

    }

    override fun onDestroy() {
        super.onDestroy()

        DebugActivity.isAlive = false

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getString with a default returns "" when the key is missing, so deviceToken never
        // becomes null here.
        intent.extras?.let { mExtras ->
            deviceToken = mExtras.getString("token", "")
        }
        initViews()
        // Each step checks for an action bar, so a theme without one skips the title and up arrow
        // instead of throwing. The up arrow sends android.R.id.home, which onOptionsItemSelected
        // handles.
        if (supportActionBar != null) {
            supportActionBar!!.title = "Ares Debug"
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowCustomEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The home item only closes this screen. The call still falls through to the superclass,
        // so its result is what is returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The listeners read the deviceToken field when they are clicked, not when they are set, so
     * they see the value from onCreate.
     */
    private fun initViews() {
        val reportsLL = findViewById<LinearLayout>(R.id.reportsLL)
        reportsLL.setOnClickListener { v -> showReportOptions() }

        val restartLL = findViewById<LinearLayout>(R.id.restartLL)
        restartLL.setOnClickListener { v -> showRestartOptions() }

        val deleteDeviceRL = findViewById<RelativeLayout>(R.id.deleteDeviceRL)
        deleteDeviceRL.setOnClickListener { v -> deleteDeviceFromService(deviceToken) }
    }

    private fun showRestartOptions() {

        val fragment = RestartOptionsFragment.newInstance()

        fragment.setOnrestartOptionsClickedListenet(object :
            RestartOptionsFragment.RestartOptionsClickedListenet {
            override fun onRestartOptionsClicked(type: RestartType) {
                // Restart choices are stored in the SDK's "AresNetwork" cache, where the next
                // start's referral reads the attribution.
                val newManager = CacheManager(applicationContext, "AresNetwork")
                // Every branch writes the same two keys and then makes the same call.
                // ADJUST_FACEBOOK and FACEBOOK write the same "facebook" value, and ADJUST_GOOGLE
                // and GOOGLE write "google", so each pair leaves the same state in the cache.
                when (type) {
                    RestartType.ADJUST_FACEBOOK -> {
                        newManager.write("adjust_attribute", "facebook")
                        newManager.write("isDeeplinkRestart", true)
                        callForgetAndCloseApp(deviceToken)
                    }
                    RestartType.ADJUST_GOOGLE -> {
                        newManager.write("adjust_attribute", "google")
                        newManager.write("isDeeplinkRestart", true)
                        callForgetAndCloseApp(deviceToken)
                    }
                    RestartType.ADJUST_INSTAGRAM -> {
                        newManager.write("adjust_attribute", "instagram")
                        newManager.write("isDeeplinkRestart", true)
                        callForgetAndCloseApp(deviceToken)
                    }
                    RestartType.ADJUST_TWITTER -> {
                        newManager.write("adjust_attribute", "twitter")
                        newManager.write("isDeeplinkRestart", true)
                        callForgetAndCloseApp(deviceToken)
                    }
                    RestartType.FACEBOOK -> {
                        newManager.write("adjust_attribute", "facebook")
                        newManager.write("isDeeplinkRestart", true)
                        callForgetAndCloseApp(deviceToken)
                    }
                    RestartType.GOOGLE -> {
                        newManager.write("adjust_attribute", "google")
                        newManager.write("isDeeplinkRestart", true)
                        callForgetAndCloseApp(deviceToken)
                    }
                }
            }
        })

        // The fragment's class name is the tag, so the fragment manager keys this dialog by that
        // name.
        fragment.show(supportFragmentManager, RestartOptionsFragment::class.java.simpleName)
    }

    /**
     * On failure or network error the callback only logs, and the screen stays open with no result
     * set. Only OnSuccess ends the activity.
     */
    private fun callForgetAndCloseApp(devideToken: String) {

        networkFactory.call(
            "devices/" + devideToken, NetworkFactory.RequestType.GET,
            callBack = object : AresNetworkResponseListener {
                override fun OnFail(aresApiCallException: AresApiCallException) {
                    super.OnFail(aresApiCallException)
                    Log.e("error", "fail")
                }

                override fun OnNetworkError() {
                    super.OnNetworkError()
                    Log.e("error", "fail")
                }

                override fun OnSuccess(response: Response) {
                    super.OnSuccess(response)
                    // isFirst is set both through the utils helper and directly in the
                    // "AresNetwork" cache, so both places read true afterwards.
                    networkFactory.utils.storeIsFirst(true)
                    CacheManager(applicationContext, "AresNetwork").write("isFirst", true)
                    val returnIntent = Intent()
                    returnIntent.putExtra("restart", true)
                    // The calling activity receives RESULT_OK with "restart"=true. finish() must
                    // come after setResult for the caller to get this result.
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()

                }
            })
    }

    /**
     * Same request and same success handling as callForgetAndCloseApp, except the screen stays
     * open and a toast is shown.
     */
    private fun deleteDeviceFromService(deviceToken: String) {
        networkFactory.call(
            "devices/" + deviceToken,
            NetworkFactory.RequestType.GET, callBack = object : AresNetworkResponseListener {
                override fun OnFail(aresApiCallException: AresApiCallException) {
                    super.OnFail(aresApiCallException)
                    Log.e("error", "fail")
                }

                override fun OnNetworkError() {
                    super.OnNetworkError()
                    Log.e("error", "fail")
                }

                override fun OnSuccess(response: Response) {
                    super.OnSuccess(response)
                    networkFactory.utils.storeIsFirst(true)
                    CacheManager(applicationContext, "AresNetwork").write("isFirst", true)
                    // The toast is posted with runOnUiThread, so it is shown on the main thread
                    // whatever thread the callback runs on.
                    runOnUiThread { toast("Device deleted") }
                }
            })
    }

    /**
     * Each report type maps to one builder, and the resulting string is opened in
     * ReportDetailActivity.
     */
    private fun showReportOptions() {

        val fragment = ReportOptionsFragment.newInstance()

        fragment.setReportOptionsClickedListener(object :
            ReportOptionsFragment.ReportOptionsClickedListener {
            override fun reportOptionClicked(type: ReportType) {

                when (type) {
                    ReportType.AD_MANAGER -> {
                        startReportDetailActivityWithReport(buildAdManagerReport())
                    }

                    ReportType.ARES_APPLICATON -> {
                        startReportDetailActivityWithReport(buildAresApplicationReport())
                    }

                    ReportType.DEVICE -> {
                        startReportDetailActivityWithReport(buildDeviceReport())
                    }

                    ReportType.FULL -> {
                        startReportDetailActivityWithReport(buildFullReport())
                    }

                    ReportType.LOCAL_STORAGE -> {
                        startReportDetailActivityWithReport(buildLocalStorageReport())
                    }

                    ReportType.PLAYSTORE_MANAGER -> {
                        startReportDetailActivityWithReport(buildPlayStoreManagerReport())

                    }

                    ReportType.REFFERALS_MANAGER -> {
                        startReportDetailActivityWithReport(buildRefferalsManagerReport())

                    }
                }
            }

        })

        fragment.show(supportFragmentManager, ReportOptionsFragment::class.java.simpleName)
    }

    /**
     * Concatenates every section in a fixed order: ad manager, application, device, local storage,
     * Play Store, referrals. Each section starts with three newlines, so the sections are
     * separated by blank lines.
     */
    private fun buildFullReport(): String {
        var message = ""
        message += buildAdManagerReport()
        message += buildAresApplicationReport()
        message += buildDeviceReport()
        message += buildLocalStorageReport()
        message += buildPlayStoreManagerReport()
        message += buildRefferalsManagerReport()

        return message
    }

    /**
     * Reads no state. Every value is a fixed literal, so this section prints the same text on
     * every run.
     */
    private fun buildAdManagerReport(): String {

        var message = ""
        message += "\n\n\n"
        message += "Show Ads :\n"
        message += "true" + "\n"
        message += "---------------------------\n"
        message += "Advertising Identifier : \n"
        message += "-" + "\n"
        message += "---------------------------\n"
        message += "Interstatial Ads provider : \n"
        message += "-" + "\n"
        message += "---------------------------\n"
        message += "Native Ads provider : \n"
        message += "-" + "\n"
        message += "---------------------------\n"
        message += "Ads Interval : \n"
        message += "-" + "\n"
        message += "---------------------------\n"

        return message
    }

    private fun buildPlayStoreManagerReport(): String {

        // An empty cached init string skips parsing, so "Show Ads" reports false. Otherwise the
        // cached JSON is parsed as InitResponse and meta.enable_ads is used.
        val cachedInit = networkFactory.utils.readInitResponse()
        var showAds = false

        if (cachedInit.length > 0) {
            val loResponse = Gson().fromJson<InitResponse>(cachedInit, InitResponse::class.java)
            showAds = loResponse.meta.enable_ads
        }

        // Apart from the "Show Ads" value, the rest of this layout repeats the ad manager section
        // word for word.
        var message = ""
        message += "\n\n\n"
        message += "Show Ads :\n"
        message += showAds.toString() + "\n"
        message += "---------------------------\n"
        message += "Advertising Identifier : \n"
        message += "-" + "\n"
        message += "---------------------------\n"
        message += "Interstatial Ads provider : \n"
        message += "-" + "\n"
        message += "---------------------------\n"
        message += "Native Ads provider : \n"
        message += "-" + "\n"
        message += "---------------------------\n"
        message += "Ads Interval : \n"
        message += "-" + "\n"
        message += "---------------------------\n"

        return message
    }

    private fun buildRefferalsManagerReport(): String {

        val cachedInit = networkFactory.utils.readInitResponse()
        var adjustEnables = false

        // Uses the same guard as the Play Store section: without a cached init response,
        // adjustEnables stays false.
        if (cachedInit.length > 0) {
            val loResponse = Gson().fromJson<InitResponse>(cachedInit, InitResponse::class.java)
            adjustEnables = loResponse.meta.adjust_enabled

        }

        var message = ""
        message += "\n\n\n"
        message += "Is Adjust enabled :\n"
        message += adjustEnables.toString() + "  " + "\n"
        message += "---------------------------\n"
        message += "Adjust Ad ID : \n"
        // The three Adjust lines are printed as the utils helper returns them, with no check for
        // empty values.
        message += networkFactory.utils.readAdjustId() + "\n"
        message += "---------------------------\n"
        message += "Adjust Idfa ID : \n"
        message += networkFactory.utils.readAdjustIdfaId() + "\n"
        message += "---------------------------\n"
        message += "Adjust Attributes : \n"
        message += networkFactory.utils.readAdjustAttrs() + "\n"
        message += "---------------------------\n"
        message += "Facebook deeplink : \n"
        message += "$" + "-" + "\n"
        message += "---------------------------\n"
        message += "Google Ad Events : \n"
        message += "-" + "\n"
        message += "---------------------------\n"
        message += "Google Ad Events Queries : \n"
        message += "-" + "\n"
        message += "---------------------------\n"
        message += "Google Ad Events Headers : \n"
        message += "-" + "\n"
        message += "---------------------------\n"
        message += "Google Ad Events Response : \n"
        message += "-" + "\n"
        message += "---------------------------\n"
        message += "Landing Configuration : \n"
        message += "-" + "\n"
        message += "---------------------------\n"
        message += "Default Landing Configurations : \n"
        message += "-" + "\n"
        message += "---------------------------\n"

        return message
    }

    private fun buildLocalStorageReport(): String {

        // This variable is reused. It starts as the raw cached JSON and, when that is non-empty,
        // is replaced by the meta object serialized again, so only meta is printed under "meta".
        var cachedInit = networkFactory.utils.readInitResponse()
        var cachedData = ""

        if (cachedInit.length > 0) {
            val gson = Gson()
            val loResponse = gson.fromJson<InitResponse>(cachedInit, InitResponse::class.java)
            cachedInit = gson.toJson(loResponse.meta)
            cachedData = gson.toJson(loResponse.data)
        }

        var message = ""
        message += "\n\n\n"
        message += "Cached Inıt data :\n"
        message += "---------------------------\n"
        // When nothing is cached, cachedData stays "" and cachedInit stays the raw empty string,
        // so both sections print only their headers and spacing.
        message += formatString(cachedData) + "\n \n \n"
        message += "Cached Inıt meta :\n"
        message += "---------------------------\n"
        message += formatString(cachedInit) + "\n \n \n"
        return message
    }

    private fun buildAresApplicationReport(): String {

        // Read once at the start and printed later in the "Stores" block as "Premium state".
        val is_premium = networkFactory.utils.readIsPremium()

        var message = ""
        message += "\n\n\n"
        message += "Package Name :\n"
        message += applicationContext.packageName + "\n"

        message += "---------------------------\n"

        message += "Application Version :\n"
        // Looks up the package info twice, once for the version name and once for the version
        // code, both for this application's own package.
        message += applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionName + "\n"
        message += "---------------------------\n"
        message += "Application Build Number :\n"
        message += applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionCode.toString() + "\n"
        message += "---------------------------\n"
        message += "Current Networking Enviroment :\n"
        message += "Test  \n"
        message += "---------------------------\n"
        message += "Ares SDK Version :\n"
        message += "  " + Utils.aresVersion + " \n"
        message += "---------------------------\n"
        message += "Stores :\n"
        message += "  Device id : " + networkFactory.utils.readDeviceUDID() + " \n" +
                "  Secret : " + networkFactory.utils.deviceSecret + " \n" +
                "  Hash : - \n" +
                " Hash verification : - \n" +
                "  Premium state : " + is_premium + " \n" +
                "  Push Token : " + networkFactory.utils.readUserToken() +
                "" + "\n"

        message += "---------------------------\n"
        message += "Current is_verified state :\n"
        message += "false :\n"
        message += "SDK setup status :\n"
        message += "Adjust : true \n Facebook : true \n Fabric : true \n Firebase : true \n"

        return message
    }

    private fun buildDeviceReport(): String {

        // ACTION_BATTERY_CHANGED is the filter, so the only intent returned is the current battery
        // state.
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // ACTION_BATTERY_CHANGED is sticky, so registerReceiver returns the last battery intent at
        // once. No receiver is registered; only that returned intent is read.
        val batteryStatus = registerReceiver(null, ifilter)
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        val width = size.x
        val height = size.y
        val pInfo = packageManager.getPackageInfo(packageName, 0)
        val versionCode = pInfo.versionCode
        val versionName = pInfo.versionName
        // When no battery intent comes back, status, chargePlug, level and scale all default to
        // -1.
        val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        // Both charging and full count as charging. For example, a full battery on the charger
        // reports true.
        val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL

        val chargePlug = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1

        val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1

        // A worked value: level 45 and scale 100 give 45.0. When both extras are -1, the same
        // formula gives -1 / -1 * 100 = 100.0.
        var batteryPct = level / scale.toFloat() * 100

        // -1 when the setting is absent.
        val screenBrightness =
                Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, -1)
        var androidOS = "android : "
        androidOS += Build.VERSION.RELEASE

        // Scans every public field of Build.VERSION_CODES and appends the field's name and value
        // to androidOS when its value equals SDK_INT.
        val fields = Build.VERSION_CODES::class.java.fields
        for (field in fields) {
            val fieldName = field.name

            var fieldValue = -1

            try {
                // Each exception is caught and printed, and fieldValue then stays -1, so that
                // field never matches SDK_INT.
                fieldValue = field.getInt(Any())
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

            if (fieldValue == Build.VERSION.SDK_INT) {
                androidOS += " : "
                androidOS += fieldName
                androidOS += " : "
                androidOS += "sdk=$fieldValue"
            }
        }

        var message = ""
        message += "\n\n\n"
        message += "Device Name : \n"
        message += Build.MANUFACTURER + Build.MODEL + "\n"
        message += "---------------------------\n"
        message += "Screen Size: \n"
        message += "widht :" + width + " \n height : " + height + " \n"
        message += "---------------------------\n"
        message += "Os version: \n"
        // Finds the first VERSION_CODES field whose static int equals SDK_INT. runCatching turns
        // fields that cannot be read as an int into null, and if no field matches, the name prints
        // as "null" between the number and the release string.
        message += Build.VERSION.SDK_INT.toString() + "  " + Build.VERSION_CODES::class.java.fields.firstOrNull { runCatching { it.getInt(null) }.getOrNull() == Build.VERSION.SDK_INT }?.name + "  " + Build.VERSION.RELEASE + "  " + "\n"
        message += "---------------------------\n"
        message += "Battery state: \n"
        // batteryPct is a Float, so it prints with a decimal, for example "%45.0".
        message += "Battery Level :     %" + batteryPct + "  isCharing : " + isCharging + " \n"
        message += "---------------------------\n"
        message += "Screen Bightness: \n"
        message += " " + screenBrightness + " \n"

        return message
    }

    /**
     * The default is an empty report. Every call made in this class passes a built string.
     */
    fun startReportDetailActivityWithReport(report: String = "") {

        val intent = Intent(this, ReportDetailActivity::class.java)
        intent.putExtra("report", report)
        startActivity(intent)
    }

    /**
     * Pretty-prints JSON text one character at a time. Each opening bracket gets its own line and
     * adds a tab of indent, each closing bracket removes one tab, and each comma starts a new
     * line. For example, {"a":1,"b":[2]} becomes "\n{\n\t\"a\":1,\n\t\"b\":\n\t[\n\t\t2\n\t]\n}".
     */
    fun formatString(text: String): String {
        val builder = StringBuilder()
        val length = text.length
        var indent = ""

        for (i in 0 until length) {
            val current = text[i]

            // Quotes are not tracked, so a comma or bracket inside a string value is also split
            // and indented.
            when (current) {
                '{', '[' -> {
                    builder.append("\n" + indent + current + "\n")
                    indent += "\t"
                    builder.append(indent)
                }

                '}', ']' -> {
                    // Removing the first tab from an empty indent leaves it empty, so an extra
                    // closing bracket cannot make the indent negative.
                    indent = Regex("\t").replaceFirst(indent, "")
                    builder.append("\n" + indent + current)
                }

                ',' -> builder.append(current.toString() + "\n" + indent)

                else -> builder.append(current)
            }
        }

        return builder.toString()
    }

    /**
     * Chosen in RestartOptionsFragment and handled in showRestartOptions. Each value maps to one
     * attribution string written to the cache.
     */
    enum class RestartType {
        ADJUST_FACEBOOK, ADJUST_GOOGLE, ADJUST_TWITTER, ADJUST_INSTAGRAM, FACEBOOK, GOOGLE
    }

    /**
     * Chosen in ReportOptionsFragment. Each value selects one build*Report method, and FULL joins
     * all six sections.
     */
    enum class ReportType {
        DEVICE, ARES_APPLICATON, LOCAL_STORAGE, REFFERALS_MANAGER, PLAYSTORE_MANAGER, AD_MANAGER, FULL
    }

}
