/*
 * Supplies the tutorial pages for the looping pager: each page inflates item_pager and gets a
 * background drawable chosen only by position. TutorialActivity sets the three drawables with
 * setBackgroundResources before the adapter is attached.
 */
package com.obravia.libloopingviewpager.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obravia.libloopingviewpager.LoopingPagerAdapter
import com.obravia.libloopingviewpager.R

class TutorialPagerAdapter(
  mCallBack: PageCallback,
  context: Context,
  itemList: ArrayList<Int>,
  isInfinite: Boolean
) : LoopingPagerAdapter<Int>(context, itemList, isInfinite) {
  private var firstBackgroundRes = 0
  private var secondBackgroundRes = 0
  private var defaultBackgroundRes = 0

  /**
   * Every item reports TYPE_IMAGE, so bindView always takes the branch that sets the background.
   */
  override fun getItemViewType(itemType: Int): Int {
    return TYPE_IMAGE
  }

  override fun inflateView(position: Int, container: ViewGroup, viewType: Int): View {
    return LayoutInflater.from(context).inflate(R.layout.item_pager, container, false)
  }

  fun setBackgroundResources(bgSkyFirst: Int, bgSkySecond: Int, bgSkyThird: Int) {
    firstBackgroundRes = bgSkyFirst
    secondBackgroundRes = bgSkySecond
    defaultBackgroundRes = bgSkyThird
  }

  override fun bindView(convertView: View, position: Int, viewType: Int) {
    if (viewType == TYPE_SQUARE_IMAGE) {

    } else
      convertView.findViewById<View>(R.id.image).setBackgroundResource(getBackgroundResource(position))
  }

  /**
   * Position 0 gets the first resource, 1 the second, and every other position the third; with
   * three items, position 2 gets the third. A resource stays 0 until setBackgroundResources runs.
   */
  private fun getBackgroundResource(position: Int): Int {
    val logMessage = "getBackground: $position"
    return when (position) {
      0 -> firstBackgroundRes
      1 -> secondBackgroundRes
      else -> defaultBackgroundRes
    }
  }

  interface PageCallback {
  }

  companion object {
    private const val TYPE_IMAGE = 100
    private const val TYPE_SQUARE_IMAGE = 101
  }
}
