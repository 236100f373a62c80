/*
 * Offers a single-choice list built from seven fixed language codes and preselects the entry
 * matching the current configuration locale. The same LanguageList is handed to
 * DialogClickListener kind 1, which maps the tapped position back to a code.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import language.LanguageList;
import language.LanguageItem;

import net.melvirio.maya.R;

public class LanguageDialogFragment extends DialogFragment {

    public static final int defaultIndex = 0;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        final String[] codes = new String[] { "en", "fr", "es", "ru", "zh-CN", "zh-TW", "nl" };

        final LanguageList languageList = new LanguageList(codes);
        final ArrayList<LanguageItem> languages = (ArrayList<LanguageItem>) languageList.languages;

        // Stays 0 when there is no context or no code matches, so the first entry is preselected;
        // if several codes matched, the last one would win.
        int languagetId = 0;
        final Context context = this.getContext();
        if (context != null) {
            final Configuration config = getContext().getResources().getConfiguration();
            String current_lang = null;
            // From Android N on, the first locale of the configured list is used; older versions
            // only expose config.locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                current_lang = LanguageItem.codeOf(config.getLocales().get(0));
            else //noinspection deprecation
                current_lang = LanguageItem.codeOf(config.locale);

            for (int i = 0; i < languages.size(); i++) {
                if (languages.get(i).code.equals(current_lang)) {
                    languagetId = i;
                }
            }
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity())
                .setTitle(R.string.btChangeLanguage);

        final DialogInterface.OnClickListener clickListener = new DialogClickListener(this, languageList, 1);
        ArrayList<CharSequence> names = new ArrayList<>();
        for (final LanguageItem code : languages) {
            names.add(code.name);
        }

        // Names are added in the order of languages, so a tapped position indexes the same
        // LanguageItem in DialogClickListener.
        builder.setSingleChoiceItems(names.toArray(new CharSequence[names.size()]), languagetId, clickListener).setCancelable(true);


        return builder.create();
    }
}
