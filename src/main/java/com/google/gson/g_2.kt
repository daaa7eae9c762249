package com.google.gson

/** com.google.gson.GsonBuilder under its R8 name. */
class g_2 {
    private val builder = GsonBuilder()

    /** setPrettyPrinting() */
    fun g(): g_2 = apply { builder.setPrettyPrinting() }

    /** create() */
    fun b(): Created = Created(builder.create())

    /** The Gson that create() made, read through its shortened member: `s(src)` is toJson(src). */
    class Created(val gson: Gson) {
        /** toJson(src) */
        fun s(src: Any?): String = gson.toJson(src)
    }
}
