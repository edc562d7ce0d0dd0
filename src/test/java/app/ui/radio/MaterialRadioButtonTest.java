/*
 * Checks the button tint that MaterialRadioButton takes from the Material theme, that an explicit
 * tint is kept, and that turning theme colours off clears the tint.
 */
package app.ui.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.R.attr;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.brivarel.daily.affirmations.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialRadioButtonTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The Light theme wrapper lets the theme colour attributes resolve, and setting the button as
     * content attaches it to the window.
     */
    private MaterialRadioButton attached(AttributeSet attrs) {
        MaterialRadioButton button = new MaterialRadioButton(
                new ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_Light), attrs);
        activity.setContentView(button);
        return button;
    }

    @Test
    public void themeColorsTintCheckedUncheckedAndDisabled() {
        ColorStateList tint = attached(null).getButtonTintList();
        // colorSecondary #03DAC6 when checked, colorOnSurface (black) at 54% / 38% over white surface.
        assertEquals(0xFF03DAC6, tint.getColorForState(new int[] {attr.state_enabled, attr.state_checked}, 0));
        assertEquals(0xFF757575, tint.getColorForState(new int[] {attr.state_enabled}, 0));
        // A state without enabled gets the 38% disabled colour even when it is checked.
        assertEquals(0xFF9E9E9E, tint.getColorForState(new int[] {attr.state_checked}, 0));
    }

    @Test
    public void explicitTintStaysAndTurningOffClearsTint() {
        // An explicit buttonTint attribute keeps red instead of the theme colours.
        MaterialRadioButton button = attached(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonTint, "#FF0000").build());
        assertEquals(Color.RED, button.getButtonTintList().getDefaultColor());
        // Turning theme colours off sets the tint to null, dropping the explicit red as well.
        button.setUseMaterialThemeColors(false);
        assertNull(button.getButtonTintList());
        // Passing false for useMaterialThemeColors at construction gives no tint either.
        assertNull(attached(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "false").build()).getButtonTintList());
    }
}
