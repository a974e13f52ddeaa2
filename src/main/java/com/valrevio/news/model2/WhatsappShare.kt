/*
 * Share record holding a count, texts and a share flag that defaults to true.
 */
package com.valrevio.news.model2

data class WhatsappShare (
    var count:Int = 0,
    var type:String = "",
    var title:String = "",
    var details:String = "",
    var share:Boolean = true
)
