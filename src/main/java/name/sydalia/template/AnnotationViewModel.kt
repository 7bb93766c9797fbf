/*
 * Loads every note, newest first, on the IO dispatcher. Each note gets the content its anchorId
 * points to, and the list is posted to observers. After a note is deleted, the list is loaded
 * again.
 */
package name.sydalia.template

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import name.sydalia.rss.dao.AppDataBase
import name.sydalia.rss.entity.XNote

/**
 * The notes list: every note, newest first, each with the content it was written on.
 */
class AnnotationViewModel : BaseViewModel() {
    private val notes = MutableLiveData<List<XNote?>>()
    private val changed = MutableLiveData<XNote>()

    fun notesLoaded(): LiveData<List<XNote?>> = notes

    fun noteChanged(): LiveData<XNote> = changed

    fun loadNotes() {
        viewModelScope.launch(Dispatchers.IO) {
            val database = AppDataBase.database()
            val list = database.noteDao().getAll()
            // A note with a null anchorId gets no content. Otherwise getById is queried once for
            // each note.
            list.forEach { note -> note.mAnchorContent = note.anchorId?.let { database.contentDao().getById(it) } }
            // postValue, because this runs off the main thread.
            notes.postValue(list)
        }
    }

    fun deleteNote(note: XNote) {
        viewModelScope.launch(Dispatchers.IO) {
            AppDataBase.database().noteDao().delete(note)
            // Starts a new load, so observers receive the list without the deleted note.
            loadNotes()
        }
    }
}
