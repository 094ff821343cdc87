/*
 * Tables and converters for banner design: the selectable pattern ids, sixteen color items, and
 * mappings from names to color resources, short pattern codes and numeric color indexes.
 * addBannerToInventoryViaInventoryEditor ties them together. It turns an ordered layer list into
 * an array of pattern/color entries plus a base color, then sends both as intent extras through a
 * chooser.
 */
package dev.ixtetec.befm.utils

import android.content.Intent
import androidx.fragment.app.Fragment
import dev.ixtetec.befm.R
import dev.ixtetec.befm.data.BannerLayerItem
import dev.ixtetec.befm.data.ColorItem

/**
 * Selectable pattern ids. banner_0 is absent because getBannerCommandName and the intent builder
 * treat it as the base layer.
 */
val mBannersPatternsList = arrayListOf(
    "banner_1",
    "banner_2",
    "banner_3",
    "banner_4",
    "banner_5",
    "banner_6",
    "banner_7",
    "banner_8",
    "banner_9",
    "banner_10",
    "banner_11",
    "banner_12",
    "banner_13",
    "banner_14",
    "banner_15",
    "banner_16",
    "banner_17",
    "banner_18",
    "banner_19",
    "banner_20",
    "banner_21",
    "banner_22",
    "banner_23",
    "banner_24",
    "banner_25",
    "banner_26",
    "banner_27",
    "banner_28",
    "banner_29",
    "banner_30",
    "banner_31",
    "banner_32",
    "banner_33",
    "banner_34",
    "creeper_banner_pattern",
    "flower_banner_pattern",
    "globe_banner_pattern",
    "mojang_banner_pattern",
    "piglin_banner_pattern",
    "skull_banner_pattern"
)

/**
 * Names here must match the exact keys of getColorNumberByName and getColorByNumberBE, or those
 * return -1.
 */
val mColorsList = arrayListOf(
    ColorItem("white"),
    ColorItem("light_gray"),
    ColorItem("light_blue"),
    ColorItem("orange"),
    ColorItem("magenta"),
    ColorItem("yellow"),
    ColorItem("lime"),
    ColorItem("pink"),
    ColorItem("gray"),
    ColorItem("cyan"),
    ColorItem("purple"),
    ColorItem("blue"),
    ColorItem("brown"),
    ColorItem("green"),
    ColorItem("red"),
    ColorItem("black")
)

/**
 * Matches by substring, so branch order matters: light_gray and light_blue are tested before gray
 * and blue, which they contain. Example: light_gray stops at its own branch and gives mine_gray,
 * while plain gray reaches mine_d_gray. Names with no color word give R.color.white.
 */
fun getColorByItem(nItemName: String): Int {
    return when {
        nItemName.contains("white") -> R.color.mine_white
        nItemName.contains("light_gray") -> R.color.mine_gray
        nItemName.contains("light_blue") -> R.color.mine_light_blue
        nItemName.contains("orange") -> R.color.mine_orange
        nItemName.contains("magenta") -> R.color.mine_magenta
        nItemName.contains("yellow") -> R.color.mine_yellow
        nItemName.contains("lime") -> R.color.mine_light_green
        nItemName.contains("pink") -> R.color.mine_pink
        nItemName.contains("gray") -> R.color.mine_d_gray
        nItemName.contains("cyan") -> R.color.mine_cyan
        nItemName.contains("purple") -> R.color.mine_purple
        nItemName.contains("blue") -> R.color.mine_blue
        nItemName.contains("brown") -> R.color.mine_brown
        nItemName.contains("green") -> R.color.mine_green
        nItemName.contains("red") -> R.color.mine_red
        nItemName.contains("black") -> R.color.mine_black
        else -> R.color.white
    }
}
/**
 * Exact-match lookup of a pattern's short code. banner_0 gives main, and unknown ids give the
 * literal text NULL, not a null value.
 */
fun getBannerCommandName(pName: String): String {

    return when (pName) {
        "banner_0" -> "main"
        "banner_1" -> "bl"
        "banner_2" -> "bo"
        "banner_3" -> "br"
        "banner_4" -> "bri"
        "banner_5" -> "bs"
        "banner_6" -> "bt"
        "banner_7" -> "bts"
        "banner_8" -> "cbo"
        "banner_9" -> "cr"
        "banner_10" -> "cs"
        "banner_11" -> "dls"
        "banner_12" -> "drs"
        "banner_13" -> "gra"
        "banner_14" -> "hh"
        "banner_15" -> "ld"
        "banner_16" -> "ls"
        "banner_17" -> "mc"
        "banner_18" -> "mr"
        "banner_19" -> "ms"
        "banner_20" -> "rud"
        "banner_21" -> "rs"
        "banner_22" -> "sc"
        "banner_23" -> "ss"
        "banner_24" -> "tl"
        "banner_25" -> "tr"
        "banner_26" -> "ts"
        "banner_27" -> "tt"
        "banner_28" -> "tts"
        "banner_29" -> "vh"
        "banner_30" -> "gru"
        "banner_31" -> "vhr"
        "banner_32" -> "hhb"
        "banner_33" -> "lud"
        "banner_34" -> "rd"
        "creeper_banner_pattern" -> "cre"
        "flower_banner_pattern" -> "flo"
        "mojang_banner_pattern" -> "moj"
        "skull_banner_pattern" -> "sku"
        "globe_banner_pattern" -> "glb"
        "piglin_banner_pattern" -> "pig"
        else -> "NULL"
    }
}

/**
 * Exact match, unlike getColorByItem; unknown names give -1.
 */
fun getColorNumberByName(pColorName: String): Int {
    return when (pColorName) {
        "black" -> 15
        "pink" -> 6
        "yellow" -> 4
        "magenta" -> 2
        "blue" -> 11
        "cyan" -> 9
        "gray" -> 7
        "green" -> 13
        "brown" -> 12
        "lime" -> 5
        "light_blue" -> 3
        "light_gray" -> 8
        "orange" -> 1
        "purple" -> 10
        "red" -> 14
        "white" -> 0
        else -> -1
    }
}

/**
 * Each known name maps to 15 minus its getColorNumberByName value, so black is 0 here versus 15
 * there, and white is 15 versus 0. This is the scale used in the intent extras.
 */
fun getColorByNumberBE(pColorName: String): Int {
    return when (pColorName) {
        "black" -> 0
        "red" -> 1
        "green" -> 2
        "brown" -> 3
        "blue" -> 4
        "purple" -> 5
        "cyan" -> 6
        "light_gray" -> 7
        "gray" -> 8
        "pink" -> 9
        "lime" -> 10
        "yellow" -> 11
        "light_blue" -> 12
        "magenta" -> 13
        "orange" -> 14
        "white" -> 15
        else -> -1
    }
}

fun Fragment.addBannerToInventoryViaInventoryEditor(pLayers: List<BannerLayerItem>) {

    // Stays 0 when no layer is banner_0.
    var bannerColor = 0
    val finalResult =
        StringBuilder().apply {
            append("[")
            pLayers.forEachIndexed { index, layer ->
                // "banner_0" is the base layer: it only sets the banner color
                if (layer.patternName != "banner_0")
                    // Example: a layer with pattern banner_1 and color red appends
                    // {"Pattern":"bl","Color":1}.
                    append("{\"Pattern\":\"${getBannerCommandName(layer.patternName)}\",\"Color\":${
                        getColorByNumberBE(
                            layer.patternColor
                        )
                    }}")
                else bannerColor = getColorByNumberBE(layer.patternColor)

                // The separator rule expects the first layer to add no entry, as a banner_0 base
                // does. With layers base, banner_1 red and banner_2 blue, the output is
                // [{"Pattern":"bl","Color":1},{"Pattern":"bo","Color":4}]. A lone base layer
                // yields [].
                if (index != 0 && index < pLayers.size - 1) append(",")
                if (index == pLayers.size - 1) append("]")
            }
        }.toString()

    // The action string, the extra keys and the value formats are what a receiving app must read.
    val intent = Intent().apply {
        action = "dev.ixtetec.action.ADD_BANNER"
        putExtra("isBannerMode", true)
        putExtra("bannerCode", finalResult)
        putExtra("bannerColor", bannerColor)
        type = "text/plain"
    }

    // A null title leaves the chooser its default title. Fragment.startActivity throws if the
    // fragment is not attached.
    startActivity(Intent.createChooser(intent, null))
}
