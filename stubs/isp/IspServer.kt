// A stand-in for the ISP's TV API, stream host and icon host, which can't be had here:
// serves them on 127.0.0.1 from isp-data.json (subscribers, genres, channels, programmes).
// Tokens, SMS codes and the programme schedule are computed from that file plus this server's state.
package stubs.isp

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.*
import javax.imageio.ImageIO

class IspServer(data: File = File("stubs/isp/isp-data.json"), port: Int = 0) : Closeable {
    private class Subscriber(val login: String = "", val password: String = "", val phone: String = "", val address: String = "")
    private class Genre(val id: String = "", val title_ru: String = "", val title_en: String = "", val adult: Boolean = false)
    private class Channel(
        val number: String = "", val title: String = "", val stream_id: String = "", val genre: String = "",
        val epgid: String = "", val icon: String = "", val mpd: Boolean = false, val archive: Boolean = false, val mpeg2: Boolean = false,
    )
    private class Programme(val title: String = "", val subtitle: String = "", val description: String = "", val minutes: Int = 60)
    private class Data(
        val subscribers: List<Subscriber> = emptyList(), val genres: List<Genre> = emptyList(),
        val channels: List<Channel> = emptyList(), val programmes: Map<String, List<Programme>> = emptyMap(),
    )
    private class Token(val value: String, val created: Long, val expires: Long, val device: String, val deviceId: String)
    private class Slot(val start: Long, val stop: Long, val p: Programme)

    private val db: Data = Gson().fromJson(data.readText(Charsets.UTF_8), Data::class.java)
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private val tokens = ConcurrentHashMap<String, Token>()
    private val smsCodes = ConcurrentHashMap<String, String>()
    private val executor: ExecutorService = Executors.newFixedThreadPool(8) { r -> Thread(r, "isp-stub").apply { isDaemon = true } }
    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)), port), 0)

    val log: BlockingQueue<String> = LinkedBlockingQueue()
    val url: String

    init {
        System.setProperty("java.awt.headless", "true")
        server.executor = executor
        server.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        server.start()
        url = "http://127.0.0.1:${server.address.port}/"
        log("ISP stub listening on $url")
    }

    override fun close() {
        server.stop(0)
        executor.shutdownNow()
    }

    private fun log(line: String) {
        log.add(line)
        System.out.println(line)
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath
            when {
                path == "/api.php" -> api(ex)
                path.startsWith("/static/epg/") -> icon(ex, URLDecoder.decode(path.removePrefix("/static/epg/"), Charsets.UTF_8))
                path.startsWith("/static/") -> notFound(ex)
                else -> stream(ex)
            }
        } catch (e: Exception) {
            log("error ${ex.requestMethod} ${ex.requestURI.rawPath}: $e")
            runCatching { send(ex, 500, "text/plain; charset=utf-8", "internal error".toByteArray()) }
        }
    }

    private fun send(ex: HttpExchange, code: Int, type: String, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.write(body)
    }

    private fun notFound(ex: HttpExchange) = send(ex, 404, "text/plain; charset=utf-8", "not found".toByteArray())

    // ---- API -------------------------------------------------------------------------------

    private fun api(ex: HttpExchange) {
        val q = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
        }
        fun p(name: String) = q[name] ?: ""
        val call = p("call")
        val reply: Map<String, Any?> = when (call) {
            "check" -> liveToken(p("key"))?.let { ok("key" to keyJson(it)) } ?: refuse("Ключ недействителен или истёк")
            "logout" -> tokens.remove(p("key"))?.let { ok() } ?: refuse("Неизвестный ключ")
            "auth" -> {
                val s = db.subscribers.find { it.login == p("username") }
                if (s != null && md5(s.password).equals(p("password"), ignoreCase = true)) issue(p("device"), p("device_id"))
                else refuse("Неверный логин или пароль")
            }
            "detect_username" -> {
                val ip = ex.remoteAddress.address.hostAddress
                db.subscribers.find { it.address == ip }?.let { ok("username" to it.login, "phone" to it.phone) }
                    ?: refuse("Не удалось определить абонента по адресу $ip")
            }
            "smsauth_step1" -> {
                val s = db.subscribers.find { it.login == p("username") }
                when {
                    s == null -> refuse("Абонент не найден")
                    s.phone.isEmpty() -> refuse("У абонента не указан номер телефона")
                    else -> {
                        val code = "%06d".format(random.nextInt(1_000_000))
                        smsCodes[s.login] = code
                        log("SMS to ${s.phone} for ${s.login}: $code")
                        ok()
                    }
                }
            }
            "smsauth_step2" -> {
                val user = p("username")
                val pending = smsCodes[user]
                if (pending != null && pending == p("code") && smsCodes.remove(user, pending)) issue(p("device"), p("device_id"))
                else refuse("Неверный код подтверждения")
            }
            "channels" -> if (liveToken(p("key")) == null) refuse("Требуется авторизация") else channels()
            "genres" -> ok("genres" to db.genres.map {
                mapOf("genre_id" to it.id, "genre_title_en" to it.title_en, "genre_title_ru" to it.title_ru, "genre_adult" to flag(it.adult))
            })
            "programmes" -> {
                val epgid = p("channel")
                ok("programmes" to schedule(epgid).map {
                    mapOf(
                        "programme_channel_id" to epgid, "programme_start" to it.start.toString(), "programme_stop" to it.stop.toString(),
                        "programme_title" to it.p.title, "programme_subtitle" to it.p.subtitle, "programme_description" to it.p.description,
                    )
                })
            }
            else -> refuse("Неизвестный запрос")
        }
        log("api $call: ${reply["status"]}")
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).toByteArray(Charsets.UTF_8))
    }

    private fun ok(vararg fields: Pair<String, Any?>): Map<String, Any?> = linkedMapOf("status" to "ok", "comment" to "", *fields)
    private fun refuse(comment: String): Map<String, Any?> = linkedMapOf("status" to "error", "comment" to comment)
    private fun flag(b: Boolean) = if (b) "1" else "0"
    private fun now() = System.currentTimeMillis() / 1000

    private fun md5(s: String) =
        MessageDigest.getInstance("MD5").digest(s.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    private fun liveToken(key: String): Token? = tokens[key]?.takeIf { it.expires > now() }

    private fun issue(device: String, deviceId: String): Map<String, Any?> {
        val value = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        val created = now()
        val token = Token(value, created, created + 30L * 24 * 3600, device, deviceId)
        tokens[value] = token
        return ok("key" to keyJson(token))
    }

    private fun keyJson(t: Token) = linkedMapOf(
        "value" to t.value, "expires" to t.expires.toString(), "created" to t.created.toString(),
        "device" to t.device, "device_id" to t.deviceId,
    )

    private fun channels(): Map<String, Any?> {
        val now = now()
        return ok("channels" to db.channels.map { c ->
            val genre = db.genres.find { it.id == c.genre }
            val current = schedule(c.epgid).find { it.start <= now && now < it.stop }
            linkedMapOf(
                "number" to c.number, "title" to c.title, "stream_id" to c.stream_id,
                "genre_ru" to (genre?.title_ru ?: ""), "genre_en" to (genre?.title_en ?: ""), "adult" to flag(genre?.adult == true),
                "epgid" to c.epgid, "icon" to c.icon, "mpeg2" to c.mpeg2, "dash" to c.mpd, "archive" to c.archive,
                "programme" to mapOf("title" to (current?.p?.title ?: "")),
            )
        })
    }

    /** Programmes of [epgid] cycled back-to-back from a fixed anchor, within now − 26 h … now + 6 h. */
    private fun schedule(epgid: String): List<Slot> {
        val list = db.programmes[epgid].orEmpty().filter { it.minutes > 0 }
        if (epgid.isEmpty() || list.isEmpty()) return emptyList()
        val now = now()
        val from = now - 26 * 3600
        val to = now + 6 * 3600
        val cycle = list.sumOf { it.minutes * 60L }
        var t = ANCHOR + (from - ANCHOR).floorDiv(cycle) * cycle // start of the cycle that contains `from`
        val out = ArrayList<Slot>()
        var i = 0
        while (t < to) {
            val p = list[i % list.size]
            val stop = t + p.minutes * 60L
            if (stop > from) out.add(Slot(t, stop, p))
            t = stop
            i++
        }
        return out
    }

    // ---- stream host -----------------------------------------------------------------------

    private fun stream(ex: HttpExchange) {
        log("stream ${ex.requestMethod} ${ex.requestURI.rawPath}${ex.requestURI.rawQuery?.let { "?$it" } ?: ""}")
        val parts = ex.requestURI.rawPath.removePrefix("/").split('/')
        val channel = db.channels.find { it.stream_id.isNotEmpty() && it.stream_id == parts[0] }
        if (channel == null || parts.size != 2) return notFound(ex)
        val name = parts[1]
        val archive = ARCHIVE.matchEntire(name)
        // Only the playlists and manifests are served here. The media files they name (live-N.ts,
        // archive-START-N.ts, init-v720.mp4, seg-v720-N.m4s) have one path part after the stream
        // id that matches neither case below, so they get the 404 from notFound. A player
        // therefore loads the list but gets no media, whereas an HLS or DASH host that plays must
        // serve every segment it lists.
        when {
            name == "video.m3u8" -> send(ex, 200, HLS, hls(live = true, segments = 5, prefix = "live").toByteArray())
            name == "index.mpd" -> send(ex, 200, DASH, mpd(30).toByteArray())
            archive != null && channel.archive -> {
                val (start, duration, ext) = archive.destructured
                val seconds = duration.toLong().coerceIn(6, 4 * 3600) // segments: at most 10, enough for a stand-in
                if (ext == "m3u8") send(ex, 200, HLS, hls(false, (seconds / 6).coerceAtMost(10).toInt(), "archive-$start").toByteArray())
                else send(ex, 200, DASH, mpd(seconds).toByteArray())
            }
            else -> notFound(ex)
        }
    }

    private fun hls(live: Boolean, segments: Int, prefix: String): String = buildString {
        val first = if (live) now() / 6 else 0
        append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:$first\n")
        if (!live) append("#EXT-X-PLAYLIST-TYPE:VOD\n")
        for (n in first until first + segments) append("#EXTINF:6.000,\n$prefix-$n.ts\n")
        if (!live) append("#EXT-X-ENDLIST\n")
    }

    private fun mpd(seconds: Long) = """
        |<?xml version="1.0" encoding="UTF-8"?>
        |<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" profiles="urn:mpeg:dash:profile:isoff-live:2011"
        |     mediaPresentationDuration="PT${seconds}S" minBufferTime="PT2S">
        |  <Period id="0" start="PT0S">
        |    <AdaptationSet mimeType="video/mp4" segmentAlignment="true" startWithSAP="1">
        |      <SegmentTemplate timescale="1000" duration="6000" startNumber="1"
        |                       initialization="init-${'$'}RepresentationID${'$'}.mp4" media="seg-${'$'}RepresentationID${'$'}-${'$'}Number${'$'}.m4s"/>
        |      <Representation id="v720" codecs="avc1.4d401f" bandwidth="2000000" width="1280" height="720" frameRate="25"/>
        |    </AdaptationSet>
        |  </Period>
        |</MPD>
        |""".trimMargin()

    // ---- icon host -------------------------------------------------------------------------

    private fun icon(ex: HttpExchange, name: String) {
        val known = name.isNotEmpty() && db.channels.any { it.icon == name }
        log("icon ${ex.requestMethod} /static/epg/$name ${if (known) 200 else 404}")
        if (!known) return notFound(ex)
        val image = BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(name.hashCode() and 0xFFFFFF)
        g.fillRect(0, 0, image.width, image.height)
        g.dispose()
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        send(ex, 200, "image/png", png)
    }

    private companion object {
        const val ANCHOR = 1_704_067_200L // 2024-01-01 00:00 UTC: the schedule is the same on every call
        const val HLS = "application/vnd.apple.mpegurl"
        const val DASH = "application/dash+xml"
        val ARCHIVE = Regex("""archive-(\d+)-(\d+)\.(m3u8|mpd)""")
    }
}
