/*
 * Reads the SubGenre list under "SUB_GENRES" from a Bundle, or null.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle

import tm.jan.beletvideo.api.model.SubGenre

public fun Bundle.getSubGenres(): ArrayList<SubGenre>? =
    getParcelableArrayList("SUB_GENRES", SubGenre::class.java)
