/*
 * Shows the preference screen declared in the settings XML resource; the individual preferences
 * are defined there, not in code.
 */
package melronia.englishtamiltranslate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.PreferenceFragment;

public class SettingsFragment extends PreferenceFragment {
    @Override
    @SuppressLint("CommitPrefEdits")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
