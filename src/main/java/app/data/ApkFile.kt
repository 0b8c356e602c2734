/*
 * Describes an APK to download and install, with target devices and keyed descriptions. It writes
 * itself into an Android Parcel field by field, and its companion object supplies the matching
 * Parcelable creator.
 */
package app.data

import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedCreator

data class ApkFile(val name: String, val description: String, val packageName: String, val version: Int, val url: String, val isRequired: Boolean, val uiInstaller: Boolean, val awaitTime: Long, val devices: List<String>, val descriptions: Map<String, String>) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Fields are written in constructor order, with booleans as 1 or 0 ints, so any reader must
     * consume them in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int){
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(packageName)
        dest.writeInt(version)
        dest.writeString(url)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeInt(if (uiInstaller) 1 else 0)
        dest.writeLong(this.awaitTime)
        dest.writeStringList(devices)
        // The entry count comes first so a reader knows how many key/value string pairs follow;
        // two entries are written as 2, k1, v1, k2, v2.
        dest.writeInt(descriptions.size)
        for (entry in descriptions.entries){
            dest.writeString(entry.key)
            dest.writeString(entry.value)
        }
    }

    /**
     * These three getters return url, awaitTime and uiInstaller unchanged.
     */
    val link get() = url
    val delay get() = awaitTime
    val useRegularInstall get() = uiInstaller

    /**
     * The Parcelable.Creator is delegated to IndexedCreator.
     */
    companion object CREATOR: Parcelable.Creator<ApkFile> by IndexedCreator(11)
}
