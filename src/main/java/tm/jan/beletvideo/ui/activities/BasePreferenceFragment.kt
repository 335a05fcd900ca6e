/*
 * A base class for settings screens that replaces the stock preference dialogs with Material
 * dialogs. It also sets the hosting SettingsActivity's toolbar title from each subclass's
 * titleResourceId, and it offers a confirmation dialog for irreversible clear actions. List and
 * text preferences keep the usual change-listener contract: the new value is stored only when
 * callChangeListener accepts it. Every other preference type falls back to the default dialog.
 */
package tm.jan.beletvideo.ui.activities

import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import tm.jan.beletvideo.databinding.DialogTextPreferenceBinding
import tm.jan.beletvideo.helpers.PreferenceHelper

abstract class BasePreferenceFragment : PreferenceFragmentCompat() {
    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is ListPreference) {
            val listPreference = preference as ListPreference
            val entryValues = listPreference.entryValues
            val currentValue = listPreference.value
            // indexOf returns -1 when the stored value is null or is not among the entry values,
            // and the dialog then opens with no item checked.
            val indexOf = entryValues.indexOf(currentValue)
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(listPreference.title)
                .setSingleChoiceItems(
                    listPreference.entries, indexOf
                ) { di, index ->
                    val value = listPreference.entryValues[index].toString()
                    // If the listener rejects the change, the value is left untouched, but the
                    // dialog is still dismissed below.
                    if (preference.callChangeListener(value))
                        (preference as ListPreference).value = value
                    di.dismiss()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        } else if (preference is EditTextPreference) {
            val binding = DialogTextPreferenceBinding.bind(layoutInflater.inflate(R.layout.dialog_text_preference, null, false))
            // The input is prefilled from PreferenceHelper under the preference key, not from the
            // preference's own text field.
            val text = PreferenceHelper.getString((preference as EditTextPreference).key, "")
            binding.input.setText(text)
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(preference.title)
                .setView(binding.rootView)
                .setPositiveButton(android.R.string.ok){ _, _ ->
                    val newText = binding.input.text.toString()
                    if(preference.callChangeListener(newText))
                        (preference as EditTextPreference).text = newText
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onStart() {
        super.onStart()
        // When the fragment is hosted in any other activity, the cast yields null and the title is
        // left unchanged.
        val settingsActivity = activity as? SettingsActivity
        val title = getString(titleResourceId)
        settingsActivity?.binding?.toolbar?.title = title
    }

    abstract val titleResourceId: Int

    fun showClearDialog(title: Int, action: suspend () -> Unit){
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(R.string.irreversible)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.yes){ _, _ ->
                lifecycleScope.launch(Dispatchers.IO){
                    action()
                }
            }
            .show()
    }
}
