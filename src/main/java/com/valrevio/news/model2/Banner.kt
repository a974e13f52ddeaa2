/*
 * Mutable ad placement record whose toString shows a derived piece of placementId rather than the
 * raw string.
 */
package com.valrevio.news.model2

data class Banner(
    var id: Int = 0,
    var placementId: String = "",
    var active: Boolean = false,
    var type: Int = 0,
    var network: String = "",
    var screen: Int = 0,
    var priority: Int = 0
) {
    /**
     * Splits on underscores and takes the second piece, so "a_b_c" gives "b" and "a_" gives "";
     * null or no underscore returns a fixed message. The parameter shadows the property, and
     * toString passes the property in.
     */
    fun getPlacementID(placementId: String?): String {
        return if (placementId?.contains("_") == true) {
            placementId.split("_")[1]
        } else {
            "id not found"
        }
    }

    override fun toString(): String {
        return "Banner(id=$id,  placementId=${getPlacementID(placementId)}, active=$active, network=$network, screen=$screen, priority=$priority)"
    }

}
