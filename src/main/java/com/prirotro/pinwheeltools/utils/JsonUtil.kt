/*
 * Two text passes for logging: escape decoding by regex, and a one-pass pretty printer that tracks
 * nesting depth and whether it is inside a string.
 */
package com.prirotro.pinwheeltools.utils

/**
 * Makes logged JSON readable: unicode escapes back to characters, and indentation by nesting.
 */
object JsonUtil {

    fun decodeUnicode(text: String): String =
        Regex("\\\\u([0-9a-fA-F]{4})").replace(text) { it.groupValues[1].toInt(16).toChar().toString() }

    fun formatJson(json: String): String {
        val out = StringBuilder()
        var indent = 0
        var inString = false
        json.forEachIndexed { i, c ->
            if (c == '"' && (i == 0 || json[i - 1] != '\\')) inString = !inString
            if (inString) {
                out.append(c)
                return@forEachIndexed
            }
            when (c) {
                '{', '[' -> out.append(c).append('\n').append("    ".repeat(++indent))
                '}', ']' -> out.append('\n').append("    ".repeat(--indent)).append(c)
                ',' -> out.append(c).append('\n').append("    ".repeat(indent))
                ':' -> out.append(": ")
                ' ', '\n', '\t', '\r' -> {}
                else -> out.append(c)
            }
        }
        return out.toString()
    }
}
