package com.pelleza.plaidstyleutils

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

/**
 * Selection list item with one line of value.
 */
class PlaidListItemSingleLineSelection @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

  private val spacing1x = resources.getDimensionPixelSize(R.dimen.space_1x)
  private val spacing2x = resources.getDimensionPixelSize(R.dimen.space_2x)

  /**
   * Children are built in code rather than inflated, so they already exist when init runs.
   */
  private val radioButton: RadioButton = RadioButton(context).apply {
    buttonTintList = ResourcesCompat.getColorStateList(
      resources,
      R.color.plaid_compound_button_background,
      context.theme
    )
  }

  private val valueText = TextView(context).apply {
    gravity = Gravity.CENTER_VERTICAL
    TextViewCompat.setTextAppearance(this, R.style.PlaidText_H5_Regular)
  }

  /**
   * Same vertical centring as the value text, but with the smaller B2 text style.
   */
  private val descriptorText = TextView(context).apply {
    gravity = Gravity.CENTER_VERTICAL
    TextViewCompat.setTextAppearance(this, R.style.PlaidText_B2_Regular)
  }

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL

    setBackgroundResource(R.drawable.plaid_list_item_background)
    isClickable = true
    isFocusable = true
    setPadding(spacing1x, 0, spacing1x, 0)

    // The add order fixes the horizontal order: radio button, value, descriptor.
    addView(radioButton)
    addView(
      valueText,
      LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
        weight = 1f
        leftMargin = spacing2x
        rightMargin = spacing2x
      }
    )
    addView(
      descriptorText,
      LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
    )

    // Row taps toggle the radio button, so tapping a checked row unchecks it.
    setOnClickListener {
      radioButton.isChecked = !radioButton.isChecked
    }
    // With clicks disabled on the radio button, the row's listener is the only touch path that
    // changes the checked state.
    radioButton.isClickable = false

    attributeSet?.let { attrs ->
      val styledAttrs = context.obtainStyledAttributes(
        attrs,
        R.styleable.PlaidListItemSelection,
        0,
        0
      )
      setValue(styledAttrs.getText(R.styleable.PlaidListItemSelection_plaid_list_item_value))
      setDescriptor(styledAttrs.getText(R.styleable.PlaidListItemSelection_plaid_list_item_descriptor))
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
    radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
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
    radioButton.setOnCheckedChangeListener(checkedChangeListener)
  }

  /**
   * Sets the value or title of the selection list item.
   * @param value char sequence to use as the value
   */
  fun setValue(value: CharSequence?) {
    valueText.text = value
  }

  /**
   * Sets the descriptor or right side text of the selection list item.
   * @param descriptor char sequence to use as the descriptor
   */
  fun setDescriptor(descriptor: CharSequence?) {
    descriptorText.text = descriptor
  }

  override fun setEnabled(enabled: Boolean) {
    radioButton.isEnabled = enabled
    valueText.isEnabled = enabled
    descriptorText.isEnabled = enabled
    super.setEnabled(enabled)
    invalidate()
  }
}
