// Stand-in for the app's game server, which is not rebuilt here. It serves the five POST calls of
// TextHelper's service over HTTP on localhost from a JSON data file with one reply per call; for
// gamestatusstarline the data maps each game_id to its game_status. A call that the data holds no
// reply for answers 500.
package app.games.stub

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress

class GameServer(private val dataFile: String) {
    /** The replies, one top-level key per call; reload() reads the data file again. */
    lateinit var data: JsonObject
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url: String get() = "http://localhost:${server.address.port}/"

    init {
        reload()
        server.createContext("/") { exchange ->
            val request = Gson().fromJson(InputStreamReader(exchange.requestBody), JsonObject::class.java)
            var reply: JsonElement? = data.get(exchange.requestURI.path.trimStart('/'))
            if (exchange.requestURI.path == "/gamestatusstarline") {
                reply = reply?.asJsonObject?.get(request.get("game_id").asString)
                    ?.let { status -> JsonObject().also { it.add("game_status", status) } }
            }
            val body = (reply ?: JsonObject()).toString().toByteArray()
            exchange.sendResponseHeaders(if (reply == null) 500 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    fun reload(): JsonObject {
        data = Gson().fromJson(File(dataFile).readText(), JsonObject::class.java)
        return data
    }
}
