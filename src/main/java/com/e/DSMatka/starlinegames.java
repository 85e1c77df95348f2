/*
 * Shows the four starline bid types for one game and checks the game's status with the server
 * before opening the bid screen. onCreate reads title and id from the launching Intent, builds the
 * shared progress dialog and gives each of the four images a StarlineGamesClickListener. That
 * listener calls openBidScreen with this game's id and title and a bid type code. openBidScreen
 * posts app_key and game_id, and on a 2xx reply starts gamebidstarline with the type code, title,
 * game id and the returned game_status.
 */
package com.e.DSMatka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.app.AppCompatActivity;

import app.games.network.TextHelper;
import com.google.gson.JsonObject;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONObject;

public final class starlinegames extends AppCompatActivity {
    public ProgressDialog pDialog;
    public ImageView tvsingle;
    public ImageView tvsinglepana;
    public ImageView tvdoublepana;
    public ImageView tvtriplepana;
    public RelativeLayout mainrelay;
    /**
     * Both are overwritten in onCreate from the Intent's title and id extras; getStringExtra
     * returns null when an extra is absent, and that null is passed on to openBidScreen.
     */
    public String title = "";
    public String gameid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starlinegames);

        ((ImageView) findViewById(R.id.imgback)).setOnClickListener(new StarlineGamesClickListener(0, this));

        // Shown, styled with a transparent window and the progress layout, then hidden at once;
        // openBidScreen later redisplays it with that styling.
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

        tvsingle = (ImageView) findViewById(R.id.tvsingle);
        // Field names and view ids differ here: tvsinglepana is bound to tvjodidigit, tvdoublepana
        // to tvsinglepana and tvtriplepana to tvdoublepana; the listener ids below follow the
        // fields.
        tvsinglepana = (ImageView) findViewById(R.id.tvjodidigit);
        tvdoublepana = (ImageView) findViewById(R.id.tvsinglepana);
        tvtriplepana = (ImageView) findViewById(R.id.tvdoublepana);
        mainrelay = (RelativeLayout) findViewById(R.id.mainrelaygames);
        title = getIntent().getStringExtra("title");
        gameid = getIntent().getStringExtra("id");

        // A tap on the view with id tvdoublepana (field tvtriplepana) uses listener 4, so
        // openBidScreen receives type code "5".
        tvsingle.setOnClickListener(new StarlineGamesClickListener(1, this));
        tvsinglepana.setOnClickListener(new StarlineGamesClickListener(2, this));
        tvdoublepana.setOnClickListener(new StarlineGamesClickListener(3, this));
        tvtriplepana.setOnClickListener(new StarlineGamesClickListener(4, this));
    }

    /**
     * iconid is the game id sent as game_id, title is only passed through to the bid screen, and
     * id is the bid type code that picks the branch below.
     */
    public final void openBidScreen(String iconid, String title, String id) {

        if (TextHelper.Companion.isNetworkAvailable(this)) {
            pDialog.show();
            JsonObject internalObject = new JsonObject();
            internalObject.addProperty("app_key", "YOUR_APP_KEY");
            internalObject.addProperty("game_id", iconid);
            Log.e("internalObject", "game_id: " + iconid);

            TextHelper.service.gamestatusstarline(internalObject).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    try {
                        int status = response.code();
                        // 2xx responses are successful
                        if (status >= 200 && status < 300) {
                            String result = response.body().toString();
                            JSONObject jsob = new JSONObject(result);

                            pDialog.dismiss();
                            // Codes "2" and "7" open the bid screen only when game_status is "1";
                            // with id "2" and any other status, the Jodi Digit message shows and
                            // this screen stays open.
                            if (id.equals("2") || id.equals("7")) {
                                // getString throws JSONException when game_status is missing, and
                                // the catch below rethrows it out of onResponse.
                                if (jsob.getString("game_status").equals("1")) {
                                    pDialog.dismiss();
                                    Intent intent = new Intent(starlinegames.this, gamebidstarline.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("title", title);
                                    intent.putExtra("gameid", iconid);
                                    intent.putExtra("game_status", jsob.getString("game_status"));
                                    startActivity(intent);
                                    // Must follow startActivity directly for the fade animations
                                    // to apply to this switch.
                                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                                } else {
                                    if (id.equals("2")) {
                                        Snackbar.make(mainrelay, "Open session is completed. You can't place bid on Jodi Digit", Snackbar.LENGTH_SHORT).show();
                                    } else {
                                        Snackbar.make(mainrelay, "Open session is completed. You can't place bid on Half Sangam", Snackbar.LENGTH_SHORT).show();
                                    }
                                    pDialog.dismiss();
                                }
                            } else {
                                // Every other code opens the bid screen whatever game_status is,
                                // passing the status on as an extra.
                                pDialog.dismiss();
                                Intent intent = new Intent(starlinegames.this, gamebidstarline.class);
                                intent.putExtra("id", id);
                                intent.putExtra("title", title);
                                intent.putExtra("gameid", iconid);
                                intent.putExtra("game_status", jsob.getString("game_status"));
                                startActivity(intent);
                                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                            }
                        } else {
                            pDialog.dismiss();
                            if (response.code() == 500) {
                                Toast.makeText(
                                    starlinegames.this,
                                    "Internal server error", Toast.LENGTH_SHORT
                                ).show();
                            } else {
                                Toast.makeText(
                                    starlinegames.this,
                                    "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT
                                ).show();
                            }
                        }
                    } catch (Throwable e) {
                        // Any error while reading the reply, such as a null body or a missing key,
                        // leaves onResponse through rethrow rather than as a toast.
                        throw rethrow(e);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Transport failures hide the dialog and show the error's message; no screen
                    // opens.
                    pDialog.dismiss();
                    Toast.makeText(starlinegames.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // rethrows checked exceptions such as JSONException without declaring them
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    // The cast to T is unchecked and erased, so no check happens at run time and
                    // any Throwable passes through; the RuntimeException return type only lets the
                    // caller write throw.
                    throw (T) thrown;
                }
            });

        } else {
            // Offline: no request is made and the bid screen does not open.
            pDialog.dismiss();
            Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }

    }
}
