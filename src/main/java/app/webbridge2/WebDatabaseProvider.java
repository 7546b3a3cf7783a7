/*
 * Serves as a Dagger factory whose get() result depends on kind. Kind 0 returns one shared
 * WebDatabase built with Room from the held context. Any other kind returns a new WebContextHolder
 * around that same context.
 */
package app.webbridge2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import androidx.room.Room;

import app.callbacks.WebDatabaseCompanion;
import app.webcontext.WebContextHolder;

import com.valbeto.libraries.webbridge.data.datasource.local.database.WebDatabase;

public final class WebDatabaseProvider implements Factory {

    /**
     * Selects which object get() produces. Only 0 is special-cased; every other value falls
     * through to the default branch.
     */
    public final int kind;
    public final ContextHolder holder;

    public WebDatabaseProvider(ContextHolder contextHolder, int kind) {
        this.kind = kind;
        this.holder = contextHolder;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                ContextHolder contextHolder = this.holder;
                // Calling getClass() on a null reference throws NullPointerException, so this
                // fails fast when the holder is missing.
                contextHolder.getClass();
                WebDatabaseCompanion companion = WebDatabase.Companion;
                Context context = contextHolder.context;
                companion.getClass();
                // Lazily create the shared database instance (double-checked locking)
                WebDatabase instance = WebDatabase.instance;
                if (instance == null) {
                    // Locks on the companion, then reads the field again, so only the first thread
                    // to get in builds the database. Later threads reuse that instance.
                    synchronized (companion) {
                        instance = WebDatabase.instance;
                        if (instance == null) {
                            // If the schema version changes and no migration is defined, Room
                            // drops and recreates the tables, and the stored data is lost.
                            instance = (WebDatabase) Room.databaseBuilder(context, WebDatabase.class, "bhaskar-web-db")
                                    .fallbackToDestructiveMigration()
                                    .build();
                            WebDatabase.instance = instance;
                        }
                    }
                }
                // Throws if the instance is somehow null, so Dagger never receives a null binding.
                Preconditions.checkNotNull(instance);
                return instance;

            default:
                // Unlike the database branch, this builds a new holder on every call.
                return new WebContextHolder(this.holder.context);

        }

    }

}
