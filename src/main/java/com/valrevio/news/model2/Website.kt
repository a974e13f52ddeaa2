/*
 * Website record with mutable fields, all defaulting to zero or empty strings.
 */
package com.valrevio.news.model2

data class Website (
    var id:Int = 0,
    var tbId:String = "",
    var dn: String = "",
    var image: String = "",
    var url:String = ""
)
