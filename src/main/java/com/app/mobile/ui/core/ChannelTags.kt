/*
 * Each of the eleven functions returns ChannelManager.getChannel(), imported as ChannelStore, so
 * every name reads the same channel; none keeps a copy, and each call asks the store again.
 */
package com.app.mobile.ui.core

import app.channel.ChannelManager as ChannelStore

// The channel under the names its readers use
fun getSessionTag(): String? = ChannelStore.getChannel()

fun getEventPrefix(): String? = ChannelStore.getChannel()

fun getAdPageTag(): String? = ChannelStore.getChannel()

fun getChannel(): String? = ChannelStore.getChannel()

fun getUserTag(): String? = ChannelStore.getChannel()

fun getCurrentTag(): String? = ChannelStore.getChannel()

fun getChannelTag(): String? = ChannelStore.getChannel()

fun getAppChannel(): String? = ChannelStore.getChannel()

fun channel(): String? = ChannelStore.getChannel()

fun getDialogType(): String? = ChannelStore.getChannel()

fun getLoginType(): String? = ChannelStore.getChannel()
