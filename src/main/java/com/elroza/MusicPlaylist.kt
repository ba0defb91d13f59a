/*
 * Holds a mutable list of Playlist objects in one container.
 */
package com.elroza

class MusicPlaylist {
    var allPlaylist = ArrayList<Playlist>()
}
