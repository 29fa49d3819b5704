package com.pelleza.plaidstyleutils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

/**
 * Selection list item with multiple lines of text.
 */
class PlaidListItemMultiLineSelection @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

  /**
   * Read once at construction time.
   */
  private val spacing1x = resources.getDimensionPixelSize(R.dimen.space_1x)

  private val plaidRadioButton by lazy { findViewById<RadioButton>(R.id.plaidRadioButton) }
  private val plaidValueText by lazy { findViewById<TextView>(R.id.plaidValueText) }
  private val plaidDescriptorText by lazy { findViewById<TextView>(R.id.plaidDescriptorText) }
  private val plaidMetaText by lazy { findViewById<TextView>(R.id.plaidMetaText) }

  /**
   * Inflation runs before the lazy child lookups below are first used.
   */
  init {
    val viewContext = LayoutInflater.from(context)
    viewContext.inflate(R.layout.plaid_list_item_multi_line_selection_layout, this, true)

    setBackgroundResource(R.drawable.plaid_list_item_background)
    isClickable = true
    isFocusable = true
    setPadding(spacing1x, 0, spacing1x, 0)

    // The radio button ignores taps, so every touch lands on the row and goes through the single
    // toggle below.
    plaidRadioButton.isClickable = false
    plaidRadioButton.buttonTintList = ResourcesCompat.getColorStateList(
      plaidRadioButton.resources,
      R.color.plaid_compound_button_background,
      context.theme
    )

    // Toggles rather than only checks, so tapping a checked row unchecks it.
    setOnClickListener {
      plaidRadioButton.isChecked = !plaidRadioButton.isChecked
    }

    // Shares the PlaidListItemSelection styleable with the single-line item, plus a meta
    // attribute.
    attributeSet?.let { attrs ->
      val styledAttrs = context.obtainStyledAttributes(
        attrs,
        R.styleable.PlaidListItemSelection,
        0,
        0
      )
      setValue(styledAttrs.getText(R.styleable.PlaidListItemSelection_plaid_list_item_value))
      setDescriptor(styledAttrs.getText(R.styleable.PlaidListItemSelection_plaid_list_item_descriptor))
      setMeta(styledAttrs.getText(R.styleable.PlaidListItemSelection_plaid_list_item_meta))
      styledAttrs.recycle()
    }
  }

  /**
   * The height is always forced to plaid_list_item_size. The width follows the parent's spec.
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
   * @param checkedChangeListener function to invoke when the radio button is checked or unchecked
   */
  fun setOnCheckedChangeListener(checkedChangeListener: ((CompoundButton, Boolean) -> Unit)) {
    // Replaces any earlier listener. It fires for row taps and for programmatic changes to
    // isChecked.
    plaidRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
      checkedChangeListener.invoke(
        buttonView,
        isChecked
      )
    }
  }

  /**
   * @param checkedChangeListener to invoke when the radio button is checked or unchecked
   */
  fun setOnCheckedChangeListener(checkedChangeListener: CompoundButton.OnCheckedChangeListener) {
    plaidRadioButton.setOnCheckedChangeListener(checkedChangeListener)
  }

  /**
   * Sets the value or title of the selection list item.
   * @param value char sequence to use as the value
   */
  fun setValue(value: CharSequence?) {
    plaidValueText.text = value
  }

  /**
   * Sets the descriptor or subtitle of the selection list item.
   * @param descriptor char sequence to use as the descriptor
   */
  fun setDescriptor(descriptor: CharSequence?) {
    plaidDescriptorText.text = descriptor
  }

  /**
   * Sets the meta text of the selection list item.
   * @param meta char sequence to use as the meta
   */
  fun setMeta(meta: CharSequence?) {
    plaidMetaText.text = meta
  }

  /**
   * Children are updated before the row itself, so the radio button and text reflect the state
   * when invalidate redraws.
   */
  override fun setEnabled(enabled: Boolean) {
    plaidRadioButton.isEnabled = enabled
    plaidValueText.isEnabled = enabled
    plaidDescriptorText.isEnabled = enabled
    plaidMetaText.isEnabled = enabled
    super.setEnabled(enabled)
    invalidate()
  }
}
