package tm.jan.beletvideo.ui.fragments

import java.util.Locale

// Stores the notification setting of the event, or gets the full country name from its short code
class CountryOrNotificationCallback(private val classId: Int, private val target: Any) :
    Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        // classId 0 expects a Boolean input and a NewPlayerFragment target; any other value
        // expects a String code and a Locale target.
        when (classId) {
            0 -> {
                input as Boolean
                (target as NewPlayerFragment).eventInfo.isNotificationEnabled = input
                return Unit
            }

            else -> {
                val code = input as String
                val countryName = Locale("", code).getDisplayCountry(target as Locale)
                return countryName
                    .replaceFirstChar { it.uppercaseChar() }
                    .ifBlank { code.uppercase() } // Default to uppercase if the country name is empty
            }
        }
    }
}
