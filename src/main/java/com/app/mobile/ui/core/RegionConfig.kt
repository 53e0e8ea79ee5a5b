package com.app.mobile.ui.core

import app.channel.ChannelManager

/** The install's region code, which is its channel. */
object RegionConfig {
    fun getRegionCode(): String = ChannelManager.getChannel()
}
