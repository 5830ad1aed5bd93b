/*
 * Builds one settings row as a ConstraintLayout. The init block inflates view_item_settings
 * directly into this view, binds its five children into a ViewItemSettingsBinding, then applies
 * the XML attributes to them. setRightText changes the right-hand text afterwards and relies on
 * binding having been set in init.
 */
package com.taltero.singleapp.base.main.setting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

import viewbinding.ViewItemSettingsBinding
import com.taltero.singleapp.samoyed.R

class SettingPageItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Assigned once in init; if a child is missing, construction throws instead.
     */
    private val binding: ViewItemSettingsBinding
    /**
     * Only the text changes; whether it is visible still depends on the visibility init set, which
     * is hidden by default when attributes are given.
     */
    fun setRightText(rightText: String) {
        binding.rightText.text = rightText
    }

    init {
        // Passing this as root attaches the children to this view, which is why the lookups below
        // search this.
        LayoutInflater.from(context).inflate(R.layout.view_item_settings, this)

        // Bind the inflated children; fail with the id of the first missing one.
        binding = run {
            var missingId = R.id.bg
            val bg = ViewBindings.findChildViewById<View>(this, R.id.bg)
            if (bg != null) {
                missingId = R.id.icon
                val icon = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.icon)
                if (icon != null) {
                    missingId = R.id.name
                    val name = ViewBindings.findChildViewById<AppCompatTextView>(
                        this,
                        R.id.name
                    )
                    if (name != null) {
                        missingId = R.id.next
                        val next = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.next)
                        if (next != null) {
                            missingId = R.id.right_text
                            val rightText = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.right_text)
                            if (rightText != null) {
                                // Returns from run, not from init, so the value is what binding
                                // receives.
                                return@run ViewItemSettingsBinding(this, bg, icon, name, next, rightText)
                            }
                        }
                    }
                }
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Without attributes, the inflated layout keeps its own values and neither the arrow
        // default nor the right-text default is applied.
        if (attrs != null) {
            // The icon, the label, the arrow's visibility (default shown) and the right text's
            // visibility (default hidden); itemNote is not read.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingPageItemView)
            binding.icon.setImageDrawable(typedArray.getDrawable(R.styleable.SettingPageItemView_itemIcon))
            binding.name.text = typedArray.getString(R.styleable.SettingPageItemView_itemName)
            binding.next.isVisible = typedArray.getBoolean(R.styleable.SettingPageItemView_showNext, true)
            binding.rightText.isVisible = typedArray.getBoolean(R.styleable.SettingPageItemView_showRightText, false)
            // The TypedArray is recycled only after every attribute has been read from it.
            typedArray.recycle()
        }
    }
}
