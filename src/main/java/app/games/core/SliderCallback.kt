package app.games.core

import android.widget.Toast
import com.e.DSMatka.MainActivity
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the slider reply: fills homepage.imageList with the banner image URLs of "sliderdata"
 * and hands them to the slider. Errors give the same messages as the home request.
 */
class SliderCallback(private val homepage: MainActivity) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        // The dialog is dismissed before the reply is checked, so every outcome closes it.
        homepage.progressDialog.dismiss()
        val body = response.body()
        // This needs both a 2xx and status "true". A 2xx with any other status gets the generic
        // message, not the 500 one.
        if (response.code() in 200..299 && body?.get("status")?.asString == "true") {
            // The list is cleared first, so a repeated reply replaces the banners instead of
            // adding to them.
            homepage.imageList.clear()
            for (slide in body.getAsJsonArray("sliderdata")) {
                homepage.imageList.add(slide.asJsonObject.get("slider_image").asString)
            }
            homepage.slider.setSlides(homepage.imageList)
        } else {
            Toast.makeText(
                homepage, if (response.code() == 500) {
                    "Internal server error"
                } else {
                    "Server has encountered a problem and needs to close. We are sorry for the inconvenience."
                }, Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        homepage.progressDialog.dismiss()
        Toast.makeText(homepage, t.message, Toast.LENGTH_SHORT).show()
    }
}
