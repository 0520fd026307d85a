/*
 * Tracks one in-progress edit for either of two disk caches, and the constructor that ran fixes
 * the cache and entry types for the editor's whole life. commit and getFile work only with the
 * PlayerEventListener cache, while complete and getDirtyFile work only with the coil.disk.f_2
 * cache. Calling a method of the other kind fails its cast with ClassCastException. getFile,
 * complete and getDirtyFile each lock the cache object while they read or change the entry.
 */
package app.disk

import coil.util.e
import java.io.Closeable
import java.io.File
import java.io.IOException
import okio.FileSystem
import okio.Path

// Editor shared by two disk cache implementations; the constructor used decides which one.
class CacheEditor {
	/**
	 * Typed as Closeable so one field can hold either cache type; each method casts it back to the
	 * type it needs.
	 */
	val cache: Closeable
	val entry: Any
	/**
	 * Per-value written flags. Null only for a readable entry built through the
	 * PlayerEventListener constructor.
	 */
	val written: BooleanArray?
	var closed = false

	constructor(dc: coil.disk.f_2, entry: coil.disk.c) {
		cache = dc
		this.entry = entry
		// Has exactly two slots, so getDirtyFile accepts only index 0 or 1 and any other index
		// throws.
		written = BooleanArray(2)
	}

	constructor(dc: PlayerEventListener, entry: Entry) {
		cache = dc
		this.entry = entry
		// A readable entry gets no flag array, and getFile then skips marking index 0.
		written = if (entry.readable) null else BooleanArray(dc.valueCount)
	}

	@Throws(IOException::class)
	fun commit() {
		val dc = cache as PlayerEventListener
		// Commits through completeEdit with success set to true, without taking the cache lock
		// here.
		PlayerEventListener.completeEdit(dc, this, true)
	}

	@Throws(IOException::class)
	fun complete(success: Boolean) {
		val dc = cache as coil.disk.f_2
		var commitEdit = false
		synchronized(dc) {
			check(!closed) { "editor is closed" }
			// Only the entry's current editor may finish the edit, and a superseded editor just
			// marks itself closed. Because CacheEditor does not override equals, == here is an
			// identity check.
			if ((entry as coil.disk.c).g == this) {
				commitEdit = true
			}
			if (commitEdit) coil.disk.f_2.a(dc, this, success)
			// Set even when the edit was not applied, so a later complete or getDirtyFile fails
			// the closed check.
			closed = true
		}
	}

	fun getFile(): File {
		val dc = cache as PlayerEventListener
		synchronized(dc) {
			// Only the editor the entry currently records may receive the file.
			if ((entry as Entry).currentEditor !== this) {
				throw IllegalStateException()
			}
			if (!entry.readable) {
				written!![0] = true
			}
			val dirtyFile = entry.files[0]
			// Recreates the cache directory if it is missing, so the caller can write to the
			// returned file.
			if (!dc.directory.exists()) {
				dc.directory.mkdirs()
			}
			return dirtyFile
		}
	}

	@Throws(IOException::class)
	fun getDirtyFile(index: Int): Path {
		val dc = cache as coil.disk.f_2
		synchronized(dc) {
			check(!closed) { "editor is closed" }
			// The flag is set before the file is created, so it stays true even if creating the
			// file fails.
			written!![index] = true
			val dirtyFile = (entry as coil.disk.c).d[index] as Path
			val fileSystem: FileSystem = dc.r
			// Make sure the file exists before handing it out
			if (!fileSystem.exists(dirtyFile)) {
				e.a(fileSystem.sink(dirtyFile))
			}
			return dirtyFile
		}
	}
}
