package sources;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.DeletedMessageItem;

/**
 * The stored WhatsApp messages: chat title, text and post time. A message comes in once per chat,
 * however often its notification is posted again.
 */
public final class DataSource extends SQLiteOpenHelper {
    public DataSource(Context context) {
        super(context, "messages.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE messages (id INTEGER PRIMARY KEY AUTOINCREMENT, chat TEXT NOT NULL, "
                + "text TEXT NOT NULL, time INTEGER NOT NULL, UNIQUE (chat, text))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String chat, String text, long time) {
        getWritableDatabase().execSQL("INSERT OR IGNORE INTO messages (chat, text, time) VALUES (?, ?, ?)",
                new Object[]{chat, text, time});
    }

    /**
     * The newest message of each chat, newest chat first.
     */
    public ArrayList<DeletedMessageItem> latestPerChat() {
        return query("SELECT chat, text, MAX(time) FROM messages GROUP BY chat ORDER BY MAX(time) DESC");
    }

    /**
     * One chat's messages, oldest first.
     */
    public ArrayList<DeletedMessageItem> messagesOf(String chat) {
        return query("SELECT chat, text, time FROM messages WHERE chat = ? ORDER BY time, id", chat);
    }

    private ArrayList<DeletedMessageItem> query(String sql, String... args) {
        ArrayList<DeletedMessageItem> items = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                items.add(new DeletedMessageItem(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
        }
        return items;
    }
}
