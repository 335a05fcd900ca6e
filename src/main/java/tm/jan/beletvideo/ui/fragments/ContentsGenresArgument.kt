/*
 * Reads the Genre list under "genres" from a Bundle, or null.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle

import tm.jan.beletvideo.api.model.Genre

public fun Bundle.getGenres(): ArrayList<Genre>? =
    getParcelableArrayList("genres", Genre::class.java)
