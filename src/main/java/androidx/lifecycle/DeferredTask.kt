/*
 * Implements one zero-argument function whose behavior is chosen by the integer kind fixed at
 * construction, with receiver holding the object each branch casts and works on. invoke dispatches
 * on kind. The largest branch builds class path roots by listing file directories and scanning jar
 * archives for their central directory. Another branch drains pending change notifications through
 * drainQueue. The rest are short actions such as building genres, toggling a boolean state,
 * resuming a frame awaiter or saving favorite ids. An instance keeps no mutable state of its own,
 * and a receiver of the wrong type for its kind fails at the branch's cast.
 */
package androidx.lifecycle

import android.webkit.WebChromeClient

import app.core.AppGlobals
import args.PositionArgs
import by.renvitro.iptv.beans.Genre
import by.renvitro.parser.Parser
import app.update.UpdateFragment as HostScreen
import app.update.UpdateViewModel as HostViewModel
import screen.ScreenFragment
import screen.ScreenViewModel
import app.repository.VodRepository

import compose.state.b1_2
import compose.state.c2_2
import compose.state.y1_2

import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.concurrent.CancellationException

import kotlin.time.AbstractLongTimeSource

/**
 * kind selects the branch of invoke, and any value outside 0 to 14 falls to the last branch, which
 * expects a custom view callback as receiver.
 */
class DeferredTask(@JvmField val kind: Int, @JvmField val receiver: Any?): Function0<Any?>
{
    /**
     * This constructor always produces kind 2 with scope as the receiver, and extra is not stored.
     */
    constructor(scope: y0.c0_2, extra: Long): this(2, scope)

    @Suppress("UNCHECKED_CAST")
    private fun drainQueue(): Any
    {
        // Passes repeat until observer.a() returns false, and each pass runs under the lock
        // observer.g. Because a synchronized lock is reentrant, only the flag observer.c stops a
        // nested call on the same thread from starting a second pass while one runs. When the flag
        // is already set, the pass is skipped but a() is still consulted.
        val observer = this.receiver as p0.t_2
        while (true)
        {
            synchronized (observer.g)
            {
                if (!observer.c)
                {
                    observer.c = true
                    try
                    {
                        val scopeMaps = observer.f
                        val content = scopeMaps.c
                        // Only the first v entries of content are visited, so any slots of content
                        // beyond that count are ignored.
                        val count = scopeMaps.v
                        var mapIndex = 0

                        while (mapIndex < count)
                        {
                            val scopeMap = content[mapIndex] as p0.s_2
                            val scopes = scopeMap.g
                            val onChanged = scopeMap.a as (Any?) -> Any?
                            val metadata = scopes.a
                            val elements = scopes.b
                            // size minus 2 is taken as the index of the last group, so with fewer
                            // than two longs the value is negative and no group of this map is
                            // scanned.
                            val lastGroup = metadata.size - 2
                            if (lastGroup >= 0)
                            {
                                var group = 0
                                while (true)
                                {
                                    // The element for a slot sits at group times eight plus slot,
                                    // so group 1, slot 3 reads elements[11].
                                    var slots = metadata[group]
                                    // Skip groups that hold no full slot
                                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L)
                                    {
                                        // The last group may hold fewer than eight slots
                                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                        // With lastGroup 2, group 0 gives (−2).inv() = 1 and 1
                                        // ushr 31 = 0, so eight slots; group 2 gives (0).inv() =
                                        // −1 and −1 ushr 31 = 1, so seven slots.
                                        var slot = 0
                                        // Loop through each byte in 'slots'
                                        while (slot < slotCount)
                                        {
                                            // Check whether the lowest byte marks a full slot
                                            if ((slots and 0xffL) < 128L)
                                            {
                                                // Invoke with the current element
                                                onChanged.invoke(elements[(group shl 3) + slot])
                                            }

                                            // Shift to next entry
                                            slots = slots shr 8
                                            slot++
                                        }

                                        // Only the last group gets fewer than eight slots, so this
                                        // break ends the scan after it; for full groups the group
                                        // == lastGroup check below ends it.
                                        if (slotCount != 8)
                                        {
                                            break
                                        }
                                    }

                                    if (group == lastGroup)
                                    {
                                        break
                                    }

                                    group++
                                }
                            }

                            // scopes.e() runs only after every full slot of this map has been
                            // passed to onChanged.
                            scopes.e()
                            mapIndex++
                        }
                    }
                    finally
                    {
                        // Resetting in finally means an exception thrown by a callback still
                        // clears the flag, so later passes are not blocked by it.
                        observer.c = false
                    }
                }
            }

            if (!observer.a())
            {
                break
            }
        }

        return Unit
    }

    /**
     * Each branch casts receiver to the type it needs and returns that branch's result, and
     * branches that only act return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any?
    {
        when (this.kind)
        {
            14 ->
            {
                // All directory roots come before all jar roots in the returned list, since the
                // two lists are built separately and concatenated at the end.
                val roots = this.receiver as qf.f_2
                val classLoader = roots.i
                val fileSystem = roots.v

                val directoryRoots = ArrayList<Pair<Any?, Any?>>()
                for (url in Collections.list(classLoader.getResources("")))
                {
                    // Resources whose protocol is not file are dropped, so only directories on the
                    // local file system become directory roots.
                    val pair: Pair<Any?, Any?>? = if (url.protocol != "file") null else fileSystem to pf.n_2.b(File(url.toURI()))
                    if (pair != null)
                    {
                        directoryRoots.add(pair)
                    }
                }

                val jarRoots = ArrayList<Pair<Any?, Any?>>()
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")))
                {
                    val text = url.toString()
                    // Only URLs starting with jar:file: and containing ! are used. For
                    // jar:file:/a/b.jar!/META-INF/MANIFEST.MF the separator is the last !, and
                    // substring(4, separator) strips the jar: prefix to give file:/a/b.jar.
                    val separator = if (text.startsWith("jar:file:")) text.lastIndexOf("!") else -1
                    val pair: Pair<Any?, Any?>? = if (separator != -1)
                    {
                        val zipPath = pf.n_2.b(File(URI.create(text.substring(4, separator))))
                        val predicate = af.t_2(22)
                        val fileHandle = fileSystem.i(zipPath)
                        val zipFileSystem = try
                        {
                            run scan@{
                                // The scan starts 22 bytes before the end and moves back one byte
                                // per try, stopping 65536 bytes earlier or at offset 0, and a file
                                // shorter than 22 bytes is rejected at once. For a 1000-byte file
                                // the offsets run from 978 down to 0. For a 100000-byte file they
                                // run from 99978 down to 34442.
                                var scanOffset = fileHandle.size() - 22
                                if (scanOffset < 0L)
                                {
                                    throw IOException("not a zip: size=" + fileHandle.size())
                                }
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                // entryIndex is declared outside the loop but only advanced once,
                                // because the scan returns as soon as a record is read.
                                var entryIndex = 0L
                                do
                                {
                                    // Look for the end of central directory record at this offset
                                    val eocdSource = com.bumptech.glide.f_2.i(fileHandle.b(scanOffset))
                                    var record: d6.a_2? = null
                                    var commentByteCount = 0
                                    try
                                    {
                                        if (eocdSource.r() == 101010256)
                                        {
                                            val diskNumber = eocdSource.s().toInt() and 0xffff
                                            val diskWithCentralDirectory = eocdSource.s().toInt() and 0xffff
                                            val entryCount = (eocdSource.s().toInt() and 0xffff).toLong()
                                            val totalEntryCount = eocdSource.s().toInt() and 0xffff
                                            // Each value is masked with 0xffff so it counts as
                                            // unsigned. A record whose two entry counts differ, or
                                            // whose disk numbers are not zero, is refused as
                                            // spanned.
                                            if (entryCount != totalEntryCount.toLong() || diskNumber != 0 || diskWithCentralDirectory != 0)
                                            {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            eocdSource.e(4L)
                                            // Masking with 0xffffffffL keeps the offset unsigned,
                                            // so values above Int.MAX_VALUE stay positive.
                                            val centralDirectoryOffset = eocdSource.r().toLong() and 0xffffffffL
                                            commentByteCount = eocdSource.s().toInt() and 0xffff
                                            record = d6.a_2(entryCount, centralDirectoryOffset, commentByteCount)
                                            eocdSource.d(commentByteCount)
                                        }
                                    }
                                    finally
                                    {
                                        eocdSource.close()
                                    }

                                    // record stays null when the signature did not match, and the
                                    // scan then steps back one byte.
                                    if (record != null)
                                    {
                                        var found: d6.a_2 = record
                                        // A zip64 locator may precede the record
                                        val zip64LocatorOffset = scanOffset - 20
                                        // The locator is checked only when its offset is positive,
                                        // so a record within the first 20 bytes of the file skips
                                        // it.
                                        if (zip64LocatorOffset > 0L)
                                        {
                                            com.bumptech.glide.f_2.i(fileHandle.b(zip64LocatorOffset)).use({ locator ->
                                                if (locator.r() == 117853008)
                                                {
                                                    val diskWithZip64Record = locator.r()
                                                    val zip64RecordOffset = locator.b()
                                                    if (locator.r() != 1 || diskWithZip64Record != 0)
                                                    {
                                                        throw IOException("unsupported zip: spanned")
                                                    }
                                                    // When the locator matches, found is replaced by the
                                                    // count and offset from the zip64 record, keeping
                                                    // commentByteCount from the ordinary record.
                                                    com.bumptech.glide.f_2.i(fileHandle.b(zip64RecordOffset)).use({ zip64Source ->
                                                        val signature = zip64Source.r()
                                                        if (signature != 101075792)
                                                        {
                                                            throw IOException("bad zip: expected " + qf.j_2.b(101075792) + " but was " + qf.j_2.b(signature))
                                                        }
                                                        zip64Source.e(12L)
                                                        val diskNumber = zip64Source.r()
                                                        val diskWithCentralDirectory = zip64Source.r()
                                                        val entryCount = zip64Source.b()
                                                        if (entryCount != zip64Source.b() || diskNumber != 0 || diskWithCentralDirectory != 0)
                                                        {
                                                            throw IOException("unsupported zip: spanned")
                                                        }
                                                        zip64Source.e(8L)
                                                        found = d6.a_2(entryCount, zip64Source.b(), commentByteCount)
                                                    })
                                                }
                                            })
                                        }

                                        val entries = ArrayList<qf.g_2>()
                                        com.bumptech.glide.f_2.i(fileHandle.b(found.b)).use({ centralDirectory ->
                                            val entryCount = found.a
                                            while (entryIndex < entryCount)
                                            {
                                                val entry = qf.j_2.c(centralDirectory)
                                                // An entry whose h is not below the central
                                                // directory offset aborts the whole archive rather
                                                // than being skipped.
                                                if (entry.h >= found.b)
                                                {
                                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                                }
                                                // Every entry is read to keep the position in the
                                                // central directory advancing, but only entries
                                                // accepted by predicate are kept.
                                                if (predicate.invoke(entry) as Boolean)
                                                {
                                                    entries.add(entry)
                                                }
                                                entryIndex++
                                            }
                                        })

                                        return@scan pf.z_2(zipPath, fileSystem, qf.j_2.a(entries))
                                    }

                                    scanOffset--
                                }
                                while (scanOffset >= stopOffset)

                                // This point is reached only when no offset in the scanned range
                                // held a matching record.
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }
                        catch (error: Throwable)
                        {
                            // On any failure the handle is closed before the error is rethrown,
                            // and a close error is attached as suppressed so the first error is
                            // the one reported.
                            try
                            {
                                fileHandle.close()
                            }
                            catch (closeError: Throwable)
                            {
                                error.addSuppressed(closeError)
                            }
                            throw error
                        }

                        // Close failures after a successful read are ignored
                        try
                        {
                            fileHandle.close()
                        }
                        catch (ignored: Throwable)
                        {
                        }

                        // Jar roots pair the archive's file system with qf.f_2.x, while directory
                        // roots pair fileSystem with the directory path.
                        zipFileSystem to qf.f_2.x
                    }
                    else
                    {
                        null
                    }

                    if (pair != null)
                    {
                        jarRoots.add(pair)
                    }
                }

                return directoryRoots + jarRoots
            }
            13 ->
            {
                // Reserved links get fixed negative ids and every other link keeps its list index,
                // so ids can have gaps: links [A, FAVORITE, B] give ids 0, −3, 2.
                return ((this.receiver as VodRepository).parser as Parser).initialInfo.linksInfo
                    .mapIndexed({index, info -> Genre(when (info.link)
                    {
                        "SEARCH" -> -2
                        "FAVORITE" -> -3
                        "HISTORY" -> -4
                        else -> index
                    }, info.name, info.protected)
                })
            }
            12 ->
            {
                return this.drainQueue()
            }
            11 ->
            {
                return PositionArgs((this.receiver as ScreenViewModel).position)
            }
            10 ->
            {
                // requireNotNull throws IllegalArgumentException when the binding holds no view
                // model.
                return requireNotNull((this.receiver as ScreenFragment).binding.viewModel)
            }
            9 ->
            {
                return AbstractLongTimeSource::class.java.getDeclaredMethod("read").let { it.isAccessible = true; it.invoke(this.receiver) }
            }
            8 ->
            {
                // The lookup key is the DefaultKey prefix followed by the class's qualified name.
                // A class without a qualified name, such as a local or anonymous class, throws
                // before any lookup.
                return a4.h_2((this.receiver as HostScreen).c(), (this.receiver as HostScreen).n(), (this.receiver as HostScreen).b()).t(HostViewModel::class, (HostViewModel::class).qualifiedName?.let({ "androidx.lifecycle.ViewModelProvider.DefaultKey:$it" }) ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")) as HostViewModel
            }
            // The boolean held in the state is flipped, so two calls restore the original value.
            7 ->
            {
                (this.receiver as b1_2).value = !((this.receiver as b1_2).value as Boolean)
                return Unit
            }
            6 ->
            {
                return this.receiver as g2.o_2
            }
            5 ->
            {
                val state = (this.receiver as f2.b_2).i
                // 9205357640488583168 is the packed value of an unspecified size
                if ((state.value as x0.e_2).a != 9205357640488583168L)
                {
                    val packed = (state.value as x0.e_2).a
                    if (!(Float.fromBits((packed shr 32).toInt()) <= 0.0f
                            || packed == 9205357640488583168L
                            || Float.fromBits((packed and 0xffffffffL).toInt()) <= 0.0f))
                    {
                        (state.value as x0.e_2).a
                        throw NullPointerException()
                    }
                }
                return null
            }
            4 ->
            {
                val recomposer = this.receiver as c2_2
                // The awaiter is taken and the state is checked under the lock recomposer.b, while
                // resumption happens only after the lock is released.
                val continuation = synchronized (recomposer.b)
                {
                    val awaiter = recomposer.l()
                    // A state ordered at or below ShuttingDown throws CancellationException with
                    // recomposer.d as cause, and no awaiter is resumed.
                    if ((recomposer.t.value as y1_2).compareTo(y1_2.ShuttingDown) <= 0)
                    {
                        val error = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        error.initCause(recomposer.d)
                        throw error
                    }
                    awaiter
                }
                // When l() returns null, nothing is resumed and the branch just returns Unit.
                if (continuation != null)
                {
                    (continuation as af.h_2<Unit>).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            3 ->
            {
                (this.receiver as e7.e_2).g().a(e7.b_2(this.receiver as e7.e_2))
                return Unit
            }
            2 ->
            {
                (this.receiver as y0.c0_2) as y0.k_2
                throw NullPointerException()
            }
            1 ->
            {
                val ids = this.receiver as Set<String>
                val api = AppGlobals.api
                // ids are joined with ; in set iteration order, so {"a", "b"} can be saved as a;b.
                // favoriteIds is updated only after saveValue returns, so an exception there
                // leaves it unchanged.
                val response = api.saveValue("favorites", ids.joinToString(";"))
                api.favoriteIds = ids
                return response
            }
            0 ->
            {
                return n0_2.e(this.receiver as y0_2)
            }
            else ->
            {
                // Any kind not listed, including negative values or values above 14, tells the
                // custom view callback the view is hidden and returns Unit.
                return Unit.also({ (this.receiver as WebChromeClient.CustomViewCallback).onCustomViewHidden() })
            }
        }
    }
}
