package com.pelleza.plaidstyleutils

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

class PlaidListItemInstitution @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
  /**
   * Resolved lazily from the theme, so the lookup happens only when the item is first disabled.
   */
  private val disabledColor by lazy {
    val theme = context.theme
    ThemeAttrResolver.resolveColorAttribute(theme, R.attr.plaidDisabledListItemBackgroundColor)
  }

  /**
   * These views exist only after inflation in init. The lazy lookups do not run until first
   * access, which comes after the inflate call.
   */
  private val plaidListItemImage by lazy { findViewById<ImageView>(R.id.plaidListItemImage) }
  private val plaidListItemTitle by lazy { findViewById<TextView>(R.id.plaidListItemTitle) }
  private val plaidListItemSubtitle by lazy { findViewById<TextView>(R.id.plaidListItemSubtitle) }
  private val plaidListItemCta by lazy { findViewById<ImageView>(R.id.plaidListItemCta) }

  init {
    val viewContext = LayoutInflater.from(context)
    // Inflation must come before the attribute setters below, because they reach into the inflated
    // children.
    viewContext.inflate(R.layout.plaid_list_item_institution_layout, this, true)

    isClickable = true
    isFocusable = true

    setBackgroundResource(R.drawable.plaid_list_item_background)

    // Attributes are read only when the view comes from XML. A view built in code starts with
    // whatever the layout file defines.
    attributeSet?.let { attrs ->
      val styledAttrs = context.obtainStyledAttributes(
        attrs,
        R.styleable.PlaidListItemInstitution,
        0,
        0
      )
      setIcon(styledAttrs.getDrawable(R.styleable.PlaidListItemInstitution_plaid_list_item_icon))
      setTitle(styledAttrs.getText(R.styleable.PlaidListItemInstitution_plaid_list_item_title))
      setSubtitle(styledAttrs.getText(R.styleable.PlaidListItemInstitution_plaid_list_item_subtitle))
      setCta(styledAttrs.getDrawable(R.styleable.PlaidListItemInstitution_plaid_list_item_cta))
      // The TypedArray is recycled once all four values have been read. Reading from it after this
      // point is not allowed.
      styledAttrs.recycle()
    }
  }

  /**
   * The height is always forced to plaid_list_item_size, whatever the parent asks for. The width
   * follows the parent's spec.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(
      widthMeasureSpec,
      MeasureSpec.makeMeasureSpec(
        resources.getDimensionPixelSize(R.dimen.plaid_list_item_size),
        MeasureSpec.EXACTLY
      )
    )
  }

  /**
   * Sets a function that will be invoked when the CTA is clicked
   * @param listener the listener to invoke
   */
  fun setCtaClickListener(listener: (view: View) -> Unit) {
    // Adapts the Kotlin lambda to View.OnClickListener. Like the overload below, it replaces any
    // earlier CTA listener.
    plaidListItemCta.setOnClickListener { listener.invoke(it) }
  }

  /**
   * Set a listener that will be invoked when the click action of the CTA is triggered
   * @param listener the listener to invoke
   */
  fun setCtaClickListener(listener: OnClickListener) {
    plaidListItemCta.setOnClickListener(listener)
  }

  /**
   * Sets the CTA to be the [drawable] passed in
   * If [drawable] is null, the CTA's visibility is set to GONE
   * @param drawable drawable to be used for the CTA
   */
  fun setCta(drawable: Drawable?) {
    // A null drawable hides the CTA and leaves its previous image in place. Passing a drawable
    // again both shows it and swaps the image.
    plaidListItemCta.visibility = drawable?.let { VISIBLE } ?: GONE
    drawable?.let { plaidListItemCta.setImageDrawable(it) }
  }

  /**
   * Sets the CTA to be the drawable specified by [drawableRes]
   * @param drawableRes drawable resource to set as the CTA
   */
  fun setCtaResId(@DrawableRes drawableRes: Int) {
    // This always makes the CTA visible, which undoes a GONE set earlier by setCta(null).
    plaidListItemCta.setImageResource(drawableRes)
    plaidListItemCta.visibility = VISIBLE
  }

  /**
   * Updates its own and the text views' enabled state, clickability and focus. On disable, SRC_IN
   * keeps the icon's shape but paints every pixel in disabledColor. On enable, the original
   * colours come back.
   */
  override fun setEnabled(enabled: Boolean) {
    isClickable = enabled
    isFocusable = enabled
    plaidListItemTitle.isEnabled = enabled
    plaidListItemSubtitle.isEnabled = enabled
    if (!enabled) {
      plaidListItemImage.setColorFilter(disabledColor, PorterDuff.Mode.SRC_IN)
    } else {
      plaidListItemImage.clearColorFilter()
    }
    super.setEnabled(enabled)
    invalidate()
  }

  /**
   * Sets the institution's icon
   * @param drawable drawable to use for the institution icon
   */
  fun setIcon(drawable: Drawable?) {
    plaidListItemImage.setImageDrawable(drawable)
  }

  /**
   * Sets the institution's icon using a drawable resource
   * @param drawableRes drawable resource to use for the institution icon
   */
  fun setIconResId(@DrawableRes drawableRes: Int) {
    plaidListItemImage.setImageResource(drawableRes)
  }

  /**
   * Sets the institution's subtitle
   * @param subtitle char sequence to use as the subtitle
   */
  fun setSubtitle(subtitle: CharSequence?) {
    plaidListItemSubtitle.text = subtitle
  }

  /**
   * Sets the institution's title
   * @param title char sequence to use as the title
   */
  fun setTitle(title: CharSequence?) {
    plaidListItemTitle.text = title
  }
}
