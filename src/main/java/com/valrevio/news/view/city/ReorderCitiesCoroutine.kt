package com.valrevio.news.view.city

import androidx.lifecycle.LiveDataScope

/**
 * Coroutine which takes the list of [MyCity] that was found in the database
 * and reorders it so that the default city is first. Then emits the new ordering
 * so that the adapter tabs ordering matches the last city that was selected
 * (or default).
 */
internal suspend fun LiveDataScope<List<MyCity>>.reorderCities(
    list: List<MyCity>,
    owner: MyCityNewsHomeTabFragmentViewModel
) {
    // sortDefaultFirst reorders the list in place, and this emits once for every database change.
    val result = owner.sortDefaultFirst(list)
    emit(result)
}
