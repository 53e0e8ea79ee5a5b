/*
 * Immutable holder of an id and a bundle; the name is optional and defaults to null.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class App(
      val id: String,
      val bundle: String,
      val name:String? = null
)
