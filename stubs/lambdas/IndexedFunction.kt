// Stands in for an R8-merged lambda class of datastore-preferences (served): kind 4 is the produceFile
// lambda of the preferencesDataStore delegate, the file of the store named by the delegate.
package lambdas

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import app.datastore.DataStoreDelegate
import java.io.File

class IndexedFunction(val kind: Int, val context: Context, val delegate: DataStoreDelegate) : () -> File {
    override fun invoke(): File = context.preferencesDataStoreFile(delegate.name)
}
