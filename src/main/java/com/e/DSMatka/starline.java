/*
 * Shows the starline game list with its results and hands the chart, history and back taps to
 * StarlineClickListener. onCreate binds the views and builds one progress dialog. It then requests
 * rates through StarlineResultsCallback and calls loadChart, which requests the results.
 * loadChart's reply sets chartUrl, appends one StarlineGame per row of the result array to results
 * and installs a new StarlineAdapter over that list; a failed or unreadable reply shows a toast
 * instead. Pull to refresh reloads and empties the list. Each request is made only when TextHelper
 * reports a network, and otherwise a Snackbar on mainrelay says so.
 */
package com.e.DSMatka;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.games.StarlineResultsCallback;
import app.games.adapter.StarlineAdapter;
import app.games.model.StarlineGame;
import app.games.network.TextHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class starline extends AppCompatActivity {
    /**
     * Created once in onCreate and reused: the rates request and every loadChart call show it, and
     * loadChart's reply, failure and offline branches hide it.
     */
    public ProgressDialog pDialog;
    public ImageView chartimgwhite;
    public Button bidbutton;
    public Button winbtn;
    public ImageView imgback;
    public TextView tvsinglevalue;
    public TextView tvsinglepana;
    public TextView tvdoublepana;
    public TextView tvtriplepana;
    public RelativeLayout mainrelay;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView recyclerView;

    /**
     * Set only by a successful results reply; a chart tap before that passes the empty string to
     * the web view.
     */
    public String chartUrl = "";
    /**
     * Every response appends to this list. The refresh handler clears it, and so does a reply that
     * can't be read. resultIds is handed to the adapter but never filled here.
     */
    public final ArrayList<StarlineGame> results = new ArrayList<>();
    public final ArrayList<Integer> resultIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline);

        chartimgwhite = (ImageView) findViewById(R.id.chartimgwhite);
        winbtn = (Button) findViewById(R.id.winhistorybutton);
        bidbutton = (Button) findViewById(R.id.bidhistorybutton);
        imgback = (ImageView) findViewById(R.id.imgback);
        mainrelay = (RelativeLayout) findViewById(R.id.mainrelaystarline);
        tvsinglevalue = (TextView) findViewById(R.id.tvsinglevalue);
        tvsinglepana = (TextView) findViewById(R.id.tvsinglepana);
        tvdoublepana = (TextView) findViewById(R.id.tvdoublepana);
        tvtriplepana = (TextView) findViewById(R.id.tvtriplepana);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.black);

        mSwipeRefreshLayout.setRefreshing(false);

        recyclerView = (RecyclerView) findViewById(R.id.rcvtransaction);

        chartimgwhite.setOnClickListener(new StarlineClickListener(0, this));

        SharedPreferences preferences = getSharedPreferences("MyPrf", MODE_PRIVATE);
        preferences.getString("user_id", null);

        // The dialog is shown, given a transparent window and the progress layout, then hidden at
        // once; later show() calls redisplay it with that styling.
        ProgressDialog dialog = new ProgressDialog(this);
        try {
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_progress);
        } catch (Exception e) {
            // the dialog is still used if styling fails
        }
        pDialog = dialog;
        dialog.dismiss();

        // The rates request carries only app_key, and its reply goes to StarlineResultsCallback,
        // which is given this activity.
        if (TextHelper.Companion.isNetworkAvailable(this)) {
            pDialog.show();
            JsonObject internalObject = new JsonObject();
            internalObject.addProperty("app_key", "YOUR_APP_KEY");
            TextHelper.service.getStarlineRates(internalObject).enqueue(new StarlineResultsCallback(this));
        } else {
            pDialog.dismiss();
            Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }

        // enqueue returns at once, so the old rows are cleared and the adapter told before the
        // reply adds fresh rows; the list shows empty meanwhile, and the spinner stops now rather
        // than on reply.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadChart();
                results.clear();
                // The adapter is only set by a successful reply, so it is still null after a
                // failed or pending first load.
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        // First results load; the refresh handler reuses the same method.
        loadChart();
        imgback.setOnClickListener(new StarlineClickListener(1, this));
        bidbutton.setOnClickListener(new StarlineClickListener(2, this));
        winbtn.setOnClickListener(new StarlineClickListener(3, this));
        recyclerView.addItemDecoration(
            new DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        );
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Rows are appended to whatever results already holds, so it is the refresh handler's clear
     * that keeps a reload from listing each game twice. The request body holds only app_key.
     */
    public final void loadChart() {
        if (TextHelper.Companion.isNetworkAvailable(this)) {
            pDialog.show();
            JsonObject internalObject = new JsonObject();
            internalObject.addProperty("app_key", "YOUR_APP_KEY");

            TextHelper.service.getstartlineresults(internalObject).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    try {
                        int status = response.code();
                        // 2xx responses are successful
                        if (status >= 200 && status < 300) {
                            // Retrofit gives a null body for an empty 2xx reply, so toString
                            // throws here and the catch below handles it.
                            String result = response.body().toString();

                            JSONObject jsob = new JSONObject(result);
                            // The dialog is hidden only after the body parses as JSON; a parse
                            // error skips this line and is hidden by the catch instead.
                            pDialog.dismiss();
                            // Read before any row, so a reply without this key fails as a whole
                            // and the catch clears the list.
                            chartUrl = jsob.getString("web_starline_chart_url");
                            JSONArray obj = jsob.getJSONArray("result");
                            int length = obj.length();
                            // For a result array of 3 objects, 3 games are appended in order, e.g.
                            // results grows from 0 to 3 entries; an empty array adds none but
                            // still installs an adapter.
                            for (int i = 0; i < length; i++) {
                                JSONObject jobject = obj.getJSONObject(i);

                                // Every field is required: a missing key throws, and the rows
                                // added before it are dropped. msg_status must be numeric.
                                results.add(
                                    new StarlineGame(
                                        jobject.getString("close_result"),
                                        jobject.getString("close_time"),
                                        jobject.getString("game_id"),
                                        jobject.getString("game_name"),
                                        jobject.getString("game_name_hindi"),
                                        jobject.getString("msg"),
                                        jobject.getInt("msg_status"),
                                        jobject.getString("open_result"),
                                        jobject.getString("open_time"),
                                        jobject.getString("open_time_sort")
                                    )
                                );
                            }
                            // Each success builds a new adapter over the same results list,
                            // replacing the previous adapter.
                            StarlineAdapter starlineAdapter = new StarlineAdapter(starline.this, results, resultIds);
                            recyclerView.setAdapter(starlineAdapter);
                        } else {
                            pDialog.dismiss();
                            // For example, status 500 shows the internal error toast, while 404 or
                            // 503 shows the general message; results is left untouched either way.
                            if (response.code() == 500) {
                                Toast.makeText(starline.this, "Internal server error", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(
                                    starline.this,
                                    "Server has encountered a problem and needs to close. We are sorry for the inconvenience.",
                                    Toast.LENGTH_SHORT
                                ).show();
                            }
                        }
                    } catch (Throwable e) {
                        // A reply that can't be read hides the dialog, drops the rows it had
                        // added and shows the error's message, as a failed request does.
                        pDialog.dismiss();
                        results.clear();
                        Toast.makeText(starline.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Transport or conversion failures land here; unlike the catch above, results
                    // keeps any rows it had.
                    pDialog.dismiss();
                    Toast.makeText(starline.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline: no request is made, and results and chartUrl keep their current values.
            pDialog.dismiss();
            Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }
    }
}
