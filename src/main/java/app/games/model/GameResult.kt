package app.games.model

/**
 * One home game row, built from a "result" element of the home response in its key order.
 * digitsA is the open result and digitsB the close result; msgStatus is msg_status (1 = open).
 */
class GameResult(
    val digitsB: String,
    val closeTime: String,
    val gameId: String,
    val title: String,
    gameNameHindi: String,
    gameNameLetter: String,
    val buttonText: String,
    val msgStatus: Int,
    val digitsA: String,
    val openTime: String,
    openTimeSort: String,
    val webChartUrl: String
)
