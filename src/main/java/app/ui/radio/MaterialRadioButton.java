/*
 * A radio button that can take its button tint from the Material theme instead of a fixed tint.
 * The constructor wraps the context in the theme overlay, applies any explicit buttonTint and
 * records the useMaterialThemeColors flag. On attach, the theme tint is applied only if that flag
 * is set and no tint list is present, and setUseMaterialThemeColors switches between the lazily
 * built, cached theme list and no tint.
 */
package app.ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.brivarel.daily.affirmations.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Row order matters, because the colors array built below is indexed to match: row 0 is
     * enabled and checked, row 1 is enabled and unchecked, and rows 2 and 3 are the two disabled
     * states.
     */
    public static final int[][] STATE_LISTS = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(
                MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs);
        // getContext() returns the themed wrapper passed to super, so attributes resolve against
        // the overlay.
        Context contextThemeWrapper = getContext();
        TypedArray attributes =
                ThemeEnforcement.obtainStyledAttributes(contextThemeWrapper, attrs, R.styleable.MaterialRadioButton,
                        R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        if (attributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            setButtonTintList(MaterialResources.getColorStateList(contextThemeWrapper, attributes,
                    R.styleable.MaterialRadioButton_buttonTint));
        }
        useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        attributes.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A buttonTint set from XML leaves a tint list in place, so it takes precedence over the
        // theme colors.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built on first use and then reused on later calls.
        if (tintList == null) {
            int colorPrimary = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorControlNormal = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            int[] colors = new int[STATE_LISTS.length];
            float disabledAlpha = 0.38F;
            // Each color is a state color layered over the surface at an alpha: checked uses the
            // activated control color at full strength, unchecked uses on-surface at 0.54, and
            // both disabled states use on-surface at 0.38.
            colors[0] = MaterialColors.layer(colorSurface, colorPrimary, 1.0F);
            colors[1] = MaterialColors.layer(colorSurface, colorControlNormal, 0.54F);
            colors[2] = MaterialColors.layer(colorSurface, colorControlNormal, disabledAlpha);
            colors[3] = MaterialColors.layer(colorSurface, colorControlNormal, disabledAlpha);
            tintList = new ColorStateList(STATE_LISTS, colors);
        }
        return tintList;
    }
}
