/*
 * Shows an info banner with a tinted icon, a description and a call-to-action text view, all
 * inflated from a layout into this constraint layout. The constructor inflates the children first.
 * When XML attributes are present, it then reads the color index, description and button text and
 * passes them through the same public setters that callers use later. Child views are looked up by
 * id only on first use, so the setters depend on the inflation done at the start of the
 * constructor. Applying a color resolves two theme attributes, one tinting the icon and one
 * filling the background.
 */
package com.pelleza.plaidstyleutils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

class PlaidBanner : ConstraintLayout {
    /**
     * Each color pairs two theme attributes, one for the banner background and one for the icon
     * tint, and setColor resolves both against the current theme.
     */
    enum class BannerColor(
        @AttrRes val backgroundAttr: Int,
        @AttrRes val iconAttr: Int
    ) {
        Blue(
            R.attr.plaidBannerBackgroundBlue,
            R.attr.plaidBannerIconBlue
        ),
        Green(
            R.attr.plaidBannerBackgroundGreen,
            R.attr.plaidBannerIconGreen
        ),
        Yellow(
            R.attr.plaidBannerBackgroundYellow,
            R.attr.plaidBannerIconYellow
        ),
        Red(
            R.attr.plaidBannerBackgroundRed,
            R.attr.plaidBannerIconRed
        ),
        Purple(
            R.attr.plaidBannerBackgroundPurple,
            R.attr.plaidBannerIconPurple
        );
        companion object {
            /**
             * Maps the XML integer attribute to a color in declaration order, so 3 gives Red; any
             * value outside 0 to 4, such as 7 or -1, falls back to Blue.
             */
            fun fromIndex(i: Int) = when (i) {
                0 -> Blue
                1 -> Green
                2 -> Yellow
                3 -> Red
                4 -> Purple
                else -> Blue
            }
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.plaid_list_banner_layout, this, true)
        isClickable = true
        isFocusable = true
        // Kotlin runs property initializers before this secondary constructor body, so spacing
        // already holds the space_1x size here.
        setPadding(spacing, spacing, spacing, spacing)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.PlaidBanner, 0, 0
            )
            // A missing color attribute reads as 0, which fromIndex turns into Blue.
            setColor(BannerColor.fromIndex(typedArray.getInt(R.styleable.PlaidBanner_plaid_banner_color, 0)))
            setDescription(typedArray.getText(R.styleable.PlaidBanner_plaid_banner_description))
            setCallToActionButtonText(typedArray.getText(R.styleable.PlaidBanner_plaid_banner_cta))
            typedArray.recycle()
        }
    }


    /**
     * Each child is found by id only on first access, which comes after the constructor has
     * inflated the layout into this view.
     */
    private val infoIconLazy = lazy { findViewById<AppCompatImageView>(R.id.plaidInfoIcon) }
    private val infoIcon: AppCompatImageView by infoIconLazy
    private val descriptionTextLazy = lazy { findViewById<TextView>(R.id.plaidDescriptionText) }
    private val descriptionText: TextView by descriptionTextLazy
    private val callToActionButtonLazy = lazy { findViewById<TextView>(R.id.plaidCallToActionButton) }
    private val callToActionButton: TextView by callToActionButtonLazy
    private val spacing: Int = resources.getDimensionPixelSize(R.dimen.space_1x)

    fun setCallToActionButtonClickListener(clickListener: (View) -> Unit) {
        callToActionButton.setOnClickListener(clickListener)
    }

    fun setCallToActionButtonClickListener(clickListener: OnClickListener) {
        callToActionButton.setOnClickListener(clickListener)
    }

    fun setCallToActionButtonText(callToActionButtonText: CharSequence?) {
        callToActionButton.text = callToActionButtonText
    }


    fun setColor(bannerColor: BannerColor) {
        val theme = context.theme
        // The icon attribute is resolved to a color resource id in the current theme, and that
        // color is applied as a filter over the icon image.
        infoIcon.setColorFilter(
                ResourcesCompat.getColor(
                        resources,
                        ThemeAttrResolver.resolveResourceId(theme, bannerColor.iconAttr),
                        context.theme
                )
        )
        setBackgroundColor(
                ResourcesCompat.getColor(
                        resources,
                        ThemeAttrResolver.resolveResourceId(context.theme, bannerColor.backgroundAttr),
                        context.theme
                )
        )
    }

    fun setDescription(description: CharSequence?) {
        descriptionText.text = description
    }
}
