package com.telvovan.lib.tracker.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * 事件入库、上报都用它转 json
 */
val PRETTY_GSON: Gson = GsonBuilder().setPrettyPrinting().create()
