/*
 * Turns a tab-separated colour table into Android colour resource entries for a normal theme and a
 * dark theme. parser lowercases the table and splits it into rows and columns. In each row it
 * finds the first column starting with "#" and reads the cells around it: the column before is the
 * resource name, the next is the dark value, and the one after that is a comment. The normal entry
 * takes any alpha or second colour given after a comma. A dark entry is written only when the dark
 * column is not empty. Both builders go to trace at the end.
 */
package io.drasavia.core

import io.drasavia.library.extensions.trace

class ColorParser {
    companion object {
        /**
         * Some rows start with a group name such as Color or Gray before the resource name, so
         * columns are located relative to the first "#" value rather than by fixed position.
         */
        val color = """
            Color	Primary	#F40000		
            Primary8	#F40000, 0.08	Gray01 (#212529)	Chapter Banner Bg
            Free	#7A7AF5		
            Ad	#F77E28		
            Event	#8041FD		
            Event8	#8041FD, 0.08	Gray01 (#212529)	Chapter Banner Bg
            Gradient	#F40000, #7A7AF5		
            Bg	#F8F9FA	Alpha 0.08	
            Gray	Gray01	#212529	White	
            Gray02	#495057	Gary03 (#868E96)	
            Gray03	#868E96	Alpha 0.8	
            Gray04	#ADB5BD	Alpha 0.48	
            Gray05	#CED4DA	Alpha 0.32	
            Gray06	#DEE2E6	Alpha 0.16	
            Gray06_Dark	#DEE2E6	Clear	Purchace Coin Border
            Gray07	#E9ECEF	Alpha 0.16	
            Gray07_Dark	#E9ECEF	Clear	Inbox Border
            Gray08	#F1F3F5	Alpha 0.12	
            Black	Black	#000000		
            Black80	#000000, 0.8		
            Black40	#000000, 0.4		
            Black8	#000000, 0.08		
            Black5	#000000, 0.05		
            White	White	#FFFFFF		
            White_Dark01	#FFFFFF	#111112	Chapter List
            White_Dark02	#FFFFFF	#19191B	TabMenu
            White_Dark03	#FFFFFF	Gray01 (#212529)	Chapter Backdrop, viewer
            White16	#FFFFFF, 0.16		
            White8	#FFFFFF, 0.08		
        """.trimIndent()

        fun parser() {
            var normalBuilder = StringBuilder("## Color.normal GET_DATA ##")
            var darkBuilder = StringBuilder("## Color.dark GET_DATA ##")

            // Whole-column replacements for the lowercased dark value: white becomes a hex colour,
            // and clear becomes "alpha 1", which the alpha branch below turns into FF over the
            // base colour.
            val mappingMap = listOf<Pair<String, String>>(
                "white" to "#FFFFFF",
                "clear" to "alpha 1"
            )

            color.lowercase().split("\n").forEach { line ->
                val columns = line.split("\t")
                // Only the first color column of a line is converted
                run loop@{ columns.forEachIndexed { index, value ->
                    if(!value.startsWith("#")) return@forEachIndexed
                    val column1 = columns.getOrNull(index-1) ?: ""
                    var normalColorCode = ""
                    var darkColorCode = columns.getOrNull(index+1) ?: ""
                    val comment = columns.getOrNull(index+2) ?: ""
                    var baseColorCode = value

                    var listColor = value.split(",") ?: null
                    listColor?.let {
                        baseColorCode = it.getOrNull(0) ?: ""
                        // A second entry containing "#" becomes the normal colour as it stands,
                        // keeping the space after the comma; any other second entry is read as an
                        // alpha fraction.
                        if (it.size > 1) {
                            if (it.getOrNull(1)?.contains("#") ?: false) {
                                normalColorCode = it.getOrNull(1) ?: ""
                            } else {
                                // Example: "#f40000, 0.08" gives " 0.08"; 0.08*255 = 20.4
                                // truncates to 20, giving digits 1 and 4, so the normal value is
                                // "#14f40000", with the alpha byte placed right after "#".
                                val alphaColor = it.getOrNull(1) ?: "0"
                                (alphaColor.toFloat() * 255).toInt().let {alphaHex ->
                                    val hex1 = alphaHex % 16
                                    // hex0 and hex1 are the high and low base-16 digits of
                                    // alphaHex; an alpha from 0 to 1 keeps alphaHex within 0..255,
                                    // so both digits index the digit string.
                                    val hex0 = (alphaHex - hex1) / 16
                                    val hex = "${"0123456789ABCDEF".get(hex0)}${"0123456789ABCDEF".get(hex1)}"
                                    normalColorCode = baseColorCode.replace("#", "#$hex")
                                }
                            }
                        } else {
                            normalColorCode = baseColorCode
                        }
                    }

                    val comment2 = if(comment.isNotEmpty()) " <!-- $comment -->" else ""
                    // After trimIndent the raw string is a newline plus the tag, so each entry
                    // starts on its own line after the header.
                    normalBuilder.append("""
                        
                        <color name="$column1">$normalColorCode</color>$comment2
                    """.trimIndent())

                    if(darkColorCode.isNotEmpty()) {
                        // Only an exact match of the whole column is replaced; "gray01 (#212529)"
                        // passes through unchanged.
                        mappingMap.filter{ pair ->
                            pair.first == darkColorCode
                        }.map {
                            darkColorCode = it.second
                        }
                        if(darkColorCode.contains("#")) {
                            // Takes the seven characters starting at "#", so "gray01 (#212529)"
                            // becomes "#212529".
                            darkColorCode = darkColorCode.indexOf("#")
                                .let {darkColorCode.substring(it, it+7)}
                        } else if(darkColorCode.contains("alpha")) {
                            // Example: "alpha 0.8" leaves " 0.8"; 0.8*255 = 204 gives "CC", and
                            // the dark value is the light base colour with that alpha, e.g.
                            // "#cc868e96" for gray03.
                            val alphaColor = darkColorCode.split("alpha").getOrNull(1) ?: "0"
                            (alphaColor.toFloat() * 255).toInt().let {alphaHex ->
                                val hex1 = alphaHex % 16
                                val hex0 = (alphaHex - hex1) / 16
                                val hex = "${"0123456789ABCDEF".get(hex0)}${"0123456789ABCDEF".get(hex1)}"
                                darkColorCode = baseColorCode.replace("#", "#$hex")
                            }
                        }
                        darkBuilder.append("""
                            
                        <color name="$column1">$darkColorCode</color>$comment2
                    """.trimIndent())
                    }
                    return@loop
                } }
            }
            trace(normalBuilder)
            trace(darkBuilder)
        }
    }
}
