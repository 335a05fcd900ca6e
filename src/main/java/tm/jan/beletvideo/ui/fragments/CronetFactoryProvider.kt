/*
 * Builds a Cronet-backed media data source factory from the shared engine and executor, or returns
 * null when no engine exists.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.media3.datasource.cronet.CronetDataSource
import tm.jan.beletvideo.api.CronetHelper

class CronetFactoryProvider() : () -> CronetDataSource.Factory? {
    override fun invoke(): CronetDataSource.Factory? {
        return CronetHelper.cronetEngine?.let {
            CronetDataSource.Factory(it, CronetHelper.executor)
        }
    }
}
