package com.elroza

/**
 * dateAdded is a String, so byDate compares it as text.
 */
data class Music(
    val id:String,
    val title:String,
    val duration: Long=0,
    val path:String,
    val artUri:String,
    val artist:String,
    val dateAdded:String,
    var rank: Int,
    var lyrics: String)
