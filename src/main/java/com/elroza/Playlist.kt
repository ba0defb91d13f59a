/*
 * Holds a playlist's name and songs; set both before reading either.
 */
package com.elroza

class Playlist {
    lateinit var name: String
    lateinit var playlist: ArrayList<Music>
}
