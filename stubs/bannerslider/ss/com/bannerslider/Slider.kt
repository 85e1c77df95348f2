// Stand-in for the banner slider library, which no registry here serves. It keeps the slide URLs
// it is handed and shows one plain numbered placeholder per slide; it loads no images.
package ss.com.bannerslider

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class Slider(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val slides = ArrayList<String>()

    fun setSlides(urls: List<String>) {
        slides.clear()
        slides.addAll(urls)
        removeAllViews()
        for (i in urls.indices) {
            val slide = TextView(context)
            slide.text = "Slide ${i + 1}"
            slide.gravity = Gravity.CENTER
            slide.setBackgroundColor(if (i % 2 == 0) 0xFF90CAF9.toInt() else 0xFFA5D6A7.toInt())
            addView(slide, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }
}
