/*
 * Reads the PlayerEvent stored under "control_type", using the typed API on 34+ and a safe cast
 * before that; a missing or mistyped value gives null.
 */
package tm.jan.beletvideo.extensions

import android.os.Build
import android.os.Bundle
import java.io.Serializable
import tm.jan.beletvideo.enums.PlayerEvent

fun Bundle.getSerializable(): Serializable? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        getSerializable("control_type", PlayerEvent::class.java)
    } else {
        getSerializable("control_type") as? PlayerEvent
    }
}
