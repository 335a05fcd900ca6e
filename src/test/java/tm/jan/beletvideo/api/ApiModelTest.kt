/*
 * Decodes a Profile with the app's shared JSON settings from an object that has an extra key and
 * no subscriptionType, so the key is ignored and the field stays null.
 */
package tm.jan.beletvideo.api

import kotlinx.serialization.decodeFromString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import tm.jan.beletvideo.api.model.Profile
import tm.jan.beletvideo.ui.stateModel.JsonHelper

class ApiModelTest {
    @Test
    fun profileParsesWithUnknownAndMissingKeys() {
        val profile = JsonHelper.json.decodeFromString<Profile>("""{"phoneNumber":99361234567,"extra":1}""")
        assertEquals(99361234567L, profile.phoneNumber)
        assertNull(profile.subscriptionType)
    }
}
