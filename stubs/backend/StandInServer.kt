// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 answering the protobuf calls with state kept while it runs.
package backend

import androidx.core.app.proto.AdSetting
import androidx.core.app.proto.CommonProto
import androidx.core.app.proto.El
import androidx.core.app.proto.FirstTask
import androidx.core.app.proto.GetAppCfg
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.GetPaymentPolicy
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Load
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import androidx.core.app.proto.RewardAdReportDot
import androidx.core.app.proto.TaskReport
import androidx.core.app.proto.UserLogin
import androidx.core.app.proto.UserVipInfo
import androidx.core.app.proto.WithdrawalRecordOuterClass
import com.google.okhtp3ex.Entry
import com.google.protobuf.Any
import com.google.protobuf.Message
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject

class StandInServer(port: Int = 0) {

    class User(val openid: String, val nickname: String) {
        val avatar = ""
        var coins = 0L
        val vipType = 4
        val vipExpire = 0L
        val withdrawals = CopyOnWriteArrayList<Withdrawal>()
    }

    class Withdrawal(val amount: Long, val time: Long, val status: Int)

    class Device {
        var openid: String? = null
        val adReports = CopyOnWriteArrayList<Long>()
    }

    val users = ConcurrentHashMap<String, User>()
    private val devices = ConcurrentHashMap<String, Device>()

    // the message names of the calls received, in order
    val calls = CopyOnWriteArrayList<String>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): StandInServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val name = exchange.requestHeaders.getFirst(MESSAGE_HEADER)
        val body = exchange.requestBody.readBytes()
        if (exchange.requestMethod != "POST" || name == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        calls.add(name)
        val reply = try {
            answer(name, body)
        } catch (e: Exception) {
            envelope(400, "bad request: ${e.message}", null)
        }
        val bytes = reply.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/x-protobuf")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun answer(name: String, body: ByteArray): Response.CommonResponse = when (name) {
        "tjb.UserLoginReq" -> login(UserLogin.UserLoginReq.parseFrom(body))
        "tjb.GetUserInfoReq" -> GetUinfo.GetUserInfoReq.parseFrom(body).let { userInfo(it.openid, it.common) }
        "tjb.GetUinfoReq" -> userInfo(El.GetUinfoReq.parseFrom(body).uid, null)
        "tjb.GetEcpmLevelReq" -> ecpmLevel(El.GetEcpmLevelReq.parseFrom(body))
        "tjb.GetMarketingReq" -> marketingRisk(GetMarketingRisk.GetMarketingReq.parseFrom(body))
        "tjb.LoadReq" -> load(Load.LoadReq.parseFrom(body))
        "tjb.UserVipInfoReq" -> vipInfo(UserVipInfo.UserVipInfoReq.parseFrom(body).common)
        "tjb.GetAppCfgRequest" -> ok(GetAppCfg.GetAppCfgResponse.newBuilder().setContent(encrypt(appConfig().toString())).build())
        "tjb.GetAlnoLixRequest" -> ok(AdSetting.GetAlnoLixResponse.newBuilder().setStrategy(encrypt(adStrategy().toString())).build())
        "tjb.GetFirstTaskStatusReq" -> firstTask(FirstTask.GetFirstTaskStatusReq.parseFrom(body).common)
        "tjb.PrePayReq" -> PrePay.PrePayReq.parseFrom(body).let { withdraw(it.common, it.openid, it.amount.toLong(), it.goldAmount.toLong()) }
        "tjb.PrePayAllReq" -> PrePayAll.PrePayAllReq.parseFrom(body).let { withdraw(it.common, it.openid, it.amount.toLong(), null) }
        "tjb.GetPaymentPolicyReq" -> paymentPolicy(GetPaymentPolicy.GetPaymentPolicyReq.parseFrom(body))
        "tjb.WithdrawalRecordReq" -> withdrawalRecords(WithdrawalRecordOuterClass.WithdrawalRecordReq.parseFrom(body))
        "tjb.TaskReportDotRequest" -> adReport(RewardAdReportDot.TaskReportDotRequest.parseFrom(body))
        "tjb.TaskReportReq" -> TaskReport.TaskReportReq.parseFrom(body).let { device(it.common).adReports.add(it.adActivityTime); envelope(200, "ok", null) }
        else -> envelope(404, "unknown call $name", null)
    }

    // A WeChat code stands for one WeChat user: the same code gives the same openid.
    private fun login(req: UserLogin.UserLoginReq): Response.CommonResponse {
        if (req.platform != 1) return envelope(400, "unsupported platform ${req.platform}", null)
        if (req.code.isBlank()) return envelope(401, "invalid code", null)
        val openid = "o" + md5(req.code).substring(0, 20)
        val user = users.getOrPut(openid) { User(openid, "WeChat user ${openid.substring(1, 5)}") }
        device(req.common).openid = openid
        return ok(userInfoOf(user))
    }

    private fun userInfo(openid: String, common: CommonProto.Common?): Response.CommonResponse {
        val user = users[openid.ifEmpty { common?.let { device(it).openid } ?: "" }]
            ?: return envelope(401, "not logged in", null)
        return ok(userInfoOf(user))
    }

    private fun ecpmLevel(req: El.GetEcpmLevelReq): Response.CommonResponse {
        val level = when (req.pr / 10000) {
            in Int.MIN_VALUE..299 -> 1
            in 300..799 -> 2
            in 800..1499 -> 3
            else -> 4
        }
        return ok(El.GetEcpmLevelResp.newBuilder().setLevel(level).build())
    }

    // Risk: more than MAX_ADS_PER_HOUR ad reports from the device in the last hour stops its ads (adType 2).
    private fun marketingRisk(req: GetMarketingRisk.GetMarketingReq): Response.CommonResponse {
        val now = System.currentTimeMillis()
        val recent = device(req.common).adReports.count { now - it < 3_600_000L }
        val model = GetMarketingRisk.RiskManagerModel.newBuilder()
        if (recent > MAX_ADS_PER_HOUR) model.putRiskMap("ad_frequency", recent.toString()).setAdType(2)
        return ok(GetMarketingRisk.GetMarketingResp.newBuilder().setRiskManagerModel(model).build())
    }

    private fun load(req: Load.LoadReq): Response.CommonResponse {
        val device = device(req.common)
        return ok(Load.LoadResp.newBuilder().setLogined(if (device.openid != null) 1 else 0).build())
    }

    private fun vipInfo(common: CommonProto.Common): Response.CommonResponse {
        val user = userOf(common, "")
        return ok(
            UserVipInfo.UserVipInfoResp.newBuilder()
                .setUserType(user?.vipType ?: 4).setExpireTime(user?.vipExpire ?: 0L).build()
        )
    }

    // Status 1 (novice task open) until the user's first withdrawal.
    private fun firstTask(common: CommonProto.Common): Response.CommonResponse {
        val user = userOf(common, "")
        val status = if (user == null || user.withdrawals.isEmpty()) 1 else 0
        return ok(FirstTask.GetFirstTaskStatusResp.newBuilder().setStatus(status).build())
    }

    private fun withdraw(common: CommonProto.Common, openid: String, amount: Long, gold: Long?): Response.CommonResponse {
        val user = userOf(common, openid) ?: return envelope(401, "not logged in", null)
        if (amount <= 0) return envelope(400, "nothing to withdraw", null)
        user.withdrawals.add(Withdrawal(amount, System.currentTimeMillis() / 1000, 0))
        user.coins = if (gold == null) 0 else maxOf(0L, user.coins - gold)
        return envelope(200, "ok", null)
    }

    private fun paymentPolicy(req: GetPaymentPolicy.GetPaymentPolicyReq): Response.CommonResponse {
        val user = userOf(req.common, req.openid) ?: return envelope(401, "not logged in", null)
        val policy = JSONObject().put("coin", user.coins).put("type", req.type)
            .put("withdrawals", user.withdrawals.size)
        return ok(GetPaymentPolicy.GetPaymentPolicyResp.newBuilder().setContent(policy.toString()).build())
    }

    private fun withdrawalRecords(req: WithdrawalRecordOuterClass.WithdrawalRecordReq): Response.CommonResponse {
        val user = userOf(req.common, req.openid) ?: return envelope(401, "not logged in", null)
        val size = if (req.pageSize > 0) req.pageSize else 20
        val page = maxOf(req.pageNum, 1)
        val resp = WithdrawalRecordOuterClass.WithdrawalRecordResp.newBuilder()
        user.withdrawals.reversed().drop((page - 1) * size).take(size).forEach {
            resp.addList(
                WithdrawalRecordOuterClass.WithdrawalRecord.newBuilder()
                    .setAmount(it.amount).setTime(it.time).setStatus(it.status)
            )
        }
        return ok(resp.build())
    }

    // An ad report counts for the device's risk; a rewarded one (result 1) earns its user the ad's price in coins.
    private fun adReport(req: RewardAdReportDot.TaskReportDotRequest): Response.CommonResponse {
        val device = device(req.common)
        device.adReports.add(System.currentTimeMillis())
        if (req.result == 1) device.openid?.let { users[it] }?.let { it.coins += req.pr }
        return envelope(200, "ok", null)
    }

    private fun appConfig(): JSONObject = JSONObject()
        .put("reward_ratio", 100)
        .put("widget", JSONObject().put("type", 1).put("max_clicks", 2))
        .put("shortcut", JSONObject().put("switch", 0).put("list", JSONArray()))

    private fun adStrategy(): JSONObject = JSONObject()
        .put("platforms", JSONArray(listOf(2, 3, 5, 1002, 1001)))

    private fun device(common: CommonProto.Common): Device = devices.getOrPut(common.deviceId) { Device() }

    private fun userOf(common: CommonProto.Common, openid: String): User? =
        users[openid.ifEmpty { device(common).openid ?: "" }]

    private fun userInfoOf(user: User) = GetUinfo.GetUserInfoResp.newBuilder()
        .setOpenid(user.openid).setNickname(user.nickname).setAvatar(user.avatar).setTaskGold(user.coins.toInt()).build()

    private fun ok(data: Message) = envelope(200, "ok", data)

    private fun envelope(code: Int, msg: String, data: Message?): Response.CommonResponse =
        Response.CommonResponse.newBuilder().setCode(code).setMsg(msg)
            .apply { if (data != null) setData(Any.pack(data)) }.build()

    // AES/CBC with the signer's key, its first 16 bytes as IV, base64: how the app's encrypted fields come.
    private fun encrypt(text: String): String {
        val key = Entry.decode().toByteArray()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key, 0, 16))
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
    }

    private fun md5(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        const val MESSAGE_HEADER = "X-Protobuf-Message"
        const val MAX_ADS_PER_HOUR = 60

        // Starts a server on a free port and points the app at it (the http.ServerAddress property).
        @JvmStatic
        fun startForApp(): StandInServer = StandInServer().start().also {
            System.setProperty("tjb.server", it.baseUrl)
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer(args.firstOrNull()?.toInt() ?: 18080).start()
            println("stand-in server at ${server.baseUrl}")
        }
    }
}
