/*
 * Binds StarlineGame entries into rows built from the starlinegameshome layout. Each row shows a
 * title, a button label and a five-cell digit strip taken from digitsA. digitsB is only tested for
 * emptiness and is never shown. Each bind attaches a StarlineClickListener that reads this
 * adapter's items when the row is tapped.
 */
package app.games.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.e.DSMatka.R
import app.games.model.StarlineGame

/**
 * The third constructor parameter is not stored as a property and is not read anywhere in the
 * class.
 */
class StarlineAdapter(
    val context: Context,
    val items: ArrayList<StarlineGame>,
    arrayList: ArrayList<Int>
) : RecyclerView.Adapter<StarlineAdapter.ViewHolder>() {

    /**
     * Looks up the five strip cells, the title and the play controls once per inflated row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val playRelay: RelativeLayout = itemView.findViewById(R.id.playrelay)
        val buttonText: AppCompatButton = itemView.findViewById(R.id.buttontext)
        val star0: TextView = itemView.findViewById(R.id.tvstar)
        val star1: TextView = itemView.findViewById(R.id.tvstar1)
        val star2: TextView = itemView.findViewById(R.id.tvstar2)
        val star3: TextView = itemView.findViewById(R.id.tvstar3)
        val star4: TextView = itemView.findViewById(R.id.tvstar4)
        val title: TextView = itemView.findViewById(R.id.tvtitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.starlinegameshome, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every bind rewrites all five cells and the listener, so recycled rows keep nothing from
     * earlier items.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = items[position].title
        holder.buttonText.text = items[position].buttonText


        if (items[position].digitsA == ""
            && items[position].digitsB == ""
        ) {
            // Both strings are empty, so the strip shows "*" placeholders with a dash fixed in
            // cell 3.
            holder.star0.text = "*"
            holder.star1.text = "*"
            holder.star2.text = "*"
            holder.star3.text = "-"
            holder.star4.text = "*"
        } else if (items[position].digitsA == ""
            || items[position].digitsB == ""
        ) {
            if (items[position].digitsA == "") {
                // Only digitsA is empty, so the output matches the both-empty case even though
                // digitsB has a value.
                holder.star0.text = "*"
                holder.star1.text = "*"
                holder.star2.text = "*"
                holder.star3.text = "-"
                holder.star4.text = "*"
            } else {
                // Only digitsA is set, so it needs at least five characters. Cells 0 to 2 take
                // indices 0 to 2 and cell 4 takes index 4; for example, "123-6" shows 1 2 3 - 6.
                holder.star0.text = items[position].digitsA.substring(0, 1)
                holder.star1.text = items[position].digitsA.substring(1, 2)
                holder.star2.text = items[position].digitsA.substring(2, 3)
                holder.star3.text = "-"
                holder.star4.text = items[position].digitsA.substring(4, 5)
            }
        } else {

            // Both strings are set, but the strip is filled exactly as in the digitsA-only case,
            // so digitsB does not change the display.
            holder.star0.text = items[position].digitsA.substring(0, 1)
            holder.star1.text = items[position].digitsA.substring(1, 2)
            holder.star2.text = items[position].digitsA.substring(2, 3)
            holder.star3.text = "-"
            holder.star4.text = items[position].digitsA.substring(4, 5)
        }





        // Position is captured now and used to index items when the row is tapped later.
        holder.playRelay.setOnClickListener(StarlineClickListener(this, position))

    }

    override fun getItemCount(): Int {
        return items.size
    }
}
