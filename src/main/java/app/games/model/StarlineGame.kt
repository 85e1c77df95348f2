package app.games.model

/**
 * One starline row, built from a "result" element of the starline results response in its key
 * order. digitsA is the open result and digitsB the close result; msgStatus is msg_status (1 = open).
 */
class StarlineGame(
    val digitsB: String,
    closeTime: String,
    val gameId: String,
    val title: String,
    gameNameHindi: String,
    val buttonText: String,
    val msgStatus: Int,
    val digitsA: String,
    openTime: String,
    openTimeSort: String
)
