/*
 * A WorkManager job that downloads the names JSON and passes it to writeToFileInFolder under the
 * name "names". It reports progress 0 and then 100 through ProgressManager. After a successful
 * write it stores the update time in preferences.
 */
package dev.ixtetec.befm.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dev.ixtetec.befm.utils.ProgressManager
import dev.ixtetec.unlib.gPreferencesTool
import dev.ixtetec.unlib.utils.errorLog
import dev.ixtetec.unlib.utils.getJsonContent
import dev.ixtetec.unlib.utils.infoLog
import dev.ixtetec.unlib.utils.writeToFileInFolder
import java.util.Calendar

class LoadNamesMapCoroutineWorker (
    private val mContext: Context,
    params: WorkerParameters) : CoroutineWorker(mContext, params) {

    private val cNamesMapJsonLink = "https://apps-data.example/apps_data/banners.json"

    override suspend fun doWork(): Result {
        val progressManager = ProgressManager(mContext)
        progressManager.updateProgress(0)

        // Any Throwable, from the download or from the write, ends the work as a failure; progress
        // stays at 0 and the last-update time is not written.
        return try {
            // The "befm.namesMapUrl" property points the download at another server (tests).
            mContext.writeToFileInFolder(
                System.getProperty("befm.namesMapUrl", cNamesMapJsonLink).getJsonContent(),
                "names"
            )

            progressManager.updateProgress(100)
            // Stored as epoch milliseconds, and only after the file has been written.
            gPreferencesTool.edit("names_map_update_last", Calendar.getInstance().timeInMillis)

            infoLog("Names Map Loaded")

            Result.success()
        } catch (e: Throwable) {
            infoLog("Names Map Not Loaded")
            errorLog(e.toString())
            Result.failure()
        }
    }
}
