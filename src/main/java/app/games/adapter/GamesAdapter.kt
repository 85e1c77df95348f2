/*
 * Binds a list of GameResult entries into rows built from the gameshome layout. Each row shows a
 * title, open and close times, and a ten-cell digit strip filled from digitsA and digitsB. Either
 * string may be empty, and an empty one leaves its cells as placeholders. Each bind attaches a
 * calendar listener and a play listener that keep a reference to this adapter. Because those
 * listeners read status and items from the adapter when tapped, changing these vars changes what
 * an existing row does.
 */
package app.games.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.e.DSMatka.R
import app.games.model.GameResult

/**
 * The properties are mutable vars. The click listeners read context, items and status through the
 * adapter reference when a tap happens.
 */
class GamesAdapter(
    var context: Context,
    var items: ArrayList<GameResult>,
    var status: String
) : RecyclerView.Adapter<GamesAdapter.ViewHolder>() {

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row only sets text
     * and listeners. Cells star0 to star9 form the digit strip.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvtitle)
        val starLayout: LinearLayout = itemView.findViewById(R.id.lvstar)
        val star0: TextView = itemView.findViewById(R.id.tvstar)
        val star1: TextView = itemView.findViewById(R.id.tvstar1)
        val star2: TextView = itemView.findViewById(R.id.tvstar2)
        val star3: TextView = itemView.findViewById(R.id.tvstar3)
        val star4: TextView = itemView.findViewById(R.id.tvstar4)
        val star5: TextView = itemView.findViewById(R.id.tvstar5)
        val star6: TextView = itemView.findViewById(R.id.tvstar6)
        val star7: TextView = itemView.findViewById(R.id.tvstar7)
        val star8: TextView = itemView.findViewById(R.id.tvstar8)
        val star9: TextView = itemView.findViewById(R.id.tvstar9)
        val openTime: TextView = itemView.findViewById(R.id.tvopentime)
        val closeTime: TextView = itemView.findViewById(R.id.tvclosetime)
        val calendarIcon: ImageView = itemView.findViewById(R.id.tvcalender)
        val playRelay: RelativeLayout = itemView.findViewById(R.id.playrelay)
        val buttonText: AppCompatButton = itemView.findViewById(R.id.buttontext)
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.gameshome, parent, false)
        return ViewHolder(itemView)
    }


    /**
     * Runs on every bind, including for recycled holders. It resets every cell and listener, so
     * nothing is left over from the row's previous item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.title.text = items[position].title
        holder.openTime.text = "Open: " + items[position].openTime
        holder.closeTime.text = "Close: " + items[position].closeTime

        // Set Digits
        if (items[position].digitsA == ""
            && items[position].digitsB == ""
        ) {
            // Both strings are empty, so the strip shows only placeholders, with dashes fixed in
            // cells 3 and 6.
            holder.star0.text = "X"
            holder.star1.text = "X"
            holder.star2.text = "X"
            holder.star3.text = "-"
            holder.star4.text = "X"
            holder.star5.text = "X"
            holder.star6.text = "-"
            holder.star7.text = "X"
            holder.star8.text = "X"
            holder.star9.text = "X"
        } else if (items[position].digitsA == ""
            || items[position].digitsB == ""
        ) {
            // Exactly one string is empty here. Any non-empty string must have at least five
            // characters, or substring throws StringIndexOutOfBoundsException.
            if (items[position].digitsA == "") {
                holder.star0.text = "X"
                holder.star1.text = "X"
                holder.star2.text = "X"
                holder.star3.text = "-"
                holder.star4.text = "X"
                // Only digitsB is set, so it fills cell 5 and cells 7 to 9 and skips its index 1.
                // For example, "6-123" gives 6, 1, 2 and 3.
                holder.star5.text = items[position].digitsB.substring(0, 1)
                holder.star6.text = "-"
                holder.star7.text = items[position].digitsB.substring(2, 3)
                holder.star8.text = items[position].digitsB.substring(3, 4)
                holder.star9.text = items[position].digitsB.substring(4, 5)
            } else {
                // Only digitsA is set, so it fills cells 0 to 2 and cell 4, skipping its index 3.
                // For example, "123-6" gives 1, 2, 3 and 6, while cell 5 shows "*".
                holder.star0.text = items[position].digitsA.substring(0, 1)
                holder.star1.text = items[position].digitsA.substring(1, 2)
                holder.star2.text = items[position].digitsA.substring(2, 3)
                holder.star3.text = "-"
                holder.star4.text = items[position].digitsA.substring(4, 5)
                holder.star5.text = "*"
                holder.star6.text = "-"
                holder.star7.text = "X"
                holder.star8.text = "X"
                holder.star9.text = "X"
            }
        } else {
            // Both strings are set. For example, digitsA "123-6" and digitsB "6-123" give the
            // strip 1 2 3 - 6 6 - 1 2 3.
            holder.star0.text = items[position].digitsA.substring(0, 1)
            holder.star1.text = items[position].digitsA.substring(1, 2)
            holder.star2.text = items[position].digitsA.substring(2, 3)
            holder.star3.text = "-"
            holder.star4.text = items[position].digitsA.substring(4, 5)
            holder.star5.text = items[position].digitsB.substring(0, 1)
            holder.star6.text = "-"
            holder.star7.text = items[position].digitsB.substring(2, 3)
            holder.star8.text = items[position].digitsB.substring(3, 4)
            holder.star9.text = items[position].digitsB.substring(4, 5)
        }


        // Set Animation
        holder.starLayout.animation = AnimationUtils.loadAnimation(context, R.anim.fadein)


        // Set Button Text
        holder.buttonText.text = items[position].buttonText

        // Set Calendar Click Listener
        holder.calendarIcon.setOnClickListener(CalendarClickListener(this, position))

        // Set Play Click Listener
        holder.playRelay.setOnClickListener(GameClickListener(this, position, holder))

        // Set last, so that while betting is off it replaces the play listener
        if (status == "0") {
            // ClosedGameClickListener is built from the adapter only, so it does not depend on the
            // row's position.
            holder.playRelay.setOnClickListener(ClosedGameClickListener(this))
        }


    }

    /**
     * Row count follows items directly, so changes to the list need a notify call before
     * RecyclerView sees them.
     */
    override fun getItemCount() = items.size
}
