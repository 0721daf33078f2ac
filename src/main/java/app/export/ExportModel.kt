/*
 * Lists the exports folder. readExports scans it on the IO dispatcher and keeps files whose
 * extension matches an included ExportFormat and whose name contains the query. It then sorts them
 * by modification time and publishes the list. filter stores a trimmed query and relaunches the
 * read in viewModelScope. newestFirst and includedFormats are read only during a scan, so changing
 * them needs another readExports.
 */
package app.export

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.export2.ExportFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The exports in filesDir/exports, filtered by name and format and sorted by date. Shared by the
 * activity's screens (ViewModelProvider(activity)); readExports rereads the folder.
 */
class ExportModel(application: Application) : AndroidViewModel(application) {
    private val _exports = MutableLiveData<List<ExportedFile>>(emptyList())
    val exports: LiveData<List<ExportedFile>> = _exports

    var newestFirst = true
    val includedFormats: MutableSet<ExportFormat> = ExportFormat.values().toMutableSet()
    private var query = ""
    private var filterJob: Job? = null

    suspend fun readExports() {
        // A missing or unreadable folder makes listFiles return null, which gives an empty list
        // rather than an error.
        val dir = File(getApplication<Application>().filesDir, "exports")
        val files = withContext(Dispatchers.IO) {
            (dir.listFiles() ?: emptyArray()).filter { it.isFile }.mapNotNull { file ->
                val format = ExportFormat.values().firstOrNull { it.extension.equals(file.extension, true) }
                    ?: return@mapNotNull null
                if (format !in includedFormats || !file.name.contains(query, true)) return@mapNotNull null
                ExportedFile(file.absolutePath, file.name, file.length(), file.lastModified(), format.mimeType)
            }
        }
        // Assigning value requires the main thread, so the caller must resume here on it, as
        // viewModelScope does.
        _exports.value = if (newestFirst) files.sortedByDescending { it.lastModified } else files.sortedBy { it.lastModified }
    }

    fun filter(text: String) {
        query = text.trim()
        // a read started for an older query must not overwrite this one's list
        filterJob?.cancel()
        // A cancelled earlier read throws when its withContext returns, so only this job assigns
        // the list.
        filterJob = viewModelScope.launch { readExports() }
    }
}
