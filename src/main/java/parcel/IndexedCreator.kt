/*
 * Rebuilds ApkFile objects from a parcel by reading their fields back in one fixed sequence, and
 * makes arrays for them.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import app.data.ApkFile

/** Creator of ApkFile parcels (index 11); reads the fields in the order ApkFile writes them. */
class IndexedCreator(val index: Int) : Parcelable.Creator<ApkFile> {
    override fun createFromParcel(source: Parcel): ApkFile {
        // A null string in the parcel makes !! throw, so every string field must have been written
        // non-null.
        val name = source.readString()!!
        val description = source.readString()!!
        val packageName = source.readString()!!
        val version = source.readInt()
        val url = source.readString()!!
        val isRequired = source.readInt() != 0
        val uiInstaller = source.readInt() != 0
        val awaitTime = source.readLong()
        val devices = source.createStringArrayList()!!
        val descriptions = LinkedHashMap<String, String>()
        // The pair count comes first; zero leaves the map empty, and the LinkedHashMap keeps the
        // written order.
        repeat(source.readInt()) {
            descriptions[source.readString()!!] = source.readString()!!
        }
        return ApkFile(name, description, packageName, version, url, isRequired, uiInstaller, awaitTime, devices, descriptions)
    }

    override fun newArray(size: Int): Array<ApkFile?> = arrayOfNulls(size)
}
