/*
 * Holds a single PlayerFragment reference as a plain wrapper object.
 */
package tm.jan.beletvideo.ui.fragments

class PlayerFragmentHolder(val fragment: PlayerFragment)
