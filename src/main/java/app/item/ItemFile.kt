/*
 * Wraps an ApkFile with observable progress and installed state plus an optional error message,
 * and builds equality, hashing and text form from all four fields.
 */
package app.item

import app.data.ApkFile
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

class ItemFile(val apkFile:ApkFile) {
    val progress = ObservableInt()
    val installed = ObservableBoolean()
    var error:String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemFile) return false
        if (apkFile != other.apkFile) return false
        if (progress != other.progress) return false
        if (installed != other.installed) return false
        if (error != other.error) return false
        return true
    }

    /**
     * Each field is folded in with factor 31: hashes 1, 2 and 3 with a null error give
     * ((1*31+2)*31+3)*31+0 = 31806.
     */
    override fun hashCode(): Int {
        var result = apkFile.hashCode() * 31
        result = (progress.hashCode() + result) * 31
        result = (installed.hashCode() + result) * 31
        return result + (error?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ItemFile(apkFile=$apkFile, progress=$progress, installed=$installed, error=$error)"
    }
}
