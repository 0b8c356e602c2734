// Stands in for androidx.sqlite's FrameworkSQLiteOpenHelper.OpenHelper (package-private in the served
// library): a platform SQLiteOpenHelper that hands each step to the SupportSQLiteOpenHelper callback,
// over the wrapper kept in the holder.
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public class OpenHelper extends SQLiteOpenHelper {
    private final DatabaseHolder holder;
    private final SupportSQLiteOpenHelper.Callback callback;

    public OpenHelper(Context context, String name, DatabaseHolder holder, SupportSQLiteOpenHelper.Callback callback) {
        super(context, name, null, callback.version, db -> callback.onCorruption(wrap(holder, db)));
        this.holder = holder;
        this.callback = callback;
    }

    static FrameworkSQLiteDatabase wrap(DatabaseHolder holder, SQLiteDatabase db) {
        FrameworkSQLiteDatabase wrapped = holder.database;
        if (wrapped == null || !wrapped.isDelegate(db)) {
            wrapped = new FrameworkSQLiteDatabase(db);
            holder.database = wrapped;
        }
        return wrapped;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        callback.onConfigure(wrap(holder, db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(wrap(holder, db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(wrap(holder, db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onDowngrade(wrap(holder, db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // This stub hands every open to callback.onOpen, unlike androidx.sqlite, whose open helper
        // skips onOpen after a create, upgrade or downgrade in that open and calls it only once
        // the database has been reopened.
        callback.onOpen(wrap(holder, db));
    }

    @Override
    public synchronized void close() {
        super.close();
        holder.database = null;
    }
}
