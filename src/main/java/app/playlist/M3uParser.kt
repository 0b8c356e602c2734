/*
 * Reads an M3U playlist line by line and sorts its channel entries into categories, keeping the
 * order in which the categories were first registered. An optional #EXTM3U line declares
 * categories as a JSON array. Each #EXTINF line resets the per-entry metadata and fills it from
 * its key="value" attributes, and the next http line turns that metadata into a Channel added to
 * every current category. Categories left with no channels are dropped from the returned map.
 */
package app.playlist

import app.data.Category
import app.data.Channel
import app.compat.ReflectionCompat
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.LinkedHashMap
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

object M3uParser {

    /**
     * Takes the shortest quoted value, so on `tvg-id="a" number="5"` it yields (tvg-id, a) and
     * then (number, 5); a value therefore cannot contain a double quote.
     */
    val ATTRIBUTE_REGEX = Regex("(\\S+)=\"(.+?)\"")

    fun parse(inputStream: InputStream, extM3uHeader: Boolean, locale: Locale): LinkedHashMap<Category, MutableList<Channel>> {
        val parseStartTime = System.currentTimeMillis()
        ReflectionCompat.logMessages(false, "Parser start")

        val groups: MutableMap<Category, MutableList<Channel>> = LinkedHashMap()
        // Assigned only by a groups attribute on #EXTM3U, so a group-ids attribute seen before one
        // throws UninitializedPropertyAccessException.
        lateinit var groupsMap: Map<Int, Category>
        lateinit var currentGroups: List<Category>
        lateinit var currentLogo: String
        lateinit var currentTitle: String
        lateinit var currentCuid: String
        var currentTvgId: String? = null
        lateinit var currentNumber: String
        var currentCatchup = 0
        var currentDiffTime = 0
        var currentParentCode = false
        // With the header flag set, one unnamed category with id 0 collects channels until a
        // group-ids attribute replaces currentGroups.
        if (extM3uHeader) {
            val category = Category("", 0, 0, null)
            currentGroups = listOf(category)
            groups[category] = mutableListOf()
        }
        BufferedReader(InputStreamReader(BufferedInputStream(inputStream, 1000000), Charsets.UTF_8)).forEachLine { newLine ->
            val line = newLine
            when {
                line.startsWith("#EXTM3U") -> {
                    // The EXTM3U tag might contain group metadata in the following form:
                    //      #EXTM3U groups="<JSON array of groups>"
                    ATTRIBUTE_REGEX.findAll(line).forEach { matchResult ->
                        val values = matchResult.groupValues
                        when (values[1]) {
                            "groups" -> {
                                val jsonString = values[2].replace('`', '\'')
                                val jsonArray = JSONArray(jsonString)
                                val parsedGroups = (0 until jsonArray.length()).associate {
                                    val jsonObject = jsonArray.getJSONObject(it)
                                    // A missing or malformed add_params gives null, so the name
                                    // then comes from the name field and the logo is null.
                                    val addParams = try {
                                        JSONObject(jsonObject.getString("add_params"))
                                    } catch (e: Throwable) {
                                        null
                                    }
                                    // The map is keyed by the JSON id, and ordinal is the array
                                    // position, so the third object gets ordinal 2. A name in
                                    // add_params under the locale's language code takes precedence
                                    // over name.
                                    jsonObject.getInt("id") to Category(
                                        name = addParams?.optString(locale.language, null) ?: jsonObject.getString("name"),
                                        id = jsonObject.getInt("id"),
                                        ordinal = it,
                                        logo = addParams?.optString("img"),
                                    )
                                }
                                parsedGroups.values.forEach { group ->
                                    groups[group] = ArrayList()
                                }
                                groupsMap = parsedGroups
                            }
                        }
                    }
                }

                line.startsWith("#EXTINF") -> {
                    // Reset metadata
                    currentTitle = line.substringAfterLast(",")
                    currentLogo = ""
                    currentCuid = ""
                    currentTvgId = null
                    currentNumber = ""
                    currentCatchup = 0
                    currentDiffTime = 0
                    currentParentCode = false
                    // Unlisted keys are ignored. parent-code sets the flag whatever its value, and
                    // a non-numeric catchup-days or diff-time throws NumberFormatException.
                    ATTRIBUTE_REGEX.findAll(line).forEach { matchResult ->
                        val values = matchResult.groupValues
                        when (values[1]) {
                            "group-ids" -> {
                                // For group-ids="3;x;7" only 3 and 7 parse, and ids absent from
                                // groupsMap are dropped, so the entry can end up in no category.
                                currentGroups = values[2].split(';')
                                    .mapNotNull { it.toIntOrNull() }
                                    .mapNotNull { groupsMap[it] }
                            }
                            "CUID" -> currentCuid = values[2]
                            "tvg-id" -> currentTvgId = values[2]
                            "number" -> currentNumber = values[2]
                            "tvg-logo" -> currentLogo = values[2]
                            "catchup-days" -> currentCatchup = values[2].toInt()
                            "diff-time" -> currentDiffTime = values[2].toInt()
                            "parent-code" -> currentParentCode = true
                        }
                    }
                }

                // The prefix is checked before trimming, so a URL line with leading whitespace is
                // skipped, as is any line matching none of the three prefixes. A URL line before
                // any #EXTINF reads unset lateinit metadata and throws.
                line.startsWith("http") -> {
                    val element = Channel(
                        currentCuid,
                        currentNumber,
                        currentTvgId,
                        currentTitle,
                        currentCatchup,
                        currentLogo,
                        line.trim { it <= ' ' },
                        currentDiffTime,
                        currentParentCode,
                        extM3uHeader,
                    )
                    // The same Channel instance goes into every category of the entry, and
                    // categories not present in groups are passed over by the safe call.
                    currentGroups.forEach { category -> groups[category]?.add(element) }
                }
            }
        }
        ReflectionCompat.logMessages(false, "Parser end", System.currentTimeMillis() - parseStartTime)

        // Copying into a new LinkedHashMap keeps the registration order and leaves out empty
        // categories, including the header's default category once every channel has been
        // regrouped.
        val emptyRemoved = LinkedHashMap<Category, MutableList<Channel>>()
        for (group in groups) {
            if (group.value.size > 0) {
                emptyRemoved[group.key] = group.value
            }
        }
        return emptyRemoved
    }
}
