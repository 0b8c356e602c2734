// Stands in for androidx.sqlite's FrameworkSQLiteOpenHelper.DBRefHolder (package-private in the served
// library): the wrapper of the database the open helper last opened.
package sqlite;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public class DatabaseHolder {
    public FrameworkSQLiteDatabase database;
}
