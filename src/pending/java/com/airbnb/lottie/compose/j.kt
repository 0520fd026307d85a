/*
 * Sorts the given dynamic properties into per-type lists by testing each property's a value. It
 * does this in three separate passes that keep the input order within each list. A property whose
 * a is null lands in no list.
 */
package com.airbnb.lottie.compose

internal class j(properties: List<LottieDynamicProperty>) {
  val intProperties = ArrayList<LottieDynamicProperty>()
  val pointFProperties = ArrayList<LottieDynamicProperty>()
  val floatProperties = ArrayList<LottieDynamicProperty>()
  val scaleProperties = ArrayList<LottieDynamicProperty>()
  val colorFilterProperties = ArrayList<LottieDynamicProperty>()
  val intArrayProperties = ArrayList<LottieDynamicProperty>()
  val typefaceProperties = ArrayList<LottieDynamicProperty>()
  val bitmapProperties = ArrayList<LottieDynamicProperty>()
  val charSequenceProperties = ArrayList<LottieDynamicProperty>()

  init {
    // The property value is a ColorFilter, so only these three lists can receive entries.
    properties.forEach {
      // Any non-null filter qualifies, so a property given twice is added twice.
      if (it.a != null) {
        colorFilterProperties += it
      }
    }
    properties.forEach {
      if ((it.a as Any?) is Array<*>) {
        intArrayProperties += it
      }
    }
    properties.forEach {
      if (it.a is CharSequence) {
        charSequenceProperties += it
      }
    }
  }
}
