/*
 * Runs the home screen. onCreate binds the views and drawer rows, gives most clicks to
 * ButtonClickListener by id, builds the logout dialog, reads the stored user from the MyPrf
 * preferences and requests the slider images. Each onResume and each swipe-to-refresh calls
 * loadHomeData, which posts the user to the home endpoint. On a 2xx reply it stores status strings
 * in fields and preferences, may send the user to login or to the maintenance screen, shows or
 * hides the betting views and rebuilds the game list. ButtonClickListener reads public fields such
 * as drawerLayout, shareMsg, appLink and mobileNo at click time. Two back presses within two
 * seconds end the process.
 */
package com.e.DSMatka

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.romainpiel.shimmer.Shimmer
import com.romainpiel.shimmer.ShimmerTextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration

import app.games.core.SliderCallback
import app.games.adapter.GamesAdapter
import app.games.model.GameResult
import app.games.network.TextHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject

import kotlin.system.exitProcess

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

import org.json.JSONException
import org.json.JSONObject

import ss.com.bannerslider.Slider

/**
 * Several fields are public because ButtonClickListener reads drawerLayout, shareMsg, appLink and
 * mobileNo from this activity. The lateinit views are bound in onCreate, before any listener can
 * fire.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var mainRelayLayout: RelativeLayout
    /**
     * Created in onCreate, which runs before onResume, so it exists before loadHomeData first uses
     * it. loadHomeData dismisses it on its success, JSON-error and failure paths.
     */
    lateinit var progressDialog: ProgressDialog
    private lateinit var callButton: FloatingActionButton
    private lateinit var whatsappButton: FloatingActionButton
    lateinit var slider: Slider
    private lateinit var swipeRefresh: SwipeRefreshLayout
    var userId: String? = ""
    var walletAmount: String? = ""
    /**
     * accountBlockStatus, bettingStatus and maintenanceStatus keep the raw strings of the last
     * home reply. The code compares them with equals against "0" or "1", and null or any other
     * text matches neither.
     */
    var accountBlockStatus: String? = ""
    var maintenanceMsg: String? = ""
    var bettingStatus: String? = ""
    var maintenanceStatus: String? = ""
    var transferPointStatus: String = ""
    /**
     * onResume overwrites this with the "countdown" preference, which may be null. loadHomeData
     * turns a "0" into "1" both here and in the preference.
     */
    var countdown: String? = "0"
    var playerId: String? = ""
    var userName: String? = ""
    var shareMsg: String? = ""
    var appLink: String? = ""
    /**
     * Starts from the stored "mobileno" preference. A home reply's mobile_no replaces it, and it
     * is saved back under "whatappnumber". The contact dialogs show this value.
     */
    var mobileNo: String? = ""
    private lateinit var starLineLayout: RelativeLayout
    /**
     * The game list's rows. The list is cleared at the start of each loadHomeData, on a JSON error
     * and after onResume queues a load, and it is filled from the reply's result array.
     */
    val results = ArrayList<GameResult>()

    private lateinit var balanceText: TextView
    private lateinit var walletImage: ImageView
    private lateinit var shimmerText: ShimmerTextView
    private lateinit var titleText: TextView
    private var withdrawStatus: String = ""
    lateinit var drawerLayout: DrawerLayout
    /**
     * The first back press sets this flag, and a delayed runnable resets it 2000 ms later. A back
     * press while it is true ends the process.
     */
    private var exitPending = false

    private lateinit var navHeader: View
    private lateinit var logoutLayout: LinearLayout
    private lateinit var changePasswordLayout: LinearLayout
    private lateinit var howToPlayLayout: LinearLayout
    private lateinit var gameRatesLayout: LinearLayout
    private lateinit var rateLayout: LinearLayout
    private lateinit var shareLayout: LinearLayout
    private lateinit var myProfileText: TextView
    private lateinit var bidHistoryLayout: LinearLayout
    private lateinit var contactUsLayout: LinearLayout
    private lateinit var mobileText: TextView
    lateinit var imageList: ArrayList<String>
    private lateinit var nameText: TextView
    private lateinit var walletLayout: LinearLayout
    private lateinit var winHistoryLayout: LinearLayout
    private lateinit var drawerButton: ImageView
    /**
     * Found by the same gameratesll id as gameRatesLayout, so both names point at one view; hiding
     * either one hides the game-rates row.
     */
    private lateinit var ratesImageLayout: LinearLayout
    private lateinit var historyImage: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        titleText = findViewById<View>(R.id.titletext) as TextView
        balanceText = findViewById<View>(R.id.tvbalance) as TextView
        walletImage = findViewById<View>(R.id.walletimage) as ImageView
        imageList = ArrayList()
        slider = findViewById(R.id.slider)

        mainRelayLayout = findViewById<View>(R.id.mainrelayapp) as RelativeLayout
        recyclerView = findViewById<View>(R.id.rcvhome) as RecyclerView
        swipeRefresh = findViewById<View>(R.id.swipeToRefresh) as SwipeRefreshLayout

        whatsappButton = findViewById<View>(R.id.lvwhatsapp) as FloatingActionButton
        callButton = findViewById<View>(R.id.lvcallme) as FloatingActionButton

        starLineLayout = findViewById(R.id.btnstarline) as RelativeLayout
        shimmerText = findViewById(R.id.shimmertext1)
        val navView: NavigationView = findViewById(R.id.nav_view)

        // The drawer rows live in the navigation header, so they are looked up on navHeader rather
        // than on the activity.
        navHeader = navView.getHeaderView(0)

        walletLayout = navHeader.findViewById<View>(R.id.walletll) as LinearLayout

        nameText = navHeader.findViewById<View>(R.id.tvname) as TextView

        mobileText = navHeader.findViewById<View>(R.id.tvmobile) as TextView

        logoutLayout = navHeader.findViewById<View>(R.id.logoutll) as LinearLayout

        changePasswordLayout = navHeader.findViewById<View>(R.id.changepasswordll) as LinearLayout

        howToPlayLayout = navHeader.findViewById<View>(R.id.howtoplayll) as LinearLayout

        gameRatesLayout = navHeader.findViewById<View>(R.id.gameratesll) as LinearLayout

        rateLayout = navHeader.findViewById<View>(R.id.ratell) as LinearLayout

        shareLayout = navHeader.findViewById<View>(R.id.sharell) as LinearLayout

        myProfileText = navHeader.findViewById<View>(R.id.tvmyprofile) as TextView

        bidHistoryLayout = navHeader.findViewById<View>(R.id.bidhistoryll) as LinearLayout

        contactUsLayout = navHeader.findViewById<View>(R.id.lvcontactus) as LinearLayout

        ratesImageLayout = navHeader.findViewById<View>(R.id.gameratesll) as LinearLayout

        historyImage = navHeader.findViewById<View>(R.id.imgHistory) as ImageView

        winHistoryLayout = navHeader.findViewById<View>(R.id.winhistoryll) as LinearLayout

        drawerButton = findViewById<View>(R.id.drawer) as ImageView

        drawerLayout = findViewById(R.id.drawer_layout)

        titleText.setSelected(true)


        val shimmer = Shimmer()
        shimmer.start(shimmerText)

        // Each id selects its action in ButtonClickListener.onClick: 8 opens starline; 9, 10 and
        // 12 open the wallet; 11 opens the drawer; 13 opens winning history.
        starLineLayout.setOnClickListener(ButtonClickListener(8, this))
        walletImage.setOnClickListener(ButtonClickListener(9, this))
        balanceText.setOnClickListener(ButtonClickListener(10, this))

        drawerButton.setOnClickListener(ButtonClickListener(11, this))
        walletLayout.setOnClickListener(ButtonClickListener(12, this))
        winHistoryLayout.setOnClickListener(ButtonClickListener(13, this))

        // The logout row builds a new confirmation bottom sheet on each click. Yes signs the user
        // out; no only dismisses the sheet.
        logoutLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val dialog = BottomSheetDialog(this@MainActivity)

                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.dialoglogout, null, false)

                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                view.background = resources.getDrawable(R.drawable.roundalert)

                dialog.setContentView(view)
                val yes: TextView? = dialog.findViewById<View>(R.id.yes) as TextView?
                val no: TextView? = dialog.findViewById<View>(R.id.no) as TextView?

                dialog.show()

                yes!!.setOnClickListener {
                    dialog.dismiss()
                    val preferences = getSharedPreferences("MyPrf", MODE_PRIVATE)
                    val editor = preferences.edit()
                    editor.remove("user_id")
                    editor.remove("security")
                    editor.remove("mobile")
                    // clear() removes every key in MyPrf, so after apply() the whole stored
                    // session is gone, not just the three named keys.
                    editor.clear()
                    editor.apply()
                    val intent = Intent(this@MainActivity, login::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                    // finish() removes the home screen, so pressing back from login does not
                    // return to it.
                    finish();
                }
                no!!.setOnClickListener(DismissClickListener(dialog))
            }
        })

        // Ids 14, 15 and 0 to 5 belong to drawer rows: profile, share, the app link, contact, game
        // rates, change password, how to play and bid history.
        myProfileText.setOnClickListener(ButtonClickListener(14, this))

        shareLayout.setOnClickListener(ButtonClickListener(15, this))

        rateLayout.setOnClickListener(ButtonClickListener(0, this))

        contactUsLayout.setOnClickListener(ButtonClickListener(1, this))

        gameRatesLayout.setOnClickListener(ButtonClickListener(2, this))

        changePasswordLayout.setOnClickListener(ButtonClickListener(3, this))

        howToPlayLayout.setOnClickListener(ButtonClickListener(4, this))

        bidHistoryLayout.setOnClickListener(ButtonClickListener(5, this))
        swipeRefresh.setColorSchemeResources(R.color.black)

        swipeRefresh.isRefreshing = false

        progressDialog = ProgressDialog(this)
        try {
            progressDialog.show()
            progressDialog.setCancelable(false)
            progressDialog.window!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setContentView(R.layout.layout_progress)
        } catch (e: Exception) {
            // styling the progress dialog is optional; it is dismissed below either way
        }
        progressDialog.dismiss()

        // Ids 6 and 7 open the same contact dialog. Id 6 puts the WhatsApp listener on its row,
        // and id 7, set on the call button below, puts the call listener there.
        whatsappButton.setOnClickListener(ButtonClickListener(6, this))

        // A pull only queues loadHomeData and then hides the spinner at once. The progress dialog,
        // not the spinner, covers the request.
        swipeRefresh.setOnRefreshListener {
            this.loadHomeData()
            swipeRefresh.setRefreshing(false)
        }

        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        recyclerView.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        )


        // Missing keys give null. userId and playerId are then added to the home request as JSON
        // null, and the drawer's name and mobile texts show nothing.
        val preferences = getSharedPreferences("MyPrf", MODE_PRIVATE)
        userId = preferences.getString("user_id", null)
        mobileNo = preferences.getString("mobileno", null)
        userName = preferences.getString("user_name", null)
        playerId = preferences.getString("player_id", null)
        nameText.setText(userName)
        mobileText.setText(mobileNo)
        Log.e("player_idhome", "player_id" + playerId)

        callButton.setOnClickListener(ButtonClickListener(7, this))

        if (accountBlockStatus.equals("0")) {
            val preferences = getSharedPreferences("MyPrf", MODE_PRIVATE)
            val editor = preferences.edit()
            editor.remove("user_id")
            editor.remove("mobile")
            editor.commit()
            val intent = Intent(this, login::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }

        imageList.clear()
        // The slider request sends only the app key. Its reply goes to SliderCallback, which
        // receives this activity. Without a network no request is made, and a snackbar on the main
        // layout says so.
        if (TextHelper.isNetworkAvailable(this)) {
            progressDialog.show()
            val jsonObject = JsonObject()
            jsonObject.addProperty("app_key", "YOUR_APP_KEY")
            TextHelper.service.getSliderImages(jsonObject).enqueue(
                SliderCallback(this)
            )
        } else {
            progressDialog.dismiss()
            Snackbar.make(mainRelayLayout, "No Internet Connection", Snackbar.LENGTH_SHORT).show()

        }
    }

    /**
     * Clears the list and, if the network is up, posts app_key, user_id and player_id; the reply
     * is handled in the callback below on the main thread. Without a network it only shows a
     * toast. onResume and swipe-to-refresh call it.
     */
    fun loadHomeData() {
        results.clear()
        // Before the first successful reply there is no adapter, so this call is skipped. After
        // that, the adapter that is set is told its data changed.
        recyclerView.adapter?.notifyDataSetChanged()
        if (TextHelper.isNetworkAvailable(this)) {
            progressDialog.show()
            val jsonObject = JsonObject()
            jsonObject.addProperty("app_key", "YOUR_APP_KEY")
            jsonObject.addProperty("user_id", userId)
            jsonObject.addProperty("player_id", playerId)

            TextHelper.service.getHomeData(jsonObject).enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    try {
                        // only successful HTTP responses are handled
                        if (response.code() in 200..299) {
                            progressDialog.dismiss()

                            val body: JsonObject? = response.body()
                            val obj = body!!.toString()
                            // The Gson body is parsed again with org.json, so a missing key throws
                            // JSONException, which the catch at the end handles.
                            val jsob = JSONObject(obj)
                            Log.e("ttttt", jsob.toString())
                            // All nine keys must be present. A missing one throws before any text
                            // changes or any preference is written.
                            withdrawStatus = jsob.getString("withdraw_status")
                            maintenanceStatus = jsob.getString("maintainence_msg_status")
                            maintenanceMsg = jsob.getString("app_maintainence_msg")
                            shareMsg = jsob.getString("share_msg")
                            walletAmount = jsob.getString("wallet_amt")
                            mobileNo = jsob.getString("mobile_no")
                            bettingStatus = jsob.getString("betting_status")
                            transferPointStatus = jsob.getString("transfer_point_status")
                            accountBlockStatus = jsob.getString("account_block_status")
                            balanceText.setText(walletAmount)
                            // A blocked account ("0") drops the stored user_id and mobile and
                            // returns to login. finish() only schedules the close, so the rest of
                            // this reply is still processed.
                            if (accountBlockStatus.equals("0")) {
                                val preferences = getSharedPreferences("MyPrf", MODE_PRIVATE)
                                val editor = preferences.edit()
                                editor.remove("user_id")
                                editor.remove("mobile")
                                editor.apply()
                                editor.commit()
                                val intent = Intent(this@MainActivity, login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                startActivity(intent)
                                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                                finish();
                            }
                            // Caches this reply's values in MyPrf under their own key names; for
                            // example, mobile_no is stored as "whatappnumber".
                            val preferences = getSharedPreferences("MyPrf", MODE_PRIVATE)
                            var editor = preferences.edit()
                            editor.putString("withdrawstatus", withdrawStatus)
                            editor.putString("wallet_amt", walletAmount);
                            editor.putString("whatappnumber", mobileNo);
                            editor.putString("maintenancemsg", maintenanceMsg);
                            editor.putString("transfer_point_status", transferPointStatus);
                            editor.putString("share_msg", shareMsg);
                            editor.apply()
                            editor.commit()
                            // Maintenance mode ("1") opens the maintenance screen, and
                            // finishAffinity closes this activity and the ones below it in the
                            // task.
                            if (maintenanceStatus.equals("1")) {

                                val intent = Intent(this@MainActivity, maintenancescreen::class.java)
                                startActivity(intent)
                                finishAffinity()
                            }

                            // A betting status of "0" hides the wallet, history, rates and
                            // starline entries, and any other value shows them. Because of this, a
                            // later reply can undo an earlier hide.
                            if (bettingStatus.equals("0")) {
                                walletImage.setVisibility(View.GONE)
                                balanceText.setVisibility(View.GONE)
                                starLineLayout.setVisibility(View.GONE)
                                walletLayout.setVisibility(View.GONE)
                                winHistoryLayout.setVisibility(View.GONE)
                                bidHistoryLayout.setVisibility(View.GONE)
                                historyImage.setVisibility(View.GONE)
                                gameRatesLayout.setVisibility(View.GONE)
                                howToPlayLayout.setVisibility(View.GONE)
                                ratesImageLayout.setVisibility(View.GONE)


                            } else {
                                walletImage.setVisibility(View.VISIBLE)
                                balanceText.setVisibility(View.VISIBLE)
                                starLineLayout.setVisibility(View.VISIBLE)
                                walletLayout.setVisibility(View.VISIBLE)
                                winHistoryLayout.setVisibility(View.VISIBLE)
                                bidHistoryLayout.setVisibility(View.VISIBLE)
                                historyImage.setVisibility(View.VISIBLE)
                                gameRatesLayout.setVisibility(View.VISIBLE)
                                howToPlayLayout.setVisibility(View.VISIBLE)
                                ratesImageLayout.setVisibility(View.VISIBLE)
                            }
                            swipeRefresh.setRefreshing(false)

                            progressDialog.dismiss()
                            // Only a status of "true" rebuilds the list. Any other value shows a
                            // toast and leaves results empty, as cleared at the start.
                            if (jsob.getString("status") == "true") {
                                appLink = jsob.getString("app_link")
                                // Each of these keys must be present. A missing one throws, the
                                // catch below runs and no list is shown.
                                var UserCurrentVersion = jsob.getString("user_current_version")
                                var UserMinimumVersion = jsob.getString("user_minimum_version")
                                var popstatus = jsob.getString("pop_status")
                                var popMsg = jsob.getString("message")
                                var popLink = jsob.getString("link")
                                var popLinkBtnText = jsob.getString("link_btn_text")
                                var popActionType = jsob.getString("action_type")
                                var popActionBtnText = jsob.getString("action_btn_text")
                                var appDate = jsob.getString("app_date")


                                var editor = preferences.edit()
                                editor.putString("app_link", appLink);
                                editor.putString("maintenancemsg", maintenanceMsg);
                                editor.apply()
                                editor.commit()
                                Log.e("mmaa", editor.toString())
                                // Only a countdown of "0" is switched to "1", in both the field
                                // and the preference; null or any other value is left as it is.
                                if (countdown.equals("0")) {
                                    var editor = preferences.edit()
                                    editor.putString("countdown", "1")
                                    editor.apply()
                                    editor.commit()
                                    countdown = "1"

                                }

                                // Each element needs all twelve keys, and msg_status must be an
                                // integer. One malformed element throws before the adapter is set,
                                // and the rows added before it are dropped.
                                val resultArray = jsob.getJSONArray("result")
                                // Rows keep the array's order. GameResult takes its fields by
                                // position, so these arguments must stay in its constructor's
                                // order.
                                for (i in 0 until resultArray.length()) {
                                    val jobject = resultArray.getJSONObject(i)
                                    results.add(
                                        GameResult(
                                            jobject.getString("close_result"),
                                            jobject.getString("close_time"),
                                            jobject.getString("game_id"),
                                            jobject.getString("game_name"),
                                            jobject.getString("game_name_hindi"),
                                            jobject.getString("game_name_letter"),
                                            jobject.getString("msg"),
                                            jobject.getInt("msg_status"),
                                            jobject.getString("open_result"),
                                            jobject.getString("open_time"),
                                            jobject.getString("open_time_sort"),
                                            jobject.getString("web_chart_url")
                                        )
                                    )

                                }

                                // A new adapter is built on each successful reply and replaces the
                                // old one. bettingStatus cannot be null here, because getString
                                // set it above.
                                val adapter = GamesAdapter(this@MainActivity, results, bettingStatus!!)
                                if (results.isEmpty()) {
                                    results.clear()
                                    adapter.notifyDataSetChanged()
                                }
                                recyclerView.setAdapter(adapter)

                            } else {
                                progressDialog.dismiss()
                                Toast.makeText(
                                    this@MainActivity, if (response.code() == 500) {
                                        "Internal server error"
                                    } else {
                                        "Server has encountered a problem and needs to close. We are sorry for the inconvenience."
                                    }, Toast.LENGTH_SHORT
                                ).show()

                            }
                        }
                    } catch (e: JSONException) {
                        // A reply that can't be read hides the dialog, drops the rows it had added
                        // and shows the error's message, as a failed request does.
                        progressDialog.dismiss()
                        results.clear()
                        Toast.makeText(this@MainActivity, e.message, Toast.LENGTH_SHORT).show()
                    }
                }

                // Network and conversion failures end here. The dialog closes, the throwable's
                // message is shown and results stay as they were cleared.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    progressDialog.dismiss()
                    Toast.makeText(this@MainActivity, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            // Without a network nothing is requested, and the list stays cleared.
            progressDialog.dismiss()
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs after onCreate and every time this screen returns to the front, so the home data reload
     * each time it is shown.
     */
    override fun onResume() {
        val preferences = getSharedPreferences("MyPrf", MODE_PRIVATE)
        // A missing preference makes countdown null, and loadHomeData's "0" check never matches
        // null.
        countdown = preferences.getString("countdown", null)

        loadHomeData()
        super.onResume()
        // The request is only queued here. Retrofit delivers Android callbacks on the main thread
        // after this method returns, so the reply fills results after this clear.
        results.clear()
    }

    /**
     * Example: a back press at t=0 shows the toast and sets exitPending. A second press at 1.5 s
     * calls exitProcess(0), while one at 2.5 s finds the flag reset and starts the cycle again.
     */
    override fun onBackPressed() {
        if (exitPending) {
            exitProcess(0)
        } else {
            exitPending = true
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()
            // Handler() binds to this thread's looper, which is the main one here, so the reset
            // runs on the UI thread.
            Handler().postDelayed({
                exitPending = false
            }, 2000)
        }
    }
}
