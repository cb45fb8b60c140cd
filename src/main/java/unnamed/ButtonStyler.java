/*
 * Colours a button for its ButtonStyle by setting a background tint and a text colour from the
 * app's colour resources. PRIMARY takes the primary pair of colours and any other style takes the
 * secondary pair.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.craftblockstudio.mapsforminecraftpe.R;

public final class ButtonStyler {
    /**
     * PRIMARY: the main action's colours; SECONDARY: a quieter look.
     */
    public static void apply(Button button, ButtonStyle style) {
        boolean primary = style == ButtonStyle.PRIMARY;
        // A tint list recolours the existing background, so the button keeps its shape.
        button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(button.getContext(),
                primary ? R.color.button_primary : R.color.button_secondary)));
        button.setTextColor(ContextCompat.getColor(button.getContext(),
                primary ? R.color.button_primary_text : R.color.button_secondary_text));
    }
}
