package app.activities.data;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes the bookmark state of one story to its activities_counts row when run on a connection.
 */
public final class BookmarkClickUpdate implements Function1<SQLiteConnection, Unit> {
    public final boolean bookmarked;
    public final long bookmarkClickTime;
    public final long storyId;

    public BookmarkClickUpdate(long bookmarkClickTime, long storyId, boolean bookmarked) {
        this.bookmarked = bookmarked;
        this.bookmarkClickTime = bookmarkClickTime;
        this.storyId = storyId;
    }

    @Override
    public final Unit invoke(SQLiteConnection input) {
        SQLiteConnection connection = input;
        boolean bookmark = bookmarked;
        long clickTime = bookmarkClickTime;
        long id = storyId;
        // SQLite has no boolean type, so true binds as 1 and false as 0.
        int bookmarkValue = bookmark ? 1 : 0;
        // The parameters are positional: 1 is the bookmark flag, 2 the click time, 3 the story id
        // and 4 the click time again, so an older click leaves a newer one's row as it is. Keep
        // the binds below in that order.
        SQLiteStatement statement = connection.prepare("UPDATE activities_counts SET bookmark= ?, bookmarkClickTime = ? WHERE storyId = ? AND bookmarkClickTime <= ?");
        long bookmarkLong = (long) bookmarkValue;
        try {
            statement.bindLong(1, bookmarkLong);
            statement.bindLong(2, clickTime);
            statement.bindLong(3, id);
            statement.bindLong(4, clickTime);
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
