/*
 * Robolectric tests of two small screens, the chart web view and the success screen, each started
 * on its own.
 */
package app.games

import android.content.Intent
import com.e.DSMatka.successscreen
import com.e.DSMatka.webview
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Test
    fun webViewLoadsTheChartKeepsLinksAndGoesBack() {
        val intent = Intent(RuntimeEnvironment.getApplication(), webview::class.java)
            .putExtra("charturl", "http://localhost/charts/10.html")
        val activity = Robolectric.buildActivity(webview::class.java, intent).setup().get()
        // The charturl extra is loaded on create; the client claims a followed link and loads it
        // in the same view, so the shadow's last URL changes.
        assertEquals("http://localhost/charts/10.html", shadowOf(activity.webView).lastLoadedUrl)
        assertTrue(activity.webView.webViewClient.shouldOverrideUrlLoading(activity.webView, "http://localhost/charts/11.html"))
        assertEquals("http://localhost/charts/11.html", shadowOf(activity.webView).lastLoadedUrl)
        // The back image finishes the screen, as play again does below.
        activity.imgback.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun playAgainClosesTheSuccessScreen() {
        val activity = Robolectric.buildActivity(successscreen::class.java).setup().get()
        activity.playagainbtn.performClick()
        assertTrue(activity.isFinishing)
    }
}
