// play-services-basement's DynamiteModule.VersionPolicy and its IVersions (served) under the names the
// PlatformFactory (PREFER_HIGHEST_OR_LOCAL_VERSION) uses: selectModule written checkVersion,
// and the local and remote module versions by name.
package modules

import android.content.Context
import com.google.android.gms.dynamite.DynamiteModule

interface VersionSource : DynamiteModule.VersionPolicy.IVersions {
    fun getLocalVersion(context: Context, moduleId: String): Int

    fun getRemoteVersion(context: Context, moduleId: String, forceStaging: Boolean): Int

    override fun zza(context: Context, moduleId: String): Int = getLocalVersion(context, moduleId)

    override fun zzb(context: Context, moduleId: String, forceStaging: Boolean): Int = getRemoteVersion(context, moduleId, forceStaging)
}

interface VersionPolicy : DynamiteModule.VersionPolicy {
    fun checkVersion(context: Context, target: String, backend: VersionSource): DynamiteModule.VersionPolicy.SelectionResult

    override fun selectModule(context: Context, moduleId: String, versions: DynamiteModule.VersionPolicy.IVersions) =
        checkVersion(context, moduleId, versions as? VersionSource ?: object : VersionSource {
            override fun getLocalVersion(context: Context, moduleId: String) = versions.zza(context, moduleId)

            override fun getRemoteVersion(context: Context, moduleId: String, forceStaging: Boolean) = versions.zzb(context, moduleId, forceStaging)
        })
}
