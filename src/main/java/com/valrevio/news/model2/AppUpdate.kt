/*
 * Mutable update record with id, v, msg, a force flag and a list of Int versions, printed field by
 * field.
 */
package com.valrevio.news.model2

data class AppUpdate(
    var id: Int = 0,
    var v: Int = 0,
    var msg: String = "",
    var force: Boolean = false,
    var versions: List<Int> = listOf()
) {

    override fun toString(): String {
        return "AppUpdate(id=$id, v=$v, msg=$msg, force=$force, versions=$versions)"
    }

}
