/*
 * Backs DailyPredictionDao with SQLite through Room. The constructor builds one insertion adapter
 * whose SQL and bindings are fixed. insert and findById only wrap callables in Rx types, so no
 * database work happens until something subscribes. entityFromCursor turns one cursor row back
 * into a DailyPrediction. Both fields are set once in the constructor and are public, so the
 * callables, which receive this DAO, can use them from another package.
 */
package persistence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvonia.astra.model.pojo.DailyPrediction;
import com.ixvonia.astra.model.room.InsertDailyPredictionCallable;
import com.ixvonia.astra.model.room.QueryFirstDailyPredictionCallable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

/**
 * The DailyPrediction table on the app's Room database: the insert and the first row of a date,
 * each run by its callable when the Completable or Maybe is subscribed.
 */
public final class DailyPredictionDao_Impl implements DailyPredictionDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<DailyPrediction> insertionAdapter;

    public DailyPredictionDao_Impl(RoomDatabase db) {
        this.db = db;
        // The adapter pairs one INSERT statement with bind, which fills the four placeholders from
        // an entity on every insert.
        this.insertionAdapter = new EntityInsertionAdapter<DailyPrediction>(db) {
            @Override
            protected String createQuery() {
                // INSERT OR ABORT means a row that breaks a table constraint aborts the statement
                // with an error, rather than replacing or skipping the row.
                return "INSERT OR ABORT INTO `DailyPrediction` (`value`,`date`,`id`,`creationDate`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DailyPrediction entity) {
                // Placeholders are 1-based and follow the column list in createQuery: value, date,
                // id, creationDate.
                statement.bindString(1, entity.getValue());
                statement.bindString(2, entity.getDate());
                // id and creationDate may be null, so each one chooses between bindNull and the
                // typed bind; the Long id is unboxed for bindLong.
                if (entity.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getId());
                }
                if (entity.getCreationDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCreationDate());
                }
            }
        };
    }

    @Override
    public Completable insert(DailyPrediction prediction) {
        // fromCallable defers the insert to subscription; the Completable completes when the
        // callable returns and errors if it throws.
        return Completable.fromCallable(new InsertDailyPredictionCallable(this, prediction));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Maybe<DailyPrediction> findById(String date) {
        // The query takes one argument, and LIMIT 1 keeps at most the first matching row for the
        // date.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM DailyPrediction WHERE date = ? LIMIT 1", 1);
        // The date is bound now, before subscription, so the statement the callable runs later
        // already carries it.
        statement.bindString(1, date);
        // In RxJava 3, Maybe.fromCallable completes empty when the callable returns null and emits
        // the entity otherwise.
        return Maybe.fromCallable(new QueryFirstDailyPredictionCallable(this, statement));
    }

    /**
     * Reads the row under the cursor.
     */
    public static DailyPrediction entityFromCursor(DailyPredictionDao_Impl dao, Cursor cursor) {
        // Indexes are looked up by name, so the column order in the result doesn't matter; a
        // missing column throws IllegalArgumentException.
        int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
        int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
        DailyPrediction entity = new DailyPrediction(cursor.getString(valueIndex),
                cursor.getString(dateIndex));
        // isNull is checked first because getLong can't return null for a NULL column; the same
        // check keeps a NULL creationDate as null.
        entity.setId(cursor.isNull(idIndex) ? null : cursor.getLong(idIndex));
        entity.setCreationDate(cursor.isNull(creationDateIndex) ? null
                : cursor.getString(creationDateIndex));
        return entity;
    }
}
