package by.renvitro.iptv.ui.main

import app.data.BoxInfo
import app.iptv.api.ApiResult
import app.iptv.api.HttpClient
import app.iptv.api.IptvClient
import app.state.ErrorType
import org.json.JSONObject

/**
 * The account's other boxes and what each plays. Every box keeps it in the account's
 * "box_<uuid>" parameter as "channel id;archive start;programme".
 */
fun IptvClient.getBoxes(): ApiResult<List<BoxInfo>> {
    val answer = JSONObject(HttpClient.get("$baseUrl/$login/$password/account.json"))
    IptvClient.refusal(answer)?.let { return ApiResult(it) }
    val data = answer.getJSONObject("data")
    val own = "box_" + prefs.getOrCreateUuid()
    val channels = tv.getChannels(false).value?.flatMap { it.channels } ?: return ApiResult(ErrorType.NETWORK_ERROR)
    val boxes = data.keys().asSequence().filter { it.startsWith("box_") && it != own }.mapNotNull { key ->
        val parts = data.getString(key).split(';')
        channels.firstOrNull { it.id == parts[0] }?.let {
            BoxInfo(key.removePrefix("box_"), it, parts.getOrNull(1)?.toLongOrNull() ?: 0L, parts.getOrNull(2) ?: "")
        }
    }
    return ApiResult(boxes.toList())
}

/** This box takes the other box's channel over: the other box's entry is cleared on the server. */
fun IptvClient.getBoxChannel(id: String) = saveValue("box_$id", "")
