/*
 * Base fragment that, on attach, gets the settings store and reads four colour strings from it. It
 * turns the background and text colours into int colour values that subclasses read from public
 * fields.
 */
package app.cart.address;

import android.content.Context;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;

public class BaseFragment extends Fragment {

    public SecurePreferences settings;
    public String headerColorHex, buttonColorHex, backgroundColorHex, textColorHex;
    /**
     * Both stay 0, which is fully transparent, when the matching stored string is blank.
     */
    public int backgroundColor, textColor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must come first, since all four reads below go through this store.
        this.settings = AppUtils.getOrCreateSettings(context, this.settings);
        headerColorHex = this.settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q60", "");
        buttonColorHex = this.settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q61", "");
        backgroundColorHex = this.settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q62", "");
        textColorHex = this.settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q63", "");
        // header and button colours are parsed but not stored
        if (AppUtils.isNotBlank(headerColorHex)) Color.parseColor(headerColorHex);
        if (AppUtils.isNotBlank(buttonColorHex)) Color.parseColor(buttonColorHex);
        // Color.parseColor throws IllegalArgumentException on text it cannot parse, so a malformed
        // stored value aborts onAttach; for example "#FF0000" gives 0xFFFF0000.
        if (AppUtils.isNotBlank(backgroundColorHex)) backgroundColor = Color.parseColor(backgroundColorHex);
        if (AppUtils.isNotBlank(textColorHex)) textColor = Color.parseColor(textColorHex);
    }
}
