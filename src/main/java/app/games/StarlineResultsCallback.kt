/*
 * Fills the starline screen's four rate views from a successful JSON reply and reports anything
 * else as a toast, closing the progress dialog first on every path.
 */
package app.games

import android.widget.Toast
import com.e.DSMatka.starline
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the starline rates reply: shows the four rates on the starline screen. Errors give the
 * same messages as the starline results request.
 */
class StarlineResultsCallback(private val starline: starline) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        starline.pDialog.dismiss()
        // Any 2xx code counts as success; 500 gets its own message, and every other code, such as
        // 404, gets the generic one.
        if (response.code() in 200..299) {
            val rates = response.body()!!
            starline.tvsinglevalue.text = rates.get("single_digit").asString
            starline.tvsinglepana.text = rates.get("single_pana").asString
            starline.tvdoublepana.text = rates.get("double_pana").asString
            starline.tvtriplepana.text = rates.get("triple_pana").asString
        } else if (response.code() == 500) {
            Toast.makeText(starline, "Internal server error", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(
                starline,
                "Server has encountered a problem and needs to close. We are sorry for the inconvenience.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Reached when no HTTP reply arrives or the body cannot be converted; the throwable's message
     * is shown as it is.
     */
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        starline.pDialog.dismiss()
        Toast.makeText(starline, t.message, Toast.LENGTH_SHORT).show()
    }
}
