/*
 * Builds a collapsible list row in code: a horizontal row of icon, title and chevron sits above an
 * info text that is shown only when expanded. Clicking the whole view flips isExpanded and calls
 * updateExpandedState, which swaps the chevron image and toggles the info view's visibility. When
 * collapsed, onMeasure pins the height to one row. Dimensions and text colors come from the init
 * block, which must run before the child views are created because they read textColors. XML
 * attributes for icon, title and info are applied through the public setters after the children
 * are attached.
 */
package com.pelleza.plaidstyleutils

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

class PlaidListItemAccordion : LinearLayout {
    /**
     * Determines whether or not this view is expanded. When expanded, the content of
     * this row is written to a text view and is visible to the user.
     * @return `true` if this view is expanded, `false` otherwise
     */
    var isExpanded = false
        /**
         * Only the click handler changes this value; callers can read it but not set it, and
         * updateExpandedState must follow any change so the chevron and info view match.
         */
        private set

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.plaid_list_item_background)
        isClickable = true
        isFocusable = true

        // Collapse and expand animations:
        layoutTransition = LayoutTransition()

        val rowView = LinearLayout(context)
        rowView.orientation = HORIZONTAL
        rowView.gravity = Gravity.CENTER_VERTICAL
        rowView.addView(
                iconView, LayoutParams(iconSize, iconSize)
        )
        // A width of 0 with weight 1 lets the title take whatever width the icon and chevron
        // leave, so a long title wraps within its two lines instead of pushing the chevron out.
        val titleViewParams = LayoutParams(0, LayoutParams.MATCH_PARENT)
        titleViewParams.weight = 1f
        titleViewParams.leftMargin = spacing
        titleViewParams.rightMargin = spacing
        titleViewParams.gravity = Gravity.CENTER_VERTICAL
        rowView.addView(titleView, titleViewParams)
        rowView.addView(
                chevronView, LayoutParams(iconSize, iconSize)
        )
        // The row gets a fixed height of rowHeight, the same height onMeasure forces while
        // collapsed.
        addView(rowView, LayoutParams(LayoutParams.MATCH_PARENT, rowHeight))
        addView(infoView)
        // Sets the starting collapsed look: chevron pointing down and info hidden.
        updateExpandedState()

        // Each click toggles the state, so two clicks return the row to collapsed.
        setOnClickListener {
            isExpanded = !isExpanded
            this.updateExpandedState()
        }

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.PlaidListItemAccordion, 0, 0
            )
            setIcon(typedArray.getDrawable(R.styleable.PlaidListItemAccordion_plaid_list_item_accordion_icon))
            setTitle(typedArray.getText(R.styleable.PlaidListItemAccordion_plaid_list_item_accordion_title))
            setInfo(typedArray.getText(R.styleable.PlaidListItemAccordion_plaid_list_item_accordion_info))
            typedArray.recycle()
        }
    }

    private val rowHeight: Int
    protected val textColors: ColorStateList?
    private val spacing: Int
    private val iconSize: Int
    private val disabledColorLazy: Lazy<Int>

    /**
     * Kotlin runs this block in declaration order with the property initializers, after super and
     * before the constructor body. It sits above iconView and the other child views so textColors
     * is set before they read it.
     */
    init {
        iconSize = resources.getDimensionPixelSize(R.dimen.plaid_small_list_item_icon_size)
        rowHeight = resources.getDimensionPixelSize(R.dimen.plaid_small_list_item_size)
        spacing = resources.getDimensionPixelSize(R.dimen.space_1x)
        // The disabled color is resolved from the theme only on the first read of disabledColor.
        disabledColorLazy = lazy(DisabledColorSupplier(context))
        textColors = ResourcesCompat.getColorStateList(
                resources,
                R.color.plaid_list_item_accordion_text,
                context.theme
        )
    }

    /**
     * The icon and chevron use the same color state list as the title, so they follow the enabled
     * state passed down in setEnabled.
     */
    private val iconView = AppCompatImageView(context).apply { imageTintList = textColors }
    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        TextViewCompat.setTextAppearance(this, R.style.PlaidText_H5_Regular)
        setTextColor(textColors)
        maxLines = 2
    }
    private val chevronView = AppCompatImageView(context).apply { imageTintList = textColors }
    private val infoView = TextView(context).apply {
        visibility = View.GONE
        TextViewCompat.setTextAppearance(this, R.style.PlaidText_B3_Regular)
        // Indents the info text on its start side by space_3x so it sits inset from the row's
        // edge.
        setPaddingRelative(resources.getDimensionPixelSize(R.dimen.space_3x), 0, 0, 0)
    }

    fun updateExpandedState() {
        chevronView.setImageResource(if (isExpanded) R.drawable.plaid_chevron_up else R.drawable.plaid_chevron_down)
        infoView.visibility = if (isExpanded) View.VISIBLE else View.GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // When collapsed, the height is forced to exactly rowHeight whatever the parent's spec is,
        // so the hidden info view adds nothing. When expanded, the parent's spec passes through
        // and the view can grow to fit the info text.
        val newHeightMeasureSpec = if (!isExpanded) {
            MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    /**
     * Passes the state to each child so the textColors state list can pick the enabled or disabled
     * color for the title, icon and chevron, then redraws.
     */
    override fun setEnabled(enabled: Boolean) {
        titleView.isEnabled = enabled
        infoView.isEnabled = enabled
        iconView.isEnabled = enabled
        chevronView.isEnabled = enabled
        super.setEnabled(enabled)
        invalidate()
    }

    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
    }

    fun setIconResId(@DrawableRes iconResId: Int) {
        iconView.setImageResource(iconResId)
    }

    fun setInfo(info: CharSequence?) {
        infoView.text = info
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    private val disabledColor: Int
        get() = disabledColorLazy.value

    /**
     * Resolves the disabled list item background color from the given context's theme.
     */
    private class DisabledColorSupplier internal constructor(private val context: Context) : () -> Int {
        /**
         * Reads the theme at call time, so the color matches the context's theme at the moment the
         * lazy value is first read.
         */
        override fun invoke(): Int {
            val theme = context.theme
            return ThemeAttrResolver.resolveColorAttribute(theme, R.attr.plaidDisabledListItemBackgroundColor)
        }
    }
}
